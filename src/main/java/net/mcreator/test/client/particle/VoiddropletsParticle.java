/*
 * Simple particle that keeps 70% of its spawn velocity and leaves per-tick behaviour to the
 * superclass. It sets its sprite once in the constructor, and m_5989_ adds nothing beyond calling
 * super.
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
public class VoiddropletsParticle extends TextureSheetParticle {

	private final SpriteSet spriteSet;

	public static VoiddropletsParticleProvider provider(SpriteSet spriteSet) {
		return new VoiddropletsParticleProvider(spriteSet);
	}

	public static class VoiddropletsParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public VoiddropletsParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new VoiddropletsParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}

	}

	protected VoiddropletsParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		// Multiplies the value set by the super constructor, so the result depends on that
		// starting value.
		this.f_107663_ *= 1.6f;
		this.f_107225_ = 25;
		// Unlike the other particles here, f_107226_ is 1.0 and f_107219_ is true.
		this.f_107226_ = 1.0f;
		this.f_107219_ = true;
		// Keeps 70% of the spawn velocity on each component. Example: vx 0.5 gives 0.35.
		this.f_107215_ = vx * 0.7;
		this.f_107216_ = vy * 0.7;
		this.f_107217_ = vz * 0.7;
		this.m_108335_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		// Uses f_107430_, where the other particles here return f_107432_.
		return ParticleRenderType.f_107430_;
	}

	@Override
	public void m_5989_() {
		// Only calls super. No sprite frame is chosen per call here, so the sprite set in the
		// constructor stays.
		super.m_5989_();
	}
}
