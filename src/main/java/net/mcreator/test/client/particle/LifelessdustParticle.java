/*
 * Defines a client-only particle that its nested provider builds from the spawn position, the
 * spawn speed and the SpriteSet. The constructor scales f_107663_ by 3.5, sets f_107225_ to 120
 * and f_107226_ to -0.4, and turns f_107219_ on. After super runs, each tick cycles the sprite
 * through four frames for as long as f_107220_ is not set.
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

@OnlyIn(Dist.CLIENT)
public class LifelessdustParticle extends TextureSheetParticle {

	public static LifelessdustParticleProvider provider(SpriteSet spriteSet) {
		return new LifelessdustParticleProvider(spriteSet);
	}


	public static class LifelessdustParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public LifelessdustParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, net.minecraft.client.multiplayer.ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new LifelessdustParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	private final SpriteSet spriteSet;


	protected LifelessdustParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		this.f_107663_ *= 3.5;
		this.f_107225_ = 120;

		this.f_107226_ = -0.4f;
		this.f_107219_ = true;
		// Horizontal spawn speed is dropped and vertical speed is kept whole, so a spawn speed of
		// (0.5, 0.1, 0.5) gives motion of 0.1 upward only.
		this.f_107215_ = vx * 0;
		this.f_107216_ = vy * 1;
		this.f_107217_ = vz * 0;
		m_108339_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107430_;
	}


	@Override
	public void m_5989_() {
		super.m_5989_();
		// The frame is age / 15 % 4 + 1 out of 4. Ages 0 to 14 show frame 1, age 47 gives 3 % 4 +
		// 1 = 4, and age 60 wraps back to frame 1, so one loop lasts 60 ticks.
		if (!this.f_107220_) {
			// this.f_107224_ is the particle's age in ticks since the start
			m_108337_(spriteSet.m_5819_(this.f_107224_ / 15 % 4 + 1, 4));
		}
	}


}
