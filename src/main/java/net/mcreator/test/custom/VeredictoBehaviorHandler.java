/*
 * Gives mobs flagged IsVeredicto in their persistent data extra boss behaviour, chosen by mob
 * class plus an exact custom name, through Forge event handlers that act only on the server. The
 * tick handler draws an aura and dispatches to per-boss routines. The hurt, entity-join and death
 * handlers add on-hit, ranged and death effects. Every piece of per-mob state (cooldowns, last
 * position, recruit list, the hog's bow phase) is kept in the mob's persistent NBT under the keys
 * declared below, so it survives saving; each routine reads and rewrites its own keys every tick.
 * Delayed actions are scheduled through LifeBeyondMod.queueServerWork.
 */
package net.mcreator.test.custom;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.mcreator.test.DecayedBladeRangedGoal;
import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.entity.StormSphereEntity;
import net.mcreator.test.init.LifeBeyondModEntities;
import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Subscribed to the Forge event bus for the life_beyond mod id, so the static SubscribeEvent
 * methods are called without an instance; the class itself keeps only constants.
 */
@Mod.EventBusSubscriber(modid = "life_beyond")
public class VeredictoBehaviorHandler {

	/**
	 * Matched by exact, case-sensitive equality in hasName, so any other spelling loses the boss
	 * routines, though a flagged mob still gets the aura.
	 */
	private static final String ENDER_VEREDICTO_NAME = "Ender Veredicto";
	private static final String FUEGO_VEREDICTO_NAME = "Fuego Veredicto";
	private static final String DECAYED_BLADE_NAME = "Decayed Blade Veredicto";
	private static final String HOG_CHIEFTAIN_NAME = "The Hog Chieftain Veredicto";
	private static final String SKELETAL_VEREDICTO_NAME = "Skeletal Veredicto";
	private static final String OMEN_LEADER_NAME = "Omen Leader";

	/**
	 * The aura is drawn on ticks where the mob's tick counter is a multiple of 2, with 3 particles
	 * spread over the bounding box each time.
	 */
	private static final int AURA_INTERVAL = 2;
	private static final int AURA_COUNT = 3;
	private static final double AURA_DRIFT = 0.03;

	/**
	 * Base movement speed values written by tickEnderAnger only when the anger state flips.
	 */
	private static final double ENDER_SPEED_ANGRY = 0.5;
	private static final double ENDER_SPEED_CALM = 0.1;
	private static final int ANGER_PARTICLE_INTERVAL = 4;
	private static final int ANGER_PARTICLE_COUNT = 2;
	private static final double ANGER_PARTICLE_SPREAD = 0.45;

	/**
	 * Squared distance: a jump of at least 3 blocks between two consecutive ticks counts as a
	 * teleport.
	 */
	private static final double MIN_TELEPORT_DISTANCE_SQ = 9.0;
	private static final int STRIKE_COOLDOWN_TICKS = 40;
	private static final double STRIKE_RADIUS = 12.0;
	private static final float STRIKE_DAMAGE = 8.0F;
	private static final double THUNDER_PARTICLE_Y_OFFSET = 5.0;
	private static final int MAX_THUNDER_SOUNDS = 4;
	/**
	 * When true, the strike is centred on the departure point and targets are also filtered by
	 * spherical distance, not just by the search cube.
	 */
	private static final boolean STRIKE_AT_ORIGIN = true;

	/**
	 * A qualifying hit applies End Veil when the random float is below 0.35, so about one hit in
	 * three; the effect lasts 100 ticks at amplifier 1.
	 */
	private static final float END_VEIL_CHANCE = 0.35F;
	private static final int END_VEIL_AMPLIFIER = 1;
	private static final int END_VEIL_DURATION_TICKS = 100;

	/**
	 * The Ender boss keeps up to 3 helper endermen from within 64 blocks, rescans every 10 ticks
	 * while short of that number, and gives each recruit 1200 anger ticks.
	 */
	private static final int RECRUIT_COUNT = 3;
	private static final double RECRUIT_RADIUS = 64.0;
	private static final int RECRUIT_SCAN_INTERVAL = 10;
	private static final int RECRUIT_ANGER_TICKS = 1200;

	/**
	 * The sphere cooldown is rolled uniformly from 100 to 140 ticks inclusive by
	 * rollSphereCooldown.
	 */
	private static final int SPHERE_COOLDOWN_MIN = 100;
	private static final int SPHERE_COOLDOWN_MAX = 140;
	private static final int SPHERE_RING_COUNT = 12;
	private static final double SPHERE_SPAWN_RADIUS = 0.6;
	private static final double SPHERE_SPAWN_Y = 1.0;
	private static final float SPHERE_LAUNCH_SPEED = 1.2F;
	private static final boolean SPHERE_REQUIRE_TARGET = true;

	/**
	 * 32 fireballs, one every 360/32 = 11.25 degrees, spawned 0.8 blocks out; a ring can start at
	 * most once per 20 ticks.
	 */
	private static final int FIREBALL_RING_COUNT = 32;
	private static final double FIREBALL_RING_SPREAD = 0.8;
	private static final int FIREBALL_RING_MIN_GAP = 20;

	/**
	 * Death column of 9 blasts from 8 blocks below to 14 above the death point, a step of 22/8 =
	 * 2.75 blocks, fired 2 ticks apart, so the last one goes off 16 ticks after death.
	 */
	private static final int FUEGO_BLAST_COUNT = 9;
	private static final double FUEGO_BLAST_BOTTOM = -8.0;
	private static final double FUEGO_BLAST_TOP = 14.0;
	private static final double FUEGO_BLAST_JITTER = 1.6;
	private static final double FUEGO_BLAST_Y_JITTER = 1.2;
	private static final float FUEGO_BLAST_POWER_MIN = 2.6F;
	private static final float FUEGO_BLAST_POWER_MAX = 4.4F;
	private static final int FUEGO_BLAST_DELAY = 2;

	/**
	 * The follow range is raised to a random value in [64, 75) whenever it is below 64.
	 */
	private static final double BLADE_FOLLOW_MIN = 64.0;
	private static final double BLADE_FOLLOW_MAX = 75.0;

	/**
	 * 25% of the hog's melee hits trigger a slam within 5 blocks, followed by 3 or 4 arrows; the
	 * bow phase ends after 120 ticks at most.
	 */
	private static final double HOG_SLAM_CHANCE = 0.25;
	private static final double HOG_SLAM_RADIUS = 5.0;
	private static final double HOG_LAUNCH_Y = 2.95;
	private static final double HOG_LAUNCH_XZ = 0.35;
	private static final int HOG_SHOTS_MIN = 3;
	private static final int HOG_SHOTS_MAX = 4;
	private static final int HOG_FIRST_SHOT_DELAY = 4;
	private static final int HOG_SHOT_GAP = 6;
	private static final float HOG_ARROW_SPEED = 2.2F;
	private static final float HOG_ARROW_SPREAD = 3.0F;
	private static final double HOG_ARROW_DAMAGE = 4.0;
	private static final int HOG_GRACE_TICKS = 8;
	private static final int HOG_TIMEOUT_TICKS = 120;

