/*
 * Runs a dash-and-strike ability for a player holding the blade, on the server only. execute hands
 * the source player to tryStartDash, which checks the main-hand item, ConstellationGate, the item
 * cooldown and whether a dash is already running, then stores a DashState in DASHING and calls
 * dashTick, which queues itself again until the dash ends. DASHING is the shared state read by the
 * two event handlers, which reduce incoming damage and cancel projectile impacts for a dashing
 * player. At the end, finishDash charges durability and passes every collected target to
 * runStrike, which schedules particles and four damage hits through queueServerWork.
 */
package net.mcreator.test.procedures;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.constellation.ConstellationGate;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Hellfire Strike (Blade of Samsara)
 *  - Line dash (7 blocks)
 *  - Every entity hit during the dash gets a mark particle and the strike sequence
 *
 * Life Flow (in the Nether):
 *  - SPIRIT_MARK and HELHEIM strike particles, soul flames
 *  - Doubled damage values
 */
@Mod.EventBusSubscriber
public class HellfireStrikeProcedure {
	private static final boolean REQUIRE_SNEAK = true;
	private static final double DASH_DISTANCE = 7.0;
	private static final int DASH_TICKS = 7;
	/**
	 * Distance over ticks: 7.0 / 7 gives 1.0 block of horizontal motion per dash tick.
	 */
	private static final double DASH_SPEED = DASH_DISTANCE / DASH_TICKS;

	/**
	 * Multiplier used by onPlayerHurtWhileDashing; an 8-point hit taken while dashing becomes 2.
	 */
	private static final float DASH_DAMAGE_TAKEN = 0.25f;
	/**
	 * Added on each side of the player's bounding box, so X and Z grow by 2 both ways and Y by
	 * 1.5, making the search box 4 blocks wider than the player.
	 */
	private static final double HIT_INFLATE_XZ = 2.0;
	private static final double HIT_INFLATE_Y = 1.5;

	private static final int COOLDOWN_TICKS = 500 * 5; // 500*5 = 2500 ticks
	private static final int DURABILITY_COST = 5;

	// Damages [tick 40, tick 42, tick 48, final at tick 50]
	private static final float[] DMG_SAMSARA = {18f, 36f, 18f, 58f};
	/**
	 * Each entry is twice the matching DMG_SAMSARA entry; a full sequence totals 130 normally and
	 * 260 in Life Flow.
	 */
	private static final float[] DMG_LIFE_FLOW = {36f, 72f, 36f, 116f};

	private static final double SOUL_RING_HEIGHT = 1.5;
	private static final double X_HEIGHT = 2.0;
	private static final double X_MAX_LEN = 3.0;
	/**
	 * The X animation runs frames 0 through X_FRAMES inclusive, 11 frames, queued X_STEP apart at
	 * delays 50, 52 ... 70.
	 */
	private static final int X_FRAMES = 10;
	private static final int X_STEP = 2;
	private static final int X_POINTS_PER_ARM = 6;
	private static final int RING_POINTS = 36;
	private static final double RING_SPEED = 0.5;

	/**
	 * Per-dash state held by one player's entry in DASHING and captured by the queued dashTick
	 * tasks.
	 */
	private static class DashState {
		int ticksLeft = DASH_TICKS;
		Vec3 dir;
		boolean lifeFlow;
		/**
		 * Insertion-ordered set: an entity found on several dash ticks is stored once, and strikes
		 * later run in first-contact order.
		 */
		final LinkedHashSet<LivingEntity> hits = new LinkedHashSet<>();
	}

	/**
	 * Keyed by player UUID; the presence of a key is what marks a player as dashing for both event
	 * handlers and blocks a second dash.
	 */
	private static final Map<UUID, DashState> DASHING = new ConcurrentHashMap<>();

