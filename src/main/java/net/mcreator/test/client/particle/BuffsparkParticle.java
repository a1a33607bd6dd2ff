/*
 * Particle identical in behaviour to LifelessdustParticle; only the class its provider builds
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
 * A spark that rises like LifelessdustParticle.
 */
@OnlyIn(Dist.CLIENT)
public class BuffsparkParticle extends LifelessdustParticle {

	/**
	 * Returns a new provider bound to the given sprite set.
	 */
	public static BuffsparkParticleProvider provider(SpriteSet spriteSet) {
		return new BuffsparkParticleProvider(spriteSet);
	}

	public static class BuffsparkParticleProvider extends LifelessdustParticle.LifelessdustParticleProvider {

		/**
		 * Kept so m_6966_ can pass the set to this class's constructor rather than build the
		 * parent type.
		 */
		private final SpriteSet spriteSet;

		public BuffsparkParticleProvider(SpriteSet spriteSet) {
			super(spriteSet);
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new BuffsparkParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}

	}

	protected BuffsparkParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		// Nothing follows super, so motion, size and sprite handling all come from
		// LifelessdustParticle.
		super(world, x, y, z, vx, vy, vz, spriteSet);
	}
}