	/**
	 * 35% of the bow shots add 15 to 20 extra arrows at 1.6 times the original speed, scattered in
	 * a box beside, above and ahead of the skeleton.
	 */
	private static final double SKELETAL_VOLLEY_CHANCE = 0.35;
	private static final int SKELETAL_ARROWS_MIN = 15;
	private static final int SKELETAL_ARROWS_MAX = 20;
	private static final float SKELETAL_SPEED_MULT = 1.6F;
	private static final float SKELETAL_INACCURACY = 2.5F;
	private static final double SKELETAL_SPREAD_SIDE = 3.0;
	private static final double SKELETAL_SPREAD_UP = 1.6;
	private static final double SKELETAL_SPREAD_FORWARD = 2.5;

	private static final byte PILLAGER_FIREWORK_FLIGHT = 2;
	/**
	 * Palette sampled at random by randomFirework for main and fade colours.
	 */
	private static final int[] FIREWORK_COLORS = {
			16383998, 16351261, 13061821, 3847130,
			16701501, 8439583, 15961002, 4673362,
			10329495, 1481884, 8991416, 3949738,
			8606770, 6192150, 11546150, 1908001
	};

	/**
	 * The thrown axe deals half the thrower's attack damage, is thrown only at targets 4 to 20
	 * blocks away, and is removed after 100 tracked ticks.
	 */
	private static final double AXE_DAMAGE_RATIO = 0.5;
	private static final double AXE_MIN_RANGE = 4.0;
	private static final double AXE_MAX_RANGE = 20.0;
	private static final double AXE_SPEED = 1.15;
	private static final double AXE_ARC_LIFT = 0.12;
	private static final double AXE_HIT_RADIUS = 0.9;
	private static final int AXE_LIFETIME_TICKS = 100;
	private static final int AXE_COOLDOWN_MIN = 80;
	private static final int AXE_COOLDOWN_MAX = 140;

	/**
	 * Every key from NBT_PREV_X onward is written by this class; IsVeredicto and ArachneMutation
	 * are only read here.
	 */
	private static final String NBT_IS_VEREDICTO = "IsVeredicto";
	private static final String NBT_ARACHNE = "ArachneMutation";
	private static final String NBT_PREV_X = "veredicto_prev_x";
	private static final String NBT_PREV_Y = "veredicto_prev_y";
	private static final String NBT_PREV_Z = "veredicto_prev_z";
	private static final String NBT_STRIKE_CD = "veredicto_strike_cd";
	private static final String NBT_WAS_ANGRY = "veredicto_was_angry";
	private static final String NBT_RECRUITS = "veredicto_recruits";
	private static final String NBT_RECRUIT_CD = "veredicto_recruit_cd";
	private static final String NBT_RECRUITED_BY = "veredicto_recruited_by";
	private static final String NBT_SPHERE_CD = "fuego_sphere_cd";
	private static final String NBT_FIREBALL_CD = "fuego_fireball_cd";
	/**
	 * FuegoRing and SkeletalVolley tag projectiles this class spawns, so the join handler skips
	 * them instead of answering each extra fireball or arrow with another ring or volley.
	 */
	private static final String NBT_FIREBALL_MARK = "FuegoRing";
	private static final String NBT_HOG_BOW = "hog_bow_active";
	private static final String NBT_HOG_VICTIM = "hog_victim";
	private static final String NBT_HOG_SAVED_MAIN = "hog_saved_mainhand";
	private static final String NBT_HOG_SHOTS = "hog_shots_left";
	private static final String NBT_HOG_SHOT_CD = "hog_shot_cd";
	private static final String NBT_HOG_GRACE = "hog_grace";
	private static final String NBT_HOG_TIMEOUT = "hog_timeout";
	private static final String NBT_VOLLEY_MARK = "SkeletalVolley";
	private static final String NBT_AXE_CD = "omen_axe_cd";

	/**
	 * Runs for every living entity each tick but returns early for anything that is not a Mob on a
	 * ServerLevel with one of the two flags, so the per-boss routines see only server-side flagged
	 * mobs.
	 */
	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		if (!(event.getEntity() instanceof Mob mob)) return;

		if (!(mob.m_9236_() instanceof ServerLevel level)) return;
		CompoundTag data = mob.getPersistentData();
		boolean veredicto = data.m_128471_(NBT_IS_VEREDICTO);
		boolean arachne = data.m_128471_(NBT_ARACHNE);
		// A mob with only ArachneMutation gets the aura and nothing else.
		if (!veredicto && !arachne) return;

		tickAura(level, mob);
		if (!veredicto) return;

