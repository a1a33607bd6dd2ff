/*
 * Particle that keeps ThunderingParticle's behaviour and provider logic, changing only a scale set
 * by the parent constructor.
 */
package net.mcreator.test.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Stage 1 of the Hellfire Strike in its Life Flow form: a ThunderingParticle drawn at 20
 * times the base size instead of 50.
 */
@OnlyIn(Dist.CLIENT)
public class Helheimstrike1Particle extends ThunderingParticle {

	/**
	 * Factory that binds a new provider to the given sprite set.
	 */
	public static Helheimstrike1ParticleProvider provider(SpriteSet spriteSet) {
		return new Helheimstrike1ParticleProvider(spriteSet);
	}

	public static class Helheimstrike1ParticleProvider extends ThunderingParticle.ThunderingParticleProvider {

		/**
		 * Kept so m_6966_ can build a Helheimstrike1Particle instead of the parent type.
		 */
		private final SpriteSet spriteSet;

		public Helheimstrike1ParticleProvider(SpriteSet spriteSet) {
			super(spriteSet);
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new Helheimstrike1Particle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}

	}

	protected Helheimstrike1Particle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z, vx, vy, vz, spriteSet);
		// Runs after super, so it scales the parent's value of f_107663_: 0.4 times a factor of 50
		// gives 20.
		this.f_107663_ *= 0.4f;
	}
}
