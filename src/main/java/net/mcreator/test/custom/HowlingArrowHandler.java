package net.mcreator.test.custom;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.mcreator.test.LifeBeyondMod;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Howling Arrow — server-side flight handling for sonic arrows: optional
 * homing with target lead, reduced gravity, and a periodic sonic wave
 * particle trail.
 */
public class HowlingArrowHandler {

	/** Marks an arrow as a sonic (Howling) arrow. */
	public static final String TAG_SONIC = "lb_sonic";

	/**
	 * Since the direction is normalized before scaling, a trail wave carries a velocity of length
	 * 1 and a charge wave a velocity of length 2.
	 */
	public static final double MODE_TRAIL = 1.0;
	public static final double MODE_CHARGE = 2.0;
	/** Fraction of vanilla arrow gravity applied to unguided sonic arrows. */
	public static final double GRAVITY_FACTOR = 0.2;
	private static final double VANILLA_ARROW_GRAVITY = 0.05;

	// ── Flight tuning ──────────────────────────────────────────────────────
	private static final int TRAIL_INTERVAL = 6; // ticks between emitted waves
	private static final double HOMING_TURN_FAR = 0.18;  // turn-rate lerp (far from target)
	private static final double HOMING_TURN_NEAR = 0.55; // turn-rate lerp (close to target)
	private static final double HOMING_NEAR_DIST = 8.0;
	private static final double HOMING_ACCEL = 0.15;
	private static final double HOMING_MAX_SPEED = 4.0;
	private static final double MAX_LEAD_TICKS = 40.0;
	/** View-cone range and half-angle (degrees) used by findTarget. */
	public static final double TARGET_RANGE = 32.0;
	public static final double TARGET_CONE_DEG = 40.0;
	/**
	 * This is a squared distance, so the arrow counts as stopped once it moves less than 0.01
	 * blocks in one tick.
	 */
	private static final double STUCK_DIST_SQR = 1.0E-4;
	/**
	 * Tracking ends after 400 ticks even if the arrow is still moving, so the queued per-tick work
	 * cannot run forever.
	 */
	private static final int MAX_TRACK_TICKS = 400;

	/** Cached particle — looked up once from the forge registry. */
	private static SimpleParticleType waveCache;

