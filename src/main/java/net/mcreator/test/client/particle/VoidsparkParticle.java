/*
 * Creates void spark particles by reusing LifelessdustParticle's behaviour unchanged. The static
 * provider factory returns a VoidsparkParticleProvider. Its m_6966_ builds a VoidsparkParticle
 * from the spawn position, the speed and the sprite set it was constructed with.
 */
package net.mcreator.test.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A spark of the Void that rises like LifelessdustParticle.
 */
@OnlyIn(Dist.CLIENT)
public class VoidsparkParticle extends LifelessdustParticle {

	public static VoidsparkParticleProvider provider(SpriteSet spriteSet) {
		return new VoidsparkParticleProvider(spriteSet);
	}

	public static class VoidsparkParticleProvider extends LifelessdustParticle.LifelessdustParticleProvider {

		/**
		 * Kept here as well as handed to the parent, because the m_6966_ override needs it to
		 * build this subclass instead of a LifelessdustParticle.
		 */
		private final SpriteSet spriteSet;

		public VoidsparkParticleProvider(SpriteSet spriteSet) {
			super(spriteSet);
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new VoidsparkParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}

	}

	/**
	 * Adds nothing to the parent constructor. Any behaviour specific to the spark must be added
	 * here.
	 */
	protected VoidsparkParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z, vx, vy, vz, spriteSet);
	}
}
