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
 * Stage 2 of the Hellfire Strike: a ThunderingParticle drawn at 20 times the base size
 * instead of 50.
 */
@OnlyIn(Dist.CLIENT)
public class Doomstrike2Particle extends ThunderingParticle {

	/**
	 * Factory that binds a new provider to the given sprite set.
	 */
	public static Doomstrike2ParticleProvider provider(SpriteSet spriteSet) {
		return new Doomstrike2ParticleProvider(spriteSet);
	}

	public static class Doomstrike2ParticleProvider extends ThunderingParticle.ThunderingParticleProvider {

		/**
		 * Kept so m_6966_ can build a Doomstrike2Particle instead of the parent type.
		 */
		private final SpriteSet spriteSet;

		public Doomstrike2ParticleProvider(SpriteSet spriteSet) {
			super(spriteSet);
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new Doomstrike2Particle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}

	}

	protected Doomstrike2Particle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z, vx, vy, vz, spriteSet);
		// Runs after super, so it scales the parent's value of f_107663_: 0.4 times a factor of 50
		// gives 20.
		this.f_107663_ *= 0.4f;
	}
}
