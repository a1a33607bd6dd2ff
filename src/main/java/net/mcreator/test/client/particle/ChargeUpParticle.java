/*
 * Client-only particle that stays where it spawns and steps through a 40-frame sprite sequence,
 * one frame per tick, for as long as it lives. The provider returned by provider() builds one per
 * spawn with the sprite set it was given.
 */
package net.mcreator.test.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Static animated glow like FrostAmuletParticle at the caster's feet, lasting the 40-tick charge.
 */
@OnlyIn(Dist.CLIENT)
public class ChargeUpParticle extends TextureSheetParticle {

	/**
	 * Kept because m_5989_ picks a frame from it on every tick.
	 */
	private final SpriteSet spriteSet;

	public static ChargeUpParticleProvider provider(SpriteSet spriteSet) {
		return new ChargeUpParticleProvider(spriteSet);
	}

	public static class ChargeUpParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public ChargeUpParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new ChargeUpParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}

	}

	protected ChargeUpParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		// Scales whatever value the parent constructor set by 3.
		this.f_107663_ *= 3.0f;
		// 40 matches the modulus and frame count used in m_5989_.
		this.f_107225_ = 40;
		this.f_107226_ = 0.0F;
		this.f_107219_ = false;
		// Static: the spawn velocity is dropped.
		this.f_107215_ = vx * 0;
		this.f_107216_ = vy * 0;
		this.f_107217_ = vz * 0;
		this.m_108339_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		// The parent tick runs first, and the frame is then set only while f_107220_ is false;
		// with f_107224_ at 39 the index is 40, and at 40 it wraps back to 1.
		super.m_5989_();
		// One frame step per tick: index 1..40 of 40, mapped onto the sprite set.
		if (!this.f_107220_)
			this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ % 40 + 1, 40));
	}
}