	/**
	 * Only sourceentity is used; a non-player source does nothing.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (sourceentity instanceof Player player)
			tryStartDash(player, InteractionHand.MAIN_HAND);
	}

	private static void tryStartDash(Player player, InteractionHand hand) {
		if (hand != InteractionHand.MAIN_HAND)
			return;
		if (player.m_9236_().m_5776_())
			return;
		if (!(player.m_9236_() instanceof ServerLevel serverLevel))
			return;
		ItemStack held = player.m_21205_();
		if (held.m_41720_() != LifeBeyondModItems.BLADEOF_SAMSARA.get())
			return;
		if (!ConstellationGate.canUse(player, held)) {
			ConstellationGate.notifyUnable(player);
			return;
		}
		// The cooldown is checked before the DASHING check and set only after both pass, so a
		// refused attempt never restarts the 2500-tick cooldown.
		if (player.m_36335_().m_41519_(LifeBeyondModItems.BLADEOF_SAMSARA.get()))
			return;
		if (DASHING.containsKey(player.m_20148_()))
			return;

		player.m_36335_().m_41524_(LifeBeyondModItems.BLADEOF_SAMSARA.get(), COOLDOWN_TICKS);

		DashState state = new DashState();
		// Built from pitch 0 and the player's m_146908_ value, so the direction has no vertical
		// part; it stays fixed for the whole dash even if the player turns.
		state.dir = Vec3.m_82498_(0f, player.m_146908_()).m_82541_();
		// Life Flow is decided once, at dash start, from the dimension key and carried unchanged
		// into runStrike.
		state.lifeFlow = serverLevel.m_46472_() == Level.f_46429_;
		// The entry must exist before the first dashTick so the event handlers already apply on
		// the first tick.
		DASHING.put(player.m_20148_(), state);

		// The first tick runs at once; later ticks are queued by dashTick itself.
		dashTick(serverLevel, player, state);
	}

	private static void dashTick(ServerLevel level, Player player, DashState state) {
		// Removing the entry here keeps a dead or removed player from staying in DASHING, which
		// would keep the protection active and refuse every later dash; an aborted dash runs no
		// strike.
		if (!player.m_6084_() || player.m_213877_()) {
			DASHING.remove(player.m_20148_());
			return;
		}

		// Y motion is passed as 0, so each tick moves the player flat along dir at 1.0 per tick.
		player.m_20334_(state.dir.f_82479_ * DASH_SPEED, 0, state.dir.f_82481_ * DASH_SPEED);
		player.f_19864_ = true;

		AABB box = player.m_20191_().m_82377_(HIT_INFLATE_XZ, HIT_INFLATE_Y, HIT_INFLATE_XZ);
		// Targets are gathered on every tick, so anything the player passes through is caught, not
		// just what stands near the end point.
		for (LivingEntity target : level.m_6443_(LivingEntity.class, box, e -> e != player && e.m_6084_()))
			state.hits.add(target);

		// With DASH_TICKS 7, the call from tryStartDash leaves 6, six queued calls follow, and the
		// seventh call reaches 0 and finishes.
		state.ticksLeft--;
		if (state.ticksLeft > 0) {
			LifeBeyondMod.queueServerWork(1, () -> dashTick(level, player, state));
		} else {
			// The entry is removed before finishDash, so the protection ends as the strike
			// sequence begins.
			DASHING.remove(player.m_20148_());
			finishDash(level, player, state);
		}
	}

	private static void finishDash(ServerLevel level, Player player, DashState state) {
		// A dash that hit nothing plays no sound and costs no durability; the cooldown set at
		// start still applies.
		if (state.hits.isEmpty())
			return;

		level.m_5594_(null, BlockPos.m_274561_(player.m_20185_(), player.m_20186_(), player.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:hellfire_strike")), SoundSource.PLAYERS, 1.0f, 1.0f);

		// The stack is read again because the player may have switched items during the dash; only
		// the blade in the main hand is charged DURABILITY_COST.
		ItemStack tool = player.m_21205_();
		if (tool.m_41720_() == LifeBeyondModItems.BLADEOF_SAMSARA.get() && tool.m_220157_(DURABILITY_COST, RandomSource.m_216327_(), null)) {
			// When the call returns true, one item is removed from the stack and m_41721_ is
			// called with 0.
			tool.m_41774_(1);
			tool.m_41721_(0);
		}
		for (LivingEntity target : state.hits) {
			runStrike(level, target, state.lifeFlow);
		}

	}

	private static void runStrike(ServerLevel level, LivingEntity target, boolean lifeFlow) {
		float[] dmg = lifeFlow ? DMG_LIFE_FLOW : DMG_SAMSARA;

		var FLAME = lifeFlow ? ParticleTypes.f_123745_ : ParticleTypes.f_123744_;
		var MARK = lifeFlow ? LifeBeyondModParticleTypes.SPIRIT_MARK.get() : LifeBeyondModParticleTypes.MARKING_STRIKE.get();
		var STRIKE1 = lifeFlow ? LifeBeyondModParticleTypes.HELHEIMSTRIKE_1.get() : LifeBeyondModParticleTypes.DOOMSTRIKE_1.get();
		var STRIKE2 = lifeFlow ? LifeBeyondModParticleTypes.HELHEIMSTRIKE_2.get() : LifeBeyondModParticleTypes.DOOMSTRIKE_2.get();
		var STRIKE3 = lifeFlow ? LifeBeyondModParticleTypes.HELHEIMSTRIKE_3.get() : LifeBeyondModParticleTypes.DOOMSTRIKE_3.get();

		// All three tasks use the same delay of 5, so the three 300-particle bursts are emitted
		// together.
		for (int i = 0; i < 3; i++) {
			LifeBeyondMod.queueServerWork(5, () -> {
				if (target.m_213877_())
					return;
				level.m_8767_(FLAME, target.m_20185_(), target.m_20186_(), target.m_20189_(), 300, 1, 1, 1, 1);
			});
		}

		// The mark is placed at half the target's m_20206_ height, two ticks after scheduling.
		LifeBeyondMod.queueServerWork(2, () -> {
			if (target.m_213877_())
				return;
			level.m_8767_(MARK, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(), 1, 0, 0, 0, 0);
		});

		// Delays 40, 42, 48 and 50 pair with dmg[0] to dmg[3]; each hit reads the target's
		// position when it fires.
		LifeBeyondMod.queueServerWork(40, () -> strikeHit(level, target, STRIKE1, dmg[0], lifeFlow));
		LifeBeyondMod.queueServerWork(42, () -> strikeHit(level, target, STRIKE2, dmg[1], lifeFlow));
		LifeBeyondMod.queueServerWork(48, () -> strikeHit(level, target, STRIKE3, dmg[2], lifeFlow));

		// ======= FINAL FRAME =======
		LifeBeyondMod.queueServerWork(50, () -> {
			// Like every delayed task here, it rechecks the target at run time, since up to 70
			// ticks pass between the dash end and the last X frame.
			if (target.m_213877_())
				return;

			// center burst
			level.m_8767_(STRIKE2, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 1, 0, 0, 0, 0);

			final double cx = target.m_20185_();
			final double cy = target.m_20186_() + SOUL_RING_HEIGHT;
			final double cz = target.m_20189_();

			// four soul-flame rings at different tilts
			emitTiltedRing(level, cx, cy, cz, 0.0, 0.0, RING_POINTS, RING_SPEED); // X/Z
			emitTiltedRing(level, cx, cy, cz, 45.0, 0.0, RING_POINTS, RING_SPEED); // tilt pitch
			emitTiltedRing(level, cx, cy, cz, 45.0, 90.0, RING_POINTS, RING_SPEED); // tilt pitch+yaw
			emitTiltedRing(level, cx, cy, cz, 90.0, 45.0, RING_POINTS, RING_SPEED); // vertical

			// finisher damage + exile message
			target.f_19802_ = 0;
			// The finisher uses dmg[3], 58 or 116, with the same damage type as strikeHit; the
			// chat message is sent only when this hit leaves the target not alive and a server is
			// present.
			target.m_6469_(new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268450_)), dmg[3]);
			if (!target.m_6084_() && level.m_7654_() != null)
				level.m_7654_().m_6846_().m_240416_(Component.m_237113_("§cTarget has been exiled from Mortal World"), false);

		});

		for (int f = 0; f <= X_FRAMES; f++) {
			final int frame = f;
			// Frame 0 fires together with the finisher at delay 50 with progress 0, so every point
			// sits at the center; frame 10 at delay 70 draws full 3-block arms.
			LifeBeyondMod.queueServerWork(50 + frame * X_STEP, () -> {
				if (target.m_213877_())
					return;
				double cx = target.m_20185_();
				double cy = target.m_20186_() + X_HEIGHT;
				double cz = target.m_20189_();
				double progress = frame / (double) X_FRAMES;
				drawFlameX(level, cx, cy, cz, X_MAX_LEN, progress, X_POINTS_PER_ARM, FLAME);
			});
		}
	}

	private static void strikeHit(ServerLevel level, LivingEntity target, SimpleParticleType strikeParticle, float damage, boolean lifeFlow) {
		if (target.m_213877_())
			return;

		level.m_8767_(strikeParticle, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 1, 0, 0, 0, 0);
		// Both modes emit 25 extra particles at speed 0.5, one block above the target's feet; only
		// the particle type differs.
		if (lifeFlow)
			level.m_8767_(ParticleTypes.f_123745_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 25, 0, 0, 0, 0.5);
		else
			level.m_8767_(ParticleTypes.f_123756_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 25, 0, 0, 0, 0.5);

		target.f_19802_ = 0;
		target.m_6469_(new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268450_)), damage);
	}

	/**
	 * Scales every hurt amount by 0.25 while the player's UUID is in DASHING, whatever the source.
	 */
	@SubscribeEvent
	public static void onPlayerHurtWhileDashing(LivingHurtEvent event) {
		if (event.getEntity() instanceof Player player && DASHING.containsKey(player.m_20148_()))
			event.setAmount(event.getAmount() * DASH_DAMAGE_TAKEN);
	}

