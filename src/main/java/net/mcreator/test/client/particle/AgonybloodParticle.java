/*
 * Particle identical in behaviour to VoiddropletsParticle; only the class its provider builds
 * differs.
 */
package net.mcreator.test.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A drop of agony blood: falls like VoiddropletsParticle.
 */
@OnlyIn(Dist.CLIENT)
public class AgonybloodParticle extends VoiddropletsParticle {

	/**
	 * Returns a new provider bound to the given sprite set.
	 */
	public static AgonybloodParticleProvider provider(SpriteSet spriteSet) {
		return new AgonybloodParticleProvider(spriteSet);
	}

	public static class AgonybloodParticleProvider extends VoiddropletsParticle.VoiddropletsParticleProvider {

		/**
		 * Kept so m_6966_ can pass the set to this class's constructor rather than build the
		 * parent type.
		 */
		private final SpriteSet spriteSet;

		public AgonybloodParticleProvider(SpriteSet spriteSet) {
			super(spriteSet);
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new AgonybloodParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}

	}

	protected AgonybloodParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		// Nothing follows super, so motion, size and sprite handling all come from
		// VoiddropletsParticle.
		super(world, x, y, z, vx, vy, vz, spriteSet);
	}
}
