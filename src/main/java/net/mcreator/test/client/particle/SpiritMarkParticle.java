package net.mcreator.test.client.particle;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The Life Flow form of MarkingStrikeParticle: it follows the living entity nearest its spawn
 * point for 28 ticks, 15 frames.
 */
@OnlyIn(Dist.CLIENT)
public class SpiritMarkParticle extends TextureSheetParticle {

	// Distance toward the camera beyond the target's half width.
	private static final double FRONT_MARGIN = 0.3;

	public static SpiritMarkParticleProvider provider(SpriteSet spriteSet) {
		return new SpiritMarkParticleProvider(spriteSet);
	}


	public static class SpiritMarkParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public SpiritMarkParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, net.minecraft.client.multiplayer.ClientLevel worldIn, double x, double y, double z, double xspeed, double yspeed, double zspeed) {
			return new SpiritMarkParticle(worldIn, x, y, z, xspeed, yspeed, zspeed, this.spriteSet);
		}
	}

	private final SpriteSet spriteSet;
	private Entity target;


	protected SpiritMarkParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		this.f_107663_ *= 7;
		this.f_107225_ = 28;
		this.f_107226_ = 0;
		this.f_107219_ = false;
		this.f_107215_ = vx * 0;
		this.f_107216_ = vy * 0;
		this.f_107217_ = vz * 0;

		// The target is chosen once at spawn; a strike with no living entity nearby stays where it
		// was spawned but still animates.
		this.target = findNearest(world, x, y, z);
		this.m_108339_(spriteSet);
	}

	/**
	 * Searches 1 block sideways and 2 vertically for the living entity whose mid height is nearest;
	 * null when none.
	 */
	private static Entity findNearest(ClientLevel world, double x, double y, double z) {
		AABB box = new AABB(x - 1, y - 2, z - 1, x + 1, y + 2, z + 1);
		List<Entity> list = world.m_6249_(null, box, e -> e instanceof LivingEntity);
		Entity best = null;
		double bestDist = Double.MAX_VALUE;
		for (Entity e : list) {
			double cx = e.m_20185_(), cy = e.m_20186_() + e.m_20206_() * 0.5, cz = e.m_20189_();
			double d = (cx - x) * (cx - x) + (cy - y) * (cy - y) + (cz - z) * (cz - z);
			if (d < bestDist) { bestDist = d; best = e; }
		}
		return best;
	}

	@Override
	public int m_6355_(float partialTick) {
		return 0xF000F0;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		if (this.f_107220_) return;
		// Follow the target while it lives; the animation runs either way.
		if (target != null && target.m_6084_() && !target.m_213877_()) {
			double ex = target.m_20185_();
			double ey = target.m_20186_() + target.m_20206_() * 0.5;
			double ez = target.m_20189_();
			Vec3 cam = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
			double dx = cam.f_82479_ - ex;
			double dz = cam.f_82481_ - ez;
			double horiz = Math.sqrt(dx * dx + dz * dz);
			// Skips the push when the camera is nearly straight above or below, avoiding a
			// division by almost zero.
			if (horiz > 1.0e-4) {
				double offset = target.m_20205_() * 0.5 + FRONT_MARGIN;
				ex += dx / horiz * offset;
				ez += dz / horiz * offset;
			}
			this.m_107264_(ex, ey, ez);
		}
		// Frames 1..15, each shown for 2 ticks.
		this.m_108337_(spriteSet.m_5819_((this.f_107224_ / 2) % 15 + 1, 15));
	}
}