	/**
	 * Only entity hit results are checked, so block impacts are untouched; a projectile hitting a
	 * dashing player has its impact event canceled.
	 */
	@SubscribeEvent
	public static void onProjectileImpact(ProjectileImpactEvent event) {
		if (!(event.getRayTraceResult() instanceof EntityHitResult hit))
			return;
		if (hit.m_82443_() instanceof Player player && DASHING.containsKey(player.m_20148_()))
			event.setCanceled(true);
	}

	/*---------------- Helpers ----------------*/

	// tilted soul-flame ring
	private static void emitTiltedRing(ServerLevel level, double cx, double cy, double cz, double phiDeg, double psiDeg, int points, double speed) {
		// u and v are orthogonal unit vectors (u·v cancels to 0 and |v|² = cos²φ + sin²φ = 1), so
		// cos t·u + sin t·v traces a unit circle. With φ=0, ψ=0 the circle lies in X/Z; with φ=90,
		// ψ=45, v points straight down and the circle is vertical.
		double phi = Math.toRadians(phiDeg);
		double psi = Math.toRadians(psiDeg);

		// base "side" axis u lies in XZ plane
		double ux = -Math.sin(psi), uy = 0.0, uz = Math.cos(psi);

		// second axis v includes pitch (tilt)
		double vx = Math.cos(phi) * Math.cos(psi);
		double vy = -Math.sin(phi);
		double vz = Math.cos(phi) * Math.sin(psi);

		// 36 points gives a 10-degree step; each direction goes in the offset slots with a count
		// of 0 and the given speed.
		for (int i = 0; i < points; i++) {
			double t = 2.0 * Math.PI * i / points;
			double dx = Math.cos(t) * ux + Math.sin(t) * vx;
			double dy = Math.cos(t) * uy + Math.sin(t) * vy;
			double dz = Math.cos(t) * uz + Math.sin(t) * vz;
			// soul flame for both modes
			level.m_8767_(ParticleTypes.f_123745_, cx, cy, cz, 0, dx, dy, dz, speed);
		}
	}

	// Big 4-arm X of flames in the vertical X/Y plane at the target.
	private static void drawFlameX(ServerLevel level, double cx, double cy, double cz, double maxLen, double progress, int pointsPerArm, SimpleParticleType flameType) {
		double len = maxLen * progress;
		// 0.7071 is about 1/√2, so each arm runs at 45 degrees and r is its true length.
		double[][] dirs = {{0.7071, 0.7071}, // +X up
				{-0.7071, 0.7071}, // -X up
				{-0.7071, -0.7071}, // -X down
				{0.7071, -0.7071} // +X down
		};
		for (double[] d : dirs) {
			for (int j = 1; j <= pointsPerArm; j++) {
				// j starts at 1, so no point is drawn at the center; at progress 0.5, len is 1.5
				// and points fall at 0.25, 0.5 ... 1.5.
				double r = len * (j / (double) pointsPerArm);
				double px = cx + d[0] * r;
				double py = cy + d[1] * r;
				// Z is held fixed, so the X lies in the plane of constant Z through the target,
				// whichever way anyone faces.
				double pz = cz;
				level.m_8767_(flameType, px, py, pz, 1, 0, 0, 0, 0);
			}
		}
	}
}
