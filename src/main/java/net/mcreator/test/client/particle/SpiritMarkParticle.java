/*
 * Creates spirit mark particles by reusing MarkingStrikeParticle's behaviour unchanged. The static
 * provider factory returns a SpiritMarkParticleProvider. Its m_6966_ builds a SpiritMarkParticle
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
 * The spirit mark: follows its target like MarkingStrikeParticle.
 */
@OnlyIn(Dist.CLIENT)
public class SpiritMarkParticle extends MarkingStrikeParticle {

	public static SpiritMarkParticleProvider provider(SpriteSet spriteSet) {
		return new SpiritMarkParticleProvider(spriteSet);
	}

	public static class SpiritMarkParticleProvider extends MarkingStrikeParticle.MarkingStrikeParticleProvider {

		/**
		 * Kept here as well as handed to the parent, because the m_6966_ override needs it to
		 * build this subclass rather than the parent particle.
		 */
		private final SpriteSet spriteSet;

		public SpiritMarkParticleProvider(SpriteSet spriteSet) {
			super(spriteSet);
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new SpiritMarkParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}

	}

	/**
	 * Adds nothing to the parent constructor. Any behaviour change for the spirit mark must be
	 * made by overriding here.
	 */
	protected SpiritMarkParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z, vx, vy, vz, spriteSet);
	}
}