	/**
	 * If the particle is missing or is not a SimpleParticleType, the cache stays null, the lookup
	 * is repeated on every call, and emitWave draws nothing.
	 */
	public static SimpleParticleType waveParticle() {
		if (waveCache == null) {
			var type = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("life_beyond", "sonic_wave"));
			waveCache = type instanceof SimpleParticleType s ? s : null;
		}
		return waveCache;
	}

	/**
	 * Start tracking an in-flight sonic arrow.
	 * @param homingTarget target to home in on, or null for an unguided shot
	 */
	public static void track(ServerLevel level, AbstractArrow arrow, UUID homingTarget) {
		// Gravity is applied manually in tick() while the arrow is tracked.
		arrow.m_20242_(true);
		// The first tick runs right away with age 0 and no previous position, so the stuck check
		// is skipped and a wave is emitted at once.
		tick(level, arrow, homingTarget, 0, null);
	}

	/** Restore normal arrow behavior when tracking ends. */
	private static void release(AbstractArrow arrow) {
		arrow.m_20242_(false);
	}

	private static void tick(ServerLevel level, AbstractArrow arrow, UUID homingTarget,
							 int age, Vec3 prevPos) {
		// A dead or removed arrow only ends the tick chain here; no further tick is queued.
		if (!arrow.m_6084_() || !arrow.isAddedToWorld()) return;
		if (age > MAX_TRACK_TICKS) {
			release(arrow);
			return;
		}

		// Arrow has stopped moving (stuck or landed) — stop tracking so it
		// lies where it landed.
		if (prevPos != null && arrow.m_20182_().m_82557_(prevPos) < STUCK_DIST_SQR) {
			release(arrow);
			return;
		}

		Vec3 vel = arrow.m_20184_();

		Entity target = homingTarget != null ? level.m_8791_(homingTarget) : null;
		boolean guided = target != null && target.m_6084_();

		// ── Light homing with lead — runs only while the given target is
		// still alive. ──
		if (guided) {
			// Target velocity from its last-tick movement; aim at the bbox center.
			Vec3 tVel = new Vec3(
					target.m_20185_() - target.f_19854_,
					target.m_20186_() - target.f_19855_,
					target.m_20189_() - target.f_19856_);
			Vec3 tPos = target.m_20191_().m_82399_();
			// The arrow gains 0.15 per tick up to 4.0, e.g. a speed of 3.0 becomes 3.15.
			double speed = Math.min(HOMING_MAX_SPEED, vel.m_82553_() + HOMING_ACCEL);
			// Fixed-point lead against constant-velocity lines: 2 iterations.
			Vec3 aim = tPos;
			for (int i = 0; i < 2; i++) {
				// Flight time is distance over speed, capped at 40 ticks: a target 20 blocks away
				// at speed 2 gives 10 ticks of lead. The second pass measures to the led point.
				double flightTicks = Math.min(MAX_LEAD_TICKS, arrow.m_20182_().m_82554_(aim) / speed);
				aim = tPos.m_82549_(tVel.m_82490_(flightTicks));
			}
			double dist = arrow.m_20182_().m_82554_(aim);
			double turn = dist < HOMING_NEAR_DIST ? HOMING_TURN_NEAR : HOMING_TURN_FAR;
			Vec3 toAim = aim.m_82546_(arrow.m_20182_()).m_82541_();
			// This turns the current heading toward the aim point by a fixed fraction,
			// renormalizes it and rescales it to the new speed, so turning never changes the
			// speed.
			arrow.m_20256_(vel.m_82541_().m_165921_(toAim, turn).m_82541_().m_82490_(speed));
		} else {
			// No target → reduced gravity (a fraction of vanilla arrow gravity).
			arrow.m_20256_(vel.m_82492_(0, VANILLA_ARROW_GRAVITY * GRAVITY_FACTOR, 0));
		}
		arrow.f_19812_ = true;

		// ── Periodic wave trail ──
		if (age % TRAIL_INTERVAL == 0) {
			emitWave(level, arrow.m_20182_(), arrow.m_20184_(), MODE_TRAIL);
		}

		// ── Next tick ────────────────────────────────────────────────────────
		Vec3 here = arrow.m_20182_();
		// Each tick queues the next one, passing this position along so the stuck check can use
		// it.
		LifeBeyondMod.queueServerWork(1, () -> tick(level, arrow, homingTarget, age + 1, here));
	}

	/**
	 * Emit a sonic wave particle to every player in the level. The direction
	 * and mode are encoded in the particle's velocity.
	 *
	 * @param direction flight/facing direction; zero → world up
	 * @param mode      {@link #MODE_TRAIL} or {@link #MODE_CHARGE}; scales the encoded velocity
	 */
	public static void emitWave(ServerLevel level, Vec3 pos, Vec3 direction, double mode) {
		var type = waveParticle();
		if (type == null) return;
		// A squared length below 1e-6, i.e. a length under 0.001, cannot be normalized reliably.
		Vec3 dir = direction.m_82556_() < 1.0E-6 ? new Vec3(0, 1, 0) : direction.m_82541_();
		Vec3 velocity = dir.m_82490_(mode);
		for (ServerPlayer player : level.m_6907_()) {
			// With a count of 0, the three offsets are sent as the particle's motion instead of a
			// spread, which carries the encoded direction and mode.
			level.m_8624_(player, type, true, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0,
					velocity.f_82479_, velocity.f_82480_, velocity.f_82481_, 1.0);
		}
	}

	/**
	 * Find the best target inside the player's view cone that the player can
	 * see. Priority: hostile (Enemy) > neutral or player > other. Within a
	 * tier, nearest wins.
	 */
	public static UUID findTarget(ServerLevel level, Player shooter) {
		Vec3 eye = shooter.m_146892_();
		Vec3 look = shooter.m_20154_().m_82541_();
		// cos(40°) ≈ 0.766; any entity whose direction from the eye has a smaller dot product with
		// the look vector is outside the cone.
		double cosLimit = Math.cos(Math.toRadians(TARGET_CONE_DEG));
		// The box reaches 32 blocks out on every side; the range check below trims its corners down to a
		// sphere.
		AABB box = new AABB(eye, eye).m_82400_(TARGET_RANGE);

		List<LivingEntity> candidates = level.m_6443_(LivingEntity.class, box, e -> {
			if (e == shooter || !e.m_6084_() || !e.m_6097_() || e.m_5833_()) return false;
			Vec3 to = e.m_146892_().m_82546_(eye);
			// Entities closer than 0.01 blocks are skipped so the direction is not normalized from
			// a near-zero vector.
			if (to.m_82556_() > TARGET_RANGE * TARGET_RANGE || to.m_82556_() < 1.0E-4) return false;
			if (look.m_82526_(to.m_82541_()) < cosLimit) return false; // outside the cone
			return shooter.m_142582_(e); // line of sight — walls block
		});

		// This returns null when no entity qualifies, which makes the shot unguided.
		return candidates.stream()
				.min(Comparator.comparingInt(HowlingArrowHandler::priority)
						.thenComparingDouble(e -> e.m_20238_(eye)))
				.map(Entity::m_20148_)
				.orElse(null);
	}

	/** Lower = preferred. Hostile > neutral/player > other. */
	private static int priority(LivingEntity e) {
		if (e instanceof Enemy) return 0;
		if (e instanceof Player || e instanceof NeutralMob) return 1;
		return 2;
	}

	private HowlingArrowHandler() {}
}
