package net.mcreator.test.client.particle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class MarkParticle extends TextureSheetParticle {

	// Marker-particle protocol:
	//  - SPAWN at any position: one mark per entity, the most recently spawned one wins.
	//  - REMOVAL with yspeed <= REMOVE_SENTINEL: removes the mark of the living entity nearest to the position.
	private static final Map<Integer, MarkParticle> ACTIVE = new ConcurrentHashMap<>();
	/**
	 * A y speed at or below this value marks a removal request rather than a spawn; any ordinary
	 * speed lies far above it.
	 */
	private static final double REMOVE_SENTINEL = -1.0e8;
	/** Extra distance toward the camera beyond the target's half width, so the mark sits in front of it. */
	private static final double FRONT_MARGIN = 0.3;

	/** The engine drops a level's particles without ticking them, so their marks are let go with the level. */
	@SubscribeEvent
	public static void onLevelUnload(LevelEvent.Unload event) {
		if (event.getLevel().m_5776_()) ACTIVE.clear();
	}

	public static MarkParticleProvider provider(SpriteSet spriteSet) {
return new MarkParticleProvider(spriteSet);
}


	public static class MarkParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public MarkParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, net.minecraft.client.multiplayer.ClientLevel worldIn, double x, double y, double z, double xspeed, double yspeed, double zspeed) {
			if (yspeed <= REMOVE_SENTINEL) {
				// Removal request: drop the mark held by the nearest entity, spawn nothing.
				Entity e = findNearest(worldIn, x, y, z);
				// With no living entity near the position, or one holding no mark, the request
				// does nothing.
				if (e != null) {
					MarkParticle existing = ACTIVE.remove(e.m_19879_());
					if (existing != null) existing.m_107274_();
				}
				// Returning null means a removal request never produces a particle.
				return null;
			}
			return new MarkParticle(worldIn, x, y, z, xspeed, yspeed, zspeed, this.spriteSet);
		}
	}

	private final SpriteSet spriteSet;
	private Entity target;
	// Index of the last sprite frame; the animation stops there.
	private static final int LAST_FRAME = 19;


	protected MarkParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		this.f_107663_ *= 4;
		this.f_107225_ = 400;
		this.f_107226_ = 0;
		this.f_107219_ = false;
this.f_107215_ = 0;
this.f_107216_ = 0;
this.f_107217_ = 0;

		this.target = findNearest(world, x, y, z);
		// With no living entity nearby the mark has no target, is never registered and ends on its
		// first tick.
		if (target != null) {
			MarkParticle old = ACTIVE.put(target.m_19879_(), this);
			if (old != null && old != this) old.m_107274_();
		}
		this.m_108339_(spriteSet);
	}

	private static Entity findNearest(ClientLevel world, double x, double y, double z) {
		// The box reaches 1 block sideways and 2 vertically. Candidates are ranked by squared
		// distance to their mid height, a tie keeps the one listed first, and an empty list gives
		// null.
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

	// Force full brightness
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
		if (this.f_107220_) {
			// The two-argument remove clears the slot only if it still maps to this particle, so a
			// newer mark on the same entity keeps its entry.
			if (target != null) ACTIVE.remove(target.m_19879_(), this);
			return;
		}
		if (target == null || !target.m_6084_() || target.m_213877_()) {
			// Target gone: end this mark and free its slot.
			m_107274_();
			if (target != null) ACTIVE.remove(target.m_19879_(), this);
			return;
		}

		// Follow the target at mid height, pushed toward the camera in front of its body.
		double ey = target.m_20186_() + target.m_20206_() * 0.5;
		double ex = target.m_20185_();
		double ez = target.m_20189_();
		Vec3 cam = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();    // camera, not player eye
		double dx = cam.f_82479_ - ex;
		double dz = cam.f_82481_ - ez;
		double horiz = Math.sqrt(dx * dx + dz * dz);
		// Skips the push when the camera is almost straight above or below the target, avoiding a
		// division by nearly zero; the mark then stays on the target's centre line.
		if (horiz > 1.0e-4) {
			// For example, a target 0.6 wide is pushed 0.3 + 0.3 = 0.6 toward the camera.
			double offset = target.m_20205_() * 0.5 + FRONT_MARGIN;
			ex += dx / horiz * offset;
			ez += dz / horiz * offset;
		}
		this.m_107264_(ex, ey, ez);
		// Frames advance one per tick up to 19, then hold the last frame for as long as the mark
		// lasts.
		this.m_108337_(spriteSet.m_5819_(Math.min(this.f_107224_, LAST_FRAME), LAST_FRAME));
	}
}