		// Each boss needs both the right class and the exact name; the chain is exclusive, so a
		// mob runs at most one boss routine per tick.
		if (mob instanceof EnderMan enderMan && hasName(enderMan, ENDER_VEREDICTO_NAME)) {
			tickEnderAnger(level, enderMan, data);
			tickTeleportStrike(level, enderMan, data);
			tickRecruits(level, enderMan, data);
		} else if (mob instanceof Blaze blaze && hasName(blaze, FUEGO_VEREDICTO_NAME)) {
			tickFuegoSphereRing(level, blaze, data);
			// The fireball-ring cooldown is counted down here on every tick, apart from the sphere
			// routine, whose early returns would otherwise stop the count.
			int fbCd = data.m_128451_(NBT_FIREBALL_CD);
			if (fbCd > 0) data.m_128405_(NBT_FIREBALL_CD, fbCd - 1);
		} else if (mob instanceof WitherSkeleton blade && hasName(blade, DECAYED_BLADE_NAME)) {
			tickDecayedBlade(blade);
		} else if (mob instanceof PiglinBrute hog && hasName(hog, HOG_CHIEFTAIN_NAME)) {
			tickHogChieftain(level, hog, data);
		} else if (mob instanceof Vindicator vindicator && hasName(vindicator, OMEN_LEADER_NAME)) {
			tickOmenAxeThrow(level, vindicator, data);
		}
	}

	/**
	 * Handles two on-hit effects: the Hog Chieftain's slam, and End Veil for the Ender boss's
	 * victims.
	 */
	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		LivingEntity target = event.getEntity();
		if (target.m_9236_().m_5776_()) return;

		// The credited attacker is used, and it must itself carry the IsVeredicto flag.
		Entity attacker = event.getSource().m_7639_();
		if (!(attacker instanceof LivingEntity living)) return;
		if (!living.getPersistentData().m_128471_(NBT_IS_VEREDICTO)) return;

		// The hog branch returns whether or not the slam fires, so the Ender logic below never
		// runs for it.
		if (living instanceof PiglinBrute hog && hasName(hog, HOG_CHIEFTAIN_NAME)) {
			if (target.m_9236_() instanceof ServerLevel sl) hogSlam(sl, hog, target);
			return;
		}

		if (!(attacker instanceof EnderMan enderMan)) return;
		if (!hasName(enderMan, ENDER_VEREDICTO_NAME)) return;
		// Other flagged mobs never receive End Veil.
		if (target.getPersistentData().m_128471_(NBT_IS_VEREDICTO)) return;

		if (target.m_9236_().f_46441_.m_188501_() >= END_VEIL_CHANCE) return;

		// The Ender boss is passed as the effect's source.
		target.m_147207_(new MobEffectInstance(
				LifeBeyondModMobEffects.END_VEIL.get(),
				END_VEIL_DURATION_TICKS,
				END_VEIL_AMPLIFIER,
				false,
				true
		), enderMan);
	}

	/**
	 * Entities restored from disk are skipped, so saved arrows and fireballs do not trigger
	 * volleys, fireworks or rings again on chunk load.
	 */
	@SubscribeEvent
	public static void onProjectileSpawn(EntityJoinLevelEvent event) {
		Level level = event.getLevel();
		if (level.m_5776_()) return;
		if (event.loadedFromDisk()) return;

		if (event.getEntity() instanceof AbstractArrow arrow) {
			onArrowSpawn(event, level, arrow);
			return;
		}

		if (event.getEntity() instanceof SmallFireball fireball) {
			// Fireballs from the ring itself are marked and ignored here, which stops each ring
			// from spawning further rings.
			if (fireball.getPersistentData().m_128471_(NBT_FIREBALL_MARK)) return;
			Entity owner = fireball.m_19749_();
			if (!(owner instanceof Blaze blaze)) return;
			CompoundTag ownerData = blaze.getPersistentData();
			if (!ownerData.m_128471_(NBT_IS_VEREDICTO)) return;
			if (!hasName(blaze, FUEGO_VEREDICTO_NAME)) return;
			// A positive cooldown means a ring fired in the last 20 ticks; the normal fireball
			// still spawns, but no ring is added.
			if (ownerData.m_128451_(NBT_FIREBALL_CD) > 0) return;

			// The cooldown is set before the ring spawns, so any other fireball from this blaze in
			// the same window is refused.
			ownerData.m_128405_(NBT_FIREBALL_CD, FIREBALL_RING_MIN_GAP);

			level.m_5594_(null,
					BlockPos.m_274561_(blaze.m_20185_(), blaze.m_20186_(), blaze.m_20189_()),
					ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:flames_1")),
					SoundSource.HOSTILE, 2.0F, 1.0F);

			// Example: with 32 fireballs, i = 8 gives angle π/2, so dx = 0 and dz = 1, and the
			// fireball starts 0.8 blocks along +z at eye height.
			for (int i = 0; i < FIREBALL_RING_COUNT; i++) {
				double angle = (2.0 * Math.PI * i) / FIREBALL_RING_COUNT;
				double dx = Math.cos(angle);
				double dz = Math.sin(angle);
				SmallFireball ring = new SmallFireball(level, blaze, dx, 0.0, dz);
				ring.getPersistentData().m_128379_(NBT_FIREBALL_MARK, true);
				ring.m_6034_(
						blaze.m_20185_() + dx * FIREBALL_RING_SPREAD,
						blaze.m_20188_(),
						blaze.m_20189_() + dz * FIREBALL_RING_SPREAD
				);
				// The triggering fireball is not cancelled, so the ring adds to the normal shot.
				level.m_7967_(ring);
			}
		}
	}

	/**
	 * Only a Blaze that is both flagged and named Fuego Veredicto triggers the blast column at its
	 * death position.
	 */
	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		LivingEntity dead = event.getEntity();
		if (!(dead.m_9236_() instanceof ServerLevel level)) return;

		if (dead instanceof Blaze blaze) {
			if (!blaze.getPersistentData().m_128471_(NBT_IS_VEREDICTO)) return;
			if (!hasName(blaze, FUEGO_VEREDICTO_NAME)) return;
			chaoticBlastColumn(level, blaze.m_20185_(), blaze.m_20186_(), blaze.m_20189_());
		}
	}

	/**
	 * Explosions walk up a vertical column with random horizontal and vertical jitter. Example:
	 * for i = 4 of 9, t = 0.5 and by = y − 8 + 11 = y + 3, plus up to ±1.2; power is drawn from
	 * [2.6, 4.4) and the delay is 8 ticks. Each explosion has no source entity and uses the TNT
	 * interaction mode.
	 */
	private static void chaoticBlastColumn(ServerLevel level, double x, double y, double z) {
		// Keeps n at least 1, and the n == 1 case below avoids dividing by zero when n − 1 is 0.
		int n = Math.max(1, FUEGO_BLAST_COUNT);
		double span = FUEGO_BLAST_TOP - FUEGO_BLAST_BOTTOM;
		for (int i = 0; i < n; i++) {
			double t = n == 1 ? 0.5 : (double) i / (n - 1);
			double bx = x + (level.f_46441_.m_188500_() - 0.5) * 2.0 * FUEGO_BLAST_JITTER;
			double bz = z + (level.f_46441_.m_188500_() - 0.5) * 2.0 * FUEGO_BLAST_JITTER;
			double by = y + FUEGO_BLAST_BOTTOM + t * span
					+ (level.f_46441_.m_188500_() - 0.5) * 2.0 * FUEGO_BLAST_Y_JITTER;
			float power = FUEGO_BLAST_POWER_MIN + level.f_46441_.m_188501_() * (FUEGO_BLAST_POWER_MAX - FUEGO_BLAST_POWER_MIN);
			int delay = i * FUEGO_BLAST_DELAY;
			// Only i = 0 has delay 0 and explodes at once; the others are queued with the values
			// captured for that step.
			if (delay <= 0) {
				level.m_254849_(null, bx, by, bz, power, Level.ExplosionInteraction.TNT);
			} else {
				LifeBeyondMod.queueServerWork(delay, () ->
						level.m_254849_(null, bx, by, bz, power, Level.ExplosionInteraction.TNT));
			}
		}
	}

	/**
	 * Particles centre on the middle of the hitbox, with spread equal to half its width and
	 * height, so they fill the box.
	 */
	private static void tickAura(ServerLevel level, Mob mob) {
		if (mob.f_19797_ % AURA_INTERVAL != 0) return;

		double w = mob.m_20205_();
		double h = mob.m_20206_();
		level.m_8767_(ParticleTypes.f_235898_,
				mob.m_20185_(), mob.m_20186_() + h * 0.5, mob.m_20189_(),
				AURA_COUNT,
				w * 0.5, h * 0.5, w * 0.5,
				AURA_DRIFT);
	}

	/**
	 * Angry means either the first check on the enderman passes or it has a target. The stored
	 * flag defaults to false, so a calm boss keeps its current speed until it has been angry once.
	 */
	private static void tickEnderAnger(ServerLevel level, EnderMan enderMan, CompoundTag data) {
		boolean angry = enderMan.m_21660_() || enderMan.m_5448_() != null;
		boolean wasAngry = data.m_128471_(NBT_WAS_ANGRY);
		if (angry != wasAngry) {
			setBase(enderMan, Attributes.f_22279_, angry ? ENDER_SPEED_ANGRY : ENDER_SPEED_CALM);
			data.m_128379_(NBT_WAS_ANGRY, angry);
		}
		// BUFFSPARK particles appear only while angry, on every fourth tick.
		if (angry && enderMan.f_19797_ % ANGER_PARTICLE_INTERVAL == 0) {
			level.m_8767_(LifeBeyondModParticleTypes.BUFFSPARK.get(),
					enderMan.m_20185_(), enderMan.m_20186_(), enderMan.m_20189_(),
					ANGER_PARTICLE_COUNT,
					ANGER_PARTICLE_SPREAD, ANGER_PARTICLE_SPREAD, ANGER_PARTICLE_SPREAD,
					0.0);
		}
	}

	/**
	 * A teleport is detected as a large jump between the position stored last tick and the current
	 * one, since the enderman's own teleport is not hooked here.
	 */
	private static void tickTeleportStrike(ServerLevel level, EnderMan enderMan, CompoundTag data) {
		// The first tick only stores the position and a zero cooldown, so no strike can fire
		// before a previous position exists.
		if (!data.m_128441_(NBT_PREV_X)) {
			data.m_128347_(NBT_PREV_X, enderMan.m_20185_());
			data.m_128347_(NBT_PREV_Y, enderMan.m_20186_());
			data.m_128347_(NBT_PREV_Z, enderMan.m_20189_());
			data.m_128405_(NBT_STRIKE_CD, 0);
			return;
		}

		double prevX = data.m_128459_(NBT_PREV_X);
		double prevY = data.m_128459_(NBT_PREV_Y);
		double prevZ = data.m_128459_(NBT_PREV_Z);
		int cooldown = data.m_128451_(NBT_STRIKE_CD);
		double currX = enderMan.m_20185_();
		double currY = enderMan.m_20186_();
		double currZ = enderMan.m_20189_();

		double dx = currX - prevX;
		double dy = currY - prevY;
		double dz = currZ - prevZ;
		double distSq = dx * dx + dy * dy + dz * dz;

		// The check below uses the value from before this decrement, so a cooldown of 1 blocks
		// this tick and allows a strike on the next.
		if (cooldown > 0) {
			data.m_128405_(NBT_STRIKE_CD, cooldown - 1);
		}

		// The previous position is stored every tick, so the distance always covers a single tick.
		// Walking about 0.3 blocks per tick gives roughly 0.09, far below 9.
		data.m_128347_(NBT_PREV_X, currX);
		data.m_128347_(NBT_PREV_Y, currY);
		data.m_128347_(NBT_PREV_Z, currZ);

		if (distSq < MIN_TELEPORT_DISTANCE_SQ) return;
		if (cooldown > 0) return;

		double cx = STRIKE_AT_ORIGIN ? prevX : currX;
		double cy = STRIKE_AT_ORIGIN ? prevY : currY;
		double cz = STRIKE_AT_ORIGIN ? prevZ : currZ;

		thunderStrike(level, enderMan, cx, cy, cz);
		// After a strike, 40 ticks must pass before the next teleport can strike.
		data.m_128405_(NBT_STRIKE_CD, STRIKE_COOLDOWN_TICKS);
	}

	/**
	 * Hits every living entity in a 24-block cube around the centre except the caster, dead
	 * entities, flagged mobs and the caster's own recruits. Each target takes 8 damage credited to
	 * the caster and gets a particle 5 blocks above it; the sound plays at the first 4 targets
	 * only.
	 */
	private static void thunderStrike(ServerLevel level, EnderMan caster, double cx, double cy, double cz) {
		AABB searchBox = new AABB(
				cx - STRIKE_RADIUS, cy - STRIKE_RADIUS, cz - STRIKE_RADIUS,
				cx + STRIKE_RADIUS, cy + STRIKE_RADIUS, cz + STRIKE_RADIUS
		);
		List<LivingEntity> nearby = level.m_45976_(LivingEntity.class, searchBox);

		DamageSource src = level.m_269111_().m_269333_(caster);
		int soundsPlayed = 0;

		for (LivingEntity target : nearby) {
			if (target == caster) continue;
			if (!target.m_6084_()) continue;
			if (target.getPersistentData().m_128471_(NBT_IS_VEREDICTO)) continue;
			if (isRecruitOf(target, caster)) continue;
			if (STRIKE_AT_ORIGIN && target.m_20275_(cx, cy, cz) > STRIKE_RADIUS * STRIKE_RADIUS) continue;

			target.m_6469_(src, STRIKE_DAMAGE);
			spawnThunderingParticle(level, target.m_20185_(), target.m_20186_(), target.m_20189_());

			if (soundsPlayed < MAX_THUNDER_SOUNDS) {
				playThunderSound(level, target.m_20185_(), target.m_20186_(), target.m_20189_());
				soundsPlayed++;
			}
		}
	}

	private static void spawnThunderingParticle(ServerLevel level, double x, double y, double z) {
		level.m_8767_(LifeBeyondModParticleTypes.THUNDERING.get(),
				x, y + THUNDER_PARTICLE_Y_OFFSET, z,
				1, 0.0, 0.0, 0.0, 0.0);
	}

	/**
	 * The index is 4 + a value below 3, so one of thunder4, thunder5 or thunder6 is chosen, with
	 * pitch from 0.9 to 1.1; if that sound is not registered, nothing plays.
	 */
	private static void playThunderSound(Level level, double x, double y, double z) {
		int idx = level.m_213780_().m_188503_(3) + 4;
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(
				new ResourceLocation("life_beyond:thunder" + idx));
		if (sound == null) return;
		level.m_6263_(null, x, y, z, sound, SoundSource.HOSTILE, 1.0F, 0.9F + level.m_213780_().m_188501_() * 0.2F);
	}

	/**
	 * Keeps the recruit list as UUID strings in NBT, rebuilt every tick from the entities that are
	 * still alive. With no live target the list and its cooldown are cleared, so the next fight
	 * recruits afresh.
	 */
	private static void tickRecruits(ServerLevel level, EnderMan veredicto, CompoundTag data) {
		LivingEntity target = veredicto.m_5448_();
		if (target == null || !target.m_6084_()) {
			if (data.m_128441_(NBT_RECRUITS)) data.m_128473_(NBT_RECRUITS);
			if (data.m_128441_(NBT_RECRUIT_CD)) data.m_128473_(NBT_RECRUIT_CD);
			return;
		}

		// Tag type 8 asks for a list of string tags.
		ListTag stored = data.m_128437_(NBT_RECRUITS, 8);
		ListTag alive = new ListTag();
		Set<UUID> aliveIds = new HashSet<>();

		for (int i = 0; i < stored.size(); i++) {
			UUID id;
			try {
				// Unparseable entries are dropped from the rebuilt list.
				id = UUID.fromString(stored.m_128778_(i));
			} catch (IllegalArgumentException ignored) {
				continue;
			}
			// Recruits that are unloaded, dead or no longer endermen drop out of the list, which
			// frees slots for new recruits.
			Entity found = level.m_8791_(id);
			if (found instanceof EnderMan recruit && recruit.m_6084_()) {
				alive.add(StringTag.m_129297_(id.toString()));
				aliveIds.add(id);
				// Idle recruits are pointed back at the boss's current target.
				if (recruit.m_5448_() == null || !recruit.m_5448_().m_6084_()) {
					aggro(recruit, target);
				}
			}
		}

		// Example: 1 live recruit leaves 2 missing; scans run only when the cooldown is 0, then
		// repeat every 10 ticks until all 3 slots are filled.
		int missing = RECRUIT_COUNT - alive.size();
		if (missing > 0) {
			int cd = data.m_128451_(NBT_RECRUIT_CD);
			if (cd > 0) {
				data.m_128405_(NBT_RECRUIT_CD, cd - 1);
			} else {
				recruitNearby(level, veredicto, target, alive, aliveIds, missing);
				data.m_128405_(NBT_RECRUIT_CD, alive.size() < RECRUIT_COUNT ? RECRUIT_SCAN_INTERVAL : 0);
			}
		} else {
			data.m_128405_(NBT_RECRUIT_CD, 0);
		}

		// The list is rewritten every tick, replacing the stored one.
		data.m_128365_(NBT_RECRUITS, alive);
	}

	/**
	 * Candidates are endermen within 64 blocks (the box is then narrowed to a sphere) that are not
	 * flagged, not already listed and not held by another live boss. They are taken nearest first
	 * up to the missing count; each is tagged with this boss's UUID, angered and added to both
	 * collections passed in.
	 */
	private static void recruitNearby(ServerLevel level, EnderMan veredicto, LivingEntity target,
	                                  ListTag alive, Set<UUID> aliveIds, int missing) {
		AABB box = veredicto.m_20191_().m_82400_(RECRUIT_RADIUS);
		List<EnderMan> candidates = new ArrayList<>(level.m_6443_(EnderMan.class, box, candidate -> {
			if (candidate == veredicto) return false;
			if (!candidate.m_6084_()) return false;
			if (candidate.getPersistentData().m_128471_(NBT_IS_VEREDICTO)) return false;
			if (aliveIds.contains(candidate.m_20148_())) return false;
			// A candidate whose recorded owner is dead or unloaded counts as free and can be taken
			// over.
			if (isRecruitedByOther(level, candidate, veredicto)) return false;
			return candidate.m_20280_(veredicto) <= RECRUIT_RADIUS * RECRUIT_RADIUS;
		}));
		candidates.sort(Comparator.comparingDouble(e -> e.m_20280_(veredicto)));

		int taken = 0;
		for (EnderMan recruit : candidates) {
			if (taken >= missing) break;
			// The owner tag is not cleared in the shown code; thunderStrike reads it to spare
			// recruits.
			recruit.getPersistentData().m_128362_(NBT_RECRUITED_BY, veredicto.m_20148_());
			aggro(recruit, target);
			alive.add(StringTag.m_129297_(recruit.m_20148_().toString()));
			aliveIds.add(recruit.m_20148_());
			taken++;
		}
	}

	/**
	 * Sets target, anger time and the target's UUID on the recruit, with an extra call when the
	 * target is a Player.
	 */
	private static void aggro(EnderMan recruit, LivingEntity target) {
		recruit.m_6710_(target);
		recruit.m_6703_(target);
		recruit.m_7870_(RECRUIT_ANGER_TICKS);
		recruit.m_6925_(target.m_20148_());
		if (target instanceof Player) recruit.m_32533_();
	}

	/**
	 * True only when the entity stores a UUID under the recruit key and it equals this boss's
	 * UUID.
	 */
	private static boolean isRecruitOf(LivingEntity entity, EnderMan veredicto) {
		CompoundTag data = entity.getPersistentData();
		return data.m_128403_(NBT_RECRUITED_BY) && data.m_128342_(NBT_RECRUITED_BY).equals(veredicto.m_20148_());
	}

	/**
	 * A candidate held by this same boss, or by an owner that is missing or dead, is not treated
	 * as taken.
	 */
	private static boolean isRecruitedByOther(ServerLevel level, EnderMan candidate, EnderMan veredicto) {
		CompoundTag data = candidate.getPersistentData();
		if (!data.m_128403_(NBT_RECRUITED_BY)) return false;
		UUID owner = data.m_128342_(NBT_RECRUITED_BY);
		if (owner.equals(veredicto.m_20148_())) return false;
		Entity ownerEntity = level.m_8791_(owner);
		return ownerEntity != null && ownerEntity.m_6084_();
	}

	/**
	 * The first tick only rolls a cooldown. When it reaches zero without a target, it is not
	 * rerolled, so the ring fires on the first tick a target appears.
	 */
	private static void tickFuegoSphereRing(ServerLevel level, Blaze blaze, CompoundTag data) {
		if (!data.m_128441_(NBT_SPHERE_CD)) {
			data.m_128405_(NBT_SPHERE_CD, rollSphereCooldown(level));
			return;
		}
		int cooldown = data.m_128451_(NBT_SPHERE_CD);
		if (cooldown > 0) {
			data.m_128405_(NBT_SPHERE_CD, cooldown - 1);
			return;
		}
		if (SPHERE_REQUIRE_TARGET && blaze.m_5448_() == null) return;

		fireStormRing(level, blaze);
		data.m_128405_(NBT_SPHERE_CD, rollSphereCooldown(level));
	}

	private static int rollSphereCooldown(Level level) {
		return SPHERE_COOLDOWN_MIN + level.f_46441_.m_188503_(SPHERE_COOLDOWN_MAX - SPHERE_COOLDOWN_MIN + 1);
	}

	/**
	 * Twelve spheres, 30 degrees apart from a random start angle, leave horizontally from a
	 * 0.6-block circle one block above the blaze's feet. Pickup is disallowed and base damage is
	 * set to 0.
	 */
	private static void fireStormRing(ServerLevel level, Blaze blaze) {
		double ox = blaze.m_20185_();
		double oy = blaze.m_20186_() + SPHERE_SPAWN_Y;
		double oz = blaze.m_20189_();
		double startAngle = level.f_46441_.m_188500_() * 2.0 * Math.PI;

		for (int i = 0; i < SPHERE_RING_COUNT; i++) {
			double angle = startAngle + (2.0 * Math.PI * i) / SPHERE_RING_COUNT;
			double dirX = Math.cos(angle);
			double dirZ = Math.sin(angle);

			StormSphereEntity sphere = new StormSphereEntity(
					LifeBeyondModEntities.STORM_SPHERE.get(), blaze, level);
			sphere.m_6034_(ox + dirX * SPHERE_SPAWN_RADIUS, oy, oz + dirZ * SPHERE_SPAWN_RADIUS);
			sphere.m_6686_(dirX, 0.0, dirZ, SPHERE_LAUNCH_SPEED, 0.0F);
			sphere.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
			sphere.m_36781_(0.0);
			sphere.m_20225_(true);
			level.m_7967_(sphere);
		}
	}

	/**
	 * Only arrows credited to a flagged living shooter are handled; volley arrows are marked and
	 * skipped, so they cannot start another volley.
	 */
	private static void onArrowSpawn(EntityJoinLevelEvent event, Level level, AbstractArrow arrow) {
		if (arrow.getPersistentData().m_128471_(NBT_VOLLEY_MARK)) return;
		if (!(arrow.m_19749_() instanceof LivingEntity shooter)) return;
		if (!shooter.getPersistentData().m_128471_(NBT_IS_VEREDICTO)) return;

		if (!(level instanceof ServerLevel serverLevel)) return;

		if (shooter instanceof Pillager pillager && hasName(pillager, OMEN_LEADER_NAME)) {
			replaceWithFirework(event, serverLevel, pillager, arrow);
		} else if (shooter instanceof AbstractSkeleton skeleton && hasName(skeleton, SKELETAL_VEREDICTO_NAME)) {
			skeletalVolley(serverLevel, skeleton, arrow);
		}
	}

	/**
	 * The original arrow's velocity sets the shared direction and speed. Extra arrows inherit its
	 * base damage, cannot be picked up and are marked against retriggering; the original arrow
	 * still flies.
	 */
	private static void skeletalVolley(ServerLevel level, AbstractSkeleton skeleton, AbstractArrow origin) {
		if (!(skeleton.m_21205_().m_41720_() instanceof BowItem)) return;
		if (level.f_46441_.m_188500_() >= SKELETAL_VOLLEY_CHANCE) return;

		Vec3 velocity = origin.m_20184_();
		double speed = velocity.m_82553_();
		// A near-zero velocity would make the normalisation below divide by almost nothing, so the
		// volley is skipped.
		if (speed < 1.0E-4) return;

		Vec3 dir = velocity.m_82490_(1.0 / speed);
		// (−z, 0, x) turns the direction 90 degrees in the horizontal plane; for example, a
		// direction (1, 0, 0) gives side (0, 0, 1). A vertical shot gives a zero vector, so the x
		// axis is used instead.
		Vec3 side = new Vec3(-dir.f_82481_, 0.0, dir.f_82479_);
		side = side.m_82556_() < 1.0E-6 ? new Vec3(1.0, 0.0, 0.0) : side.m_82541_();

		double baseY = skeleton.m_20186_() + skeleton.m_20192_() * 0.9;
		int count = SKELETAL_ARROWS_MIN + level.f_46441_.m_188503_(SKELETAL_ARROWS_MAX - SKELETAL_ARROWS_MIN + 1);
		float launchSpeed = (float) (speed * SKELETAL_SPEED_MULT);

		for (int i = 0; i < count; i++) {
			// Offsets are lateral in [−3, 3), vertical in [−1.6, 1.6) and forward in [0, 2.5),
			// measured from a point at nine tenths of the skeleton's eye height.
			double lateral = (level.f_46441_.m_188500_() - 0.5) * 2.0 * SKELETAL_SPREAD_SIDE;
			double vertical = (level.f_46441_.m_188500_() - 0.5) * 2.0 * SKELETAL_SPREAD_UP;
			double forward = level.f_46441_.m_188500_() * SKELETAL_SPREAD_FORWARD;

			Vec3 pos = new Vec3(skeleton.m_20185_(), baseY, skeleton.m_20189_())
					.m_82549_(side.m_82490_(lateral))
					.m_82520_(0.0, vertical, 0.0)
					.m_82549_(dir.m_82490_(forward));

			Arrow extra = new Arrow(level, skeleton);
			extra.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
			extra.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, launchSpeed, SKELETAL_INACCURACY);
			extra.m_36781_(origin.m_36789_());
			extra.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
			extra.getPersistentData().m_128379_(NBT_VOLLEY_MARK, true);
			level.m_7967_(extra);
		}

		level.m_5594_(null, skeleton.m_20183_(), SoundEvents.f_12382_, SoundSource.HOSTILE, 1.6F, 0.6F);
	}

	/**
	 * Cancels the pillager's arrow and launches a random firework from the arrow's position with
	 * the same velocity and speed and no spread. A near-zero velocity leaves the arrow in place.
	 */
	private static void replaceWithFirework(EntityJoinLevelEvent event, ServerLevel level, Pillager pillager, AbstractArrow arrow) {
		Vec3 velocity = arrow.m_20184_();
		double speed = velocity.m_82553_();
		if (speed < 1.0E-4) return;

		event.setCanceled(true);

		FireworkRocketEntity rocket = new FireworkRocketEntity(level, randomFirework(level), pillager,
				arrow.m_20185_(), arrow.m_20186_(), arrow.m_20189_(), true);
		rocket.m_6686_(velocity.f_82479_, velocity.f_82480_, velocity.f_82481_, (float) speed, 0.0F);
		level.m_7967_(rocket);

		level.m_5594_(null, pillager.m_20183_(), SoundEvents.f_11932_, SoundSource.HOSTILE, 1.2F, 1.0F);
	}

	/**
	 * Builds a single-explosion firework with shape type 0 to 4, 1 to 3 colours from the palette,
	 * a fade colour half the time, random trail and flicker, and flight 2.
	 */
	private static ItemStack randomFirework(ServerLevel level) {
		RandomSource rand = level.f_46441_;

		CompoundTag explosion = new CompoundTag();
		explosion.m_128344_("Type", (byte) rand.m_188503_(5));

		int[] colors = new int[1 + rand.m_188503_(3)];
		for (int i = 0; i < colors.length; i++) colors[i] = FIREWORK_COLORS[rand.m_188503_(FIREWORK_COLORS.length)];
		explosion.m_128385_("Colors", colors);

		if (rand.m_188499_()) {
			explosion.m_128385_("FadeColors", new int[]{FIREWORK_COLORS[rand.m_188503_(FIREWORK_COLORS.length)]});
		}
		explosion.m_128379_("Trail", rand.m_188499_());
		explosion.m_128379_("Flicker", rand.m_188499_());

		ListTag explosions = new ListTag();
		explosions.add(explosion);

		CompoundTag fireworks = new CompoundTag();
		fireworks.m_128344_("Flight", PILLAGER_FIREWORK_FLIGHT);
		fireworks.m_128365_("Explosions", explosions);

		ItemStack stack = new ItemStack(Items.f_42688_);
		stack.m_41784_().m_128365_("Fireworks", fireworks);
		return stack;
	}

	/**
	 * The cooldown starts at 0, so the first throw happens as soon as a live target in sight is 4
	 * to 20 blocks away; each throw rolls a new cooldown of 80 to 140 ticks. While the cooldown
	 * runs, no range checks happen.
	 */
	private static void tickOmenAxeThrow(ServerLevel level, Vindicator vindicator, CompoundTag data) {
		int cd = data.m_128451_(NBT_AXE_CD);
		if (cd > 0) { data.m_128405_(NBT_AXE_CD, cd - 1); return; }

		LivingEntity target = vindicator.m_5448_();
		if (target == null || !target.m_6084_()) return;

		double distSq = vindicator.m_20280_(target);
		if (distSq < AXE_MIN_RANGE * AXE_MIN_RANGE) return;
		if (distSq > AXE_MAX_RANGE * AXE_MAX_RANGE) return;
		if (!vindicator.m_142582_(target)) return;

		throwAxe(level, vindicator, target);
		data.m_128405_(NBT_AXE_CD, AXE_COOLDOWN_MIN + level.f_46441_.m_188503_(AXE_COOLDOWN_MAX - AXE_COOLDOWN_MIN + 1));
	}

	/**
	 * Throws a one-item copy of the main-hand stack, or a fixed item when the hand is empty, as a
	 * plain item entity. The aim adds 0.12 of lift per horizontal block: a level target 10 blocks
	 * away gets 1.2 extra. The vector is then scaled to speed 1.15, and damage is half the attack
	 * attribute.
	 */
	private static void throwAxe(ServerLevel level, Vindicator vindicator, LivingEntity target) {
		ItemStack axe = vindicator.m_21205_().m_41777_();
		if (axe.m_41619_()) axe = new ItemStack(Items.f_42386_);

		axe.m_41764_(1);
		double originY = vindicator.m_20188_() - 0.15;
		ItemEntity thrown = new ItemEntity(level, vindicator.m_20185_(), originY, vindicator.m_20189_(), axe);
		thrown.m_32062_();

		double dx = target.m_20185_() - vindicator.m_20185_();
		double dy = target.m_20227_(0.6) - originY;
		double dz = target.m_20189_() - vindicator.m_20189_();
		double horiz = Math.sqrt(dx * dx + dz * dz);
		Vec3 aim = new Vec3(dx, dy + horiz * AXE_ARC_LIFT, dz);
		// A zero aim vector cannot be normalised, so the throw is dropped before anything spawns.
		if (aim.m_82556_() < 1.0E-6) return;

		thrown.m_20256_(aim.m_82541_().m_82490_(AXE_SPEED));
		float damage = (float) (vindicator.m_21133_(Attributes.f_22281_) * AXE_DAMAGE_RATIO);

		level.m_7967_(thrown);
		level.m_5594_(null, vindicator.m_20183_(), SoundEvents.f_12520_, SoundSource.HOSTILE, 1.0F, 0.8F);
		trackAxe(level, vindicator, thrown, damage, AXE_LIFETIME_TICKS);
	}

	/**
	 * Re-queued one tick at a time until the axe hits, lands, collides or runs out of ticks.
	 * Illagers, flagged mobs and the owner are skipped; the first valid victim found takes the
	 * damage and the axe is removed. Once the owner is dead the damage is no longer credited to
	 * it.
	 */
	private static void trackAxe(ServerLevel level, Vindicator owner, ItemEntity axe, float damage, int ticksLeft) {
		if (axe == null || !axe.m_6084_()) return;
		if (ticksLeft <= 0) { axe.m_146870_(); return; }

		AABB box = axe.m_20191_().m_82400_(AXE_HIT_RADIUS);
		for (LivingEntity victim : level.m_45976_(LivingEntity.class, box)) {
			if (victim == owner) continue;
			if (!victim.m_6084_()) continue;
			if (victim.getPersistentData().m_128471_(NBT_IS_VEREDICTO)) continue;
			if (victim instanceof AbstractIllager) continue;
			DamageSource src = owner != null && owner.m_6084_()
					? level.m_269111_().m_269333_(owner)
					: level.m_269111_().m_269425_();
			victim.m_6469_(src, damage);
			level.m_5594_(null, axe.m_20183_(), SoundEvents.f_12313_, SoundSource.HOSTILE, 1.0F, 0.9F);
			axe.m_146870_();
			return;
		}

		// The axe is also removed when it lands or runs into something sideways, so missed throws
		// leave no item behind.
		if (axe.m_20096_() || axe.f_19862_) { axe.m_146870_(); return; }

		LifeBeyondMod.queueServerWork(1, () -> trackAxe(level, owner, axe, damage, ticksLeft - 1));
	}

	/**
	 * Raises the follow range once, since later ticks find it already at 64 or above. The ranged
	 * goal is added at priority 1 only if no goal of that class is present, so repeated ticks do
	 * not stack goals.
	 */
	private static void tickDecayedBlade(WitherSkeleton blade) {
		AttributeInstance follow = blade.m_21051_(Attributes.f_22277_);
		if (follow != null && follow.m_22115_() < BLADE_FOLLOW_MIN) {
			double range = BLADE_FOLLOW_MIN + blade.m_217043_().m_188500_() * (BLADE_FOLLOW_MAX - BLADE_FOLLOW_MIN);
			follow.m_22100_(range);
		}
		if (!hasGoal(blade, DecayedBladeRangedGoal.class)) {
			blade.f_21345_.m_25352_(1, new DecayedBladeRangedGoal(blade));
		}
	}

	/**
	 * Does nothing while a bow phase is running. Launches each non-flagged living entity within 5
	 * blocks upward at 2.95 with 0.35 horizontal push away from the hog; an entity directly above
	 * gets no push. Afterwards the hog's main hand is swapped for the bow-phase item and the bow
	 * counters are set.
	 */
	private static void hogSlam(ServerLevel level, PiglinBrute hog, LivingEntity primary) {
		CompoundTag data = hog.getPersistentData();
		if (data.m_128471_(NBT_HOG_BOW)) return;
		if (level.f_46441_.m_188500_() >= HOG_SLAM_CHANCE) return;

		AABB box = hog.m_20191_().m_82400_(HOG_SLAM_RADIUS);
		for (LivingEntity e : level.m_45976_(LivingEntity.class, box)) {
			if (e == hog) continue;
			if (!e.m_6084_()) continue;
			if (e.getPersistentData().m_128471_(NBT_IS_VEREDICTO)) continue;
			if (e.m_20280_(hog) > HOG_SLAM_RADIUS * HOG_SLAM_RADIUS) continue;
			Vec3 away = e.m_20182_().m_82546_(hog.m_20182_());
			double horiz = Math.sqrt(away.f_82479_ * away.f_82479_ + away.f_82481_ * away.f_82481_);
			double ux = horiz < 0.001 ? 0.0 : away.f_82479_ / horiz * HOG_LAUNCH_XZ;
			double uz = horiz < 0.001 ? 0.0 : away.f_82481_ / horiz * HOG_LAUNCH_XZ;
			Runnable launch = () -> {
				e.m_20334_(ux, HOG_LAUNCH_Y, uz);
				e.f_19864_ = true;
			};
			// The struck one's knockback comes after this hurt event and would cap the launch to a
			// hop, so it is launched once the hit is over.
			if (e == primary) LifeBeyondMod.queueServerWork(0, launch);
			else launch.run();
		}
		level.m_5594_(null, hog.m_20183_(), SoundEvents.f_12302_, SoundSource.HOSTILE, 1.4F, 0.7F);
		level.m_8767_(ParticleTypes.f_123813_, hog.m_20185_(), hog.m_20186_() + 0.5, hog.m_20189_(), 3, 1.0, 0.3, 1.0, 0.0);

		// The current main-hand stack is saved as NBT so hogRestoreAxe can put it back.
		data.m_128365_(NBT_HOG_SAVED_MAIN, hog.m_21205_().m_41739_(new CompoundTag()));
		hog.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));

		data.m_128379_(NBT_HOG_BOW, true);
		data.m_128362_(NBT_HOG_VICTIM, primary.m_20148_());
		// 3 or 4 shots; the first fires 4 ticks in, the phase cannot end by landing for 8 ticks,
		// and it lasts 120 ticks at most.
		data.m_128405_(NBT_HOG_SHOTS, HOG_SHOTS_MIN + level.f_46441_.m_188503_(HOG_SHOTS_MAX - HOG_SHOTS_MIN + 1));
		data.m_128405_(NBT_HOG_SHOT_CD, HOG_FIRST_SHOT_DELAY);
		data.m_128405_(NBT_HOG_GRACE, HOG_GRACE_TICKS);
		data.m_128405_(NBT_HOG_TIMEOUT, HOG_TIMEOUT_TICKS);
	}

	/**
	 * Runs only during the bow phase. The phase ends on timeout, on losing the victim, or when the
	 * victim is on the ground once the grace ticks are used up; any shots left are then dropped.
	 */
	private static void tickHogChieftain(ServerLevel level, PiglinBrute hog, CompoundTag data) {
		if (!data.m_128471_(NBT_HOG_BOW)) return;

		int timeout = data.m_128451_(NBT_HOG_TIMEOUT) - 1;
		data.m_128405_(NBT_HOG_TIMEOUT, timeout);
		if (timeout <= 0) { hogRestoreAxe(hog, data); return; }

		LivingEntity victim = null;
		if (data.m_128403_(NBT_HOG_VICTIM)
				&& level.m_8791_(data.m_128342_(NBT_HOG_VICTIM)) instanceof LivingEntity le
				&& le.m_6084_()) {
			victim = le;
		}
		if (victim == null) { hogRestoreAxe(hog, data); return; }

		int shots = data.m_128451_(NBT_HOG_SHOTS);
		if (shots > 0) {
			// Example: a stored delay of 4 is counted down to 3, 2 and 1, and the shot fires on
			// the fourth bow tick; later shots follow every sixth tick.
			int cd = data.m_128451_(NBT_HOG_SHOT_CD) - 1;
			if (cd <= 0) {
				hogShoot(level, hog, victim);
				data.m_128405_(NBT_HOG_SHOTS, shots - 1);
				data.m_128405_(NBT_HOG_SHOT_CD, HOG_SHOT_GAP);
			} else {
				data.m_128405_(NBT_HOG_SHOT_CD, cd);
			}
		}

		int grace = data.m_128451_(NBT_HOG_GRACE);
		if (grace > 0) { data.m_128405_(NBT_HOG_GRACE, grace - 1); return; }

		if (victim.m_20096_()) hogRestoreAxe(hog, data);
	}

	/**
	 * Aims from just below eye height at half the target's height, adding 0.05 of lift per
	 * horizontal block. Fires at speed 2.2 with spread 3 and base damage 4; the arrow cannot be
	 * picked up.
	 */
	private static void hogShoot(ServerLevel level, PiglinBrute hog, LivingEntity target) {
		double originY = hog.m_20188_() - 0.1;
		double dx = target.m_20185_() - hog.m_20185_();
		double dy = target.m_20227_(0.5) - originY;
		double dz = target.m_20189_() - hog.m_20189_();
		Arrow arrow = new Arrow(level, hog);
		arrow.m_6034_(hog.m_20185_(), originY, hog.m_20189_());
		arrow.m_6686_(dx, dy + Math.hypot(dx, dz) * 0.05, dz, HOG_ARROW_SPEED, HOG_ARROW_SPREAD);
		arrow.m_36781_(HOG_ARROW_DAMAGE);
		arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
		level.m_7967_(arrow);
		level.m_5594_(null, hog.m_20183_(), SoundEvents.f_12382_, SoundSource.HOSTILE, 1.0F, 0.9F + level.f_46441_.m_188501_() * 0.2F);
	}

	/**
	 * Re-equips the saved main-hand item. If it is missing, empty or still the bow-phase item, a
	 * fixed replacement item is used instead. Grace and timeout are left as they are; the next
	 * slam resets them.
	 */
	private static void hogRestoreAxe(PiglinBrute hog, CompoundTag data) {
		ItemStack saved = ItemStack.f_41583_;
		if (data.m_128441_(NBT_HOG_SAVED_MAIN)) {
			saved = ItemStack.m_41712_(data.m_128469_(NBT_HOG_SAVED_MAIN));
		}
		if (saved.m_41619_() || saved.m_150930_(Items.f_42411_)) saved = new ItemStack(Items.f_42433_);
		hog.m_8061_(EquipmentSlot.MAINHAND, saved);
		data.m_128379_(NBT_HOG_BOW, false);
		data.m_128473_(NBT_HOG_SAVED_MAIN);
		data.m_128473_(NBT_HOG_VICTIM);
		data.m_128405_(NBT_HOG_SHOTS, 0);
	}

	/**
	 * Looks through the mob's goal selector for a wrapped goal that is an instance of the given
	 * class.
	 */
	private static boolean hasGoal(Mob mob, Class<? extends Goal> goalClass) {
		for (WrappedGoal w : mob.f_21345_.m_148105_()) {
			if (goalClass.isInstance(w.m_26015_())) return true;
		}
		return false;
	}

	/**
	 * A mob with no custom name never matches.
	 */
	private static boolean hasName(LivingEntity entity, String name) {
		Component customName = entity.m_7770_();
		return customName != null && customName.getString().equals(name);
	}

	/**
	 * Does nothing when the attribute is absent or the base value is already equal, so it is safe
	 * to call every tick.
	 */
	private static void setBase(LivingEntity le, Attribute attr, double value) {
		AttributeInstance inst = le.m_21051_(attr);
		if (inst == null) return;
		if (inst.m_22115_() == value) return;
		inst.m_22100_(value);
	}
}
