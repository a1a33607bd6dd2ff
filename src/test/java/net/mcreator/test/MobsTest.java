/*
 * Exercises the mod's changes to vanilla mobs inside a live server. Each test spawns mobs on its
 * own z lane at x = 5000, drives them through hits, kills, targets and ticks, and checks effects,
 * goals, spawned entities, level events and drops. Outcomes that hinge on a chance are forced by
 * reseeding the level random, or a mob's own random, with a seed Game.seed picks for a predicate
 * over the draws the test expects, so most branches are checked both taken and skipped. In death
 * tests the seeds line up the drop rolls, replayed by roll, ahead of the death effect's own draw.
 * clean clears a wide box around x = 5000 after each test so later counts start from an empty
 * area.
 */
package net.mcreator.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.SpellcasterIllager;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

class MobsTest {
	/**
	 * The x column every lane shares; spawns, around and clean all center on it.
	 */
	private static final double X = 5000;

	private static ServerLevel level() {
		return Game.overworld();
	}

	/**
	 * The entity's own random is reseeded with a seed whose first double Game.seed found above 0.1
	 * before the entity joins the level, so its random starts from the same state on each run.
	 */
	private static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double y, double z) {
		T e = type.m_20615_(level);
		e.m_6034_(x, y, z);
		e.m_217043_().m_188584_(Game.seed(r -> r.nextDouble() > 0.1));
		level.m_7967_(e);
		return e;
	}

	/**
	 * Overworld spawn at y 64, just above the floors built at y 63 and level with the joined
	 * players.
	 */
	private static <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
		return spawn(level(), type, x, 64, z);
	}

	/**
	 * The box reaches 40 blocks each way from (X, z) and y 0 to 200, high enough for the ghast
	 * placed at 70 and the arrows at 68.
	 */
	private static <T extends Entity> List<T> around(Class<T> type, double z) {
		return level().m_6443_(type, new AABB(X - 40, 0, z - 40, X + 40, 200, z + 40), e -> true);
	}

	/** One drop roll of MobDropHandler: a drop's ItemEntity takes two more draws for its motion. */
	private static boolean roll(Random r, double chance, boolean drop) {
		// A hit takes one draw and its item's motion two more, so a hit uses three doubles and a
		// miss one; the predicate's later draws line up only if these are consumed here.
		boolean hit = r.nextDouble() < chance;
		if (hit) {
			r.nextDouble();
			r.nextDouble();
		}
		// True when the outcome is the wanted one, e.g. roll(r, 0.03, false) holds for a first
		// double of 0.5 and consumes only that double.
		return hit == drop;
	}

	private static void kill(LivingEntity e) {
		// f_19802_ is zeroed before each kill, as endermanRecoil also does before its second hit,
		// so repeated kills of one evoker in the totem test start alike; 1000 is far above any
		// health checked here, such as the ghast's 40.
		e.f_19802_ = 0;
		e.m_6469_(e.m_9236_().m_269111_().m_269264_(), 1000);
	}

	private static void seedLevel(long s) {
		// The chance rolls in the tests that call this read the level random, so reseeding it just
		// before the hit or kill fixes which branch runs.
		level().f_46441_.m_188584_(s);
	}

	private static MobEffectInstance effect(LivingEntity e, MobEffect effect, int amplifier, int duration) {
		// Fails with the effect's name as message when it is absent; otherwise checks amplifier
		// and duration exactly and returns the instance.
		MobEffectInstance i = e.m_21124_(effect);
		assertNotNull(i, effect.toString());
		assertEquals(amplifier, i.m_19564_());
		assertEquals(duration, i.m_19557_());
		return i;
	}

	@AfterEach
	void clean() {
		// Covers the overworld and the two dimensions mobDropsByDimensionAndType uses, 200 blocks
		// each way from (X, 0); the shared Game.player stays, other joined players are removed
		// through the server's player list and every other entity is discarded.
		for (ServerLevel level : List.of(level(), Game.level(Level.f_46429_), Game.level(Level.f_46430_)))
			for (Entity e : level.m_6443_(Entity.class, new AABB(X - 200, -64, -200, X + 200, 320, 200), e -> e != Game.player()))
				if (e instanceof ServerPlayer p)
					Game.SERVER.m_6846_().remove(p);
				else
					e.m_146870_();
	}

	/**
	 * The ghast starts at 40 health and max health, no goal whose class name contains Fireball
	 * remains, and exactly one CustomGhastShootGoal is present with m_26012_ of 0.
	 */
	@Test
	void ghastUpgrade() {
		Game.floor(BlockPos.m_274561_(X, 63, 0), 2);
		Ghast ghast = spawn(EntityType.f_20453_, X, 0);
		assertEquals(40.0, ghast.m_21233_());
		assertEquals(40.0F, ghast.m_21223_());
		List<WrappedGoal> goals = List.copyOf(ghast.f_21345_.m_148105_());
		assertTrue(goals.stream().noneMatch(w -> w.m_26015_().getClass().getSimpleName().contains("Fireball")));
		assertEquals(1, goals.stream().filter(w -> w.m_26015_() instanceof CustomGhastShootGoal && w.m_26012_() == 0).count());
	}

	/**
	 * Checks by class name that no goal matching Summon, Attack or Wololo Spell remains, and that
	 * one EvokerTeleportGoal with m_26012_ 1 and one CustomEvokerSpellGoal with m_26012_ 2 were
	 * added.
	 */
	@Test
	void evokerAi() {
		Evoker evoker = spawn(EntityType.f_20568_, X, 10);
		List<WrappedGoal> goals = List.copyOf(evoker.f_21345_.m_148105_());
		assertTrue(goals.stream().noneMatch(w -> w.m_26015_().getClass().getSimpleName().matches(".*(Summon|Attack|Wololo)Spell.*")));
		assertEquals(1, goals.stream().filter(w -> w.m_26015_() instanceof EvokerTeleportGoal && w.m_26012_() == 1).count());
		assertEquals(1, goals.stream().filter(w -> w.m_26015_() instanceof CustomEvokerSpellGoal && w.m_26012_() == 2).count());
	}

	/**
	 * With the target 20 blocks off, stealth starts on the first tick and f_19619_ is absent 61
	 * ticks in, present one tick later. Moving the target to 6 blocks ends stealth on the next
	 * tick and starts a dash with wr_dash_left 11 and m_21525_ true; the warden then moves 1.1
	 * blocks a tick, X + 1.1 after one tick and 10 × 1.1 = 11 after ten, and m_21525_ is false on
	 * the eleventh. Stealth returns on the 81st tick after that, and forgetting the target ends it
	 * within one tick.
	 */
	@Test
	void wardenStealthBlinkRevealDashAndHideAgain() {
		ServerPlayer target = Game.join("WardenPrey", X + 20, 64, 20);
		Warden warden = spawn(EntityType.f_217015_, X, 20);
		warden.m_6274_().m_21879_(MemoryModuleType.f_26372_, target);
		Game.ticks(1);
		assertTrue(warden.getPersistentData().m_128471_("wr_stealth"));
		assertNotNull(warden.m_21124_(MobEffects.f_19609_));
		Game.ticks(60);
		assertNull(warden.m_21124_(MobEffects.f_19619_));
		Game.ticks(1);
		assertNotNull(warden.m_21124_(MobEffects.f_19619_), "glows on the 61st tick of stealth");

		target.m_6034_(X + 6, 64, 20);
		Game.ticks(1);
		assertNull(warden.m_21124_(MobEffects.f_19609_));
		assertFalse(warden.getPersistentData().m_128471_("wr_stealth"));
		assertEquals(11, warden.getPersistentData().m_128451_("wr_dash_left"));
		assertTrue(warden.m_21525_());
		Game.ticks(1);
		assertEquals(X + 1.1, warden.m_20185_(), 1e-6);
		Game.ticks(9);
		assertEquals(X + 11, warden.m_20185_(), 1e-6);
		Game.ticks(1);
		assertFalse(warden.m_21525_(), "AI back after the dash");
		Game.ticks(80);
		assertFalse(warden.getPersistentData().m_128471_("wr_stealth"));
		Game.ticks(1);
		assertTrue(warden.getPersistentData().m_128471_("wr_stealth"));

		warden.m_6274_().m_21936_(MemoryModuleType.f_26372_);
		Game.ticks(1);
		assertFalse(warden.getPersistentData().m_128471_("wr_stealth"));
		assertNull(warden.m_21124_(MobEffects.f_19609_));
	}

	/**
	 * A first level double above 0.25 leaves the main hand full and adds no f_216964_; at 0.25 or
	 * below the held item is emptied, shows up as an item entity in the lane, and f_216964_ is
	 * applied at amplifier 1 for 60 ticks.
	 */
	@Test
	void endermanDisarm() {
		ServerPlayer lucky = Game.join("DisarmA", X, 64, 30);
		ServerPlayer victim = Game.join("DisarmB", X + 4, 64, 30);
		lucky.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42386_));
		victim.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42386_));
		Mob enderman = spawn(EntityType.f_20566_, X + 2, 30);
		seedLevel(Game.seed(r -> r.nextDouble() > 0.25));
		enderman.m_7327_(lucky);
		assertFalse(lucky.m_21205_().m_41619_());
		assertNull(lucky.m_21124_(MobEffects.f_216964_));
		seedLevel(Game.seed(r -> r.nextDouble() <= 0.25));
		enderman.m_7327_(victim);
		assertTrue(victim.m_21205_().m_41619_());
		assertTrue(around(ItemEntity.class, 30).stream().anyMatch(i -> i.m_32055_().m_150930_(Items.f_42386_)));
		effect(victim, MobEffects.f_216964_, 1, 60);
	}

	/**
	 * A first double of 0.25 or more applies only f_19614_ (amplifier 0, 100 ticks) and leaves air
	 * at the feet; below 0.25 it also places f_50033_ at the victim's block, captured before the
	 * hit, which stays 59 ticks and is air on the 60th.
	 */
	@Test
	void spiderBitePoisonsAndSometimesWebs() {
		ServerPlayer a = Game.join("BiteA", X, 64, 40);
		ServerPlayer b = Game.join("BiteB", X + 6, 64, 40);
		Mob spider = spawn(EntityType.f_20479_, X + 2, 40);
		seedLevel(Game.seed(r -> r.nextDouble() >= 0.25));
		spider.m_7327_(a);
		effect(a, MobEffects.f_19614_, 0, 100);
		assertTrue(level().m_8055_(a.m_20183_()).m_60795_());
		seedLevel(Game.seed(r -> r.nextDouble() < 0.25));
		BlockPos at = b.m_20183_();
		spider.m_7327_(b);
		effect(b, MobEffects.f_19614_, 0, 100);
		assertTrue(level().m_8055_(at).m_60713_(Blocks.f_50033_));
		Game.ticks(59);
		assertTrue(level().m_8055_(at).m_60713_(Blocks.f_50033_));
		Game.ticks(1);
		assertTrue(level().m_8055_(at).m_60795_());
	}

	/**
	 * The phantom hitting from y 66 takes the victim as rider and is at 66.3 at once, then climbs
	 * 0.3 a tick, 66.3 + 59 × 0.3 = 84.0; on tick 60 the rider is dropped and PhantomLift is set,
	 * which clears 60 ticks later. A phantom tagged IsVeredicto lifts nobody, and a block just
	 * above a phantom at y 64 stops the ride without moving it, though PhantomLift is still set.
	 */
	@Test
	void phantomLiftCarriesUpThenCoolsDown() {
		ServerPlayer victim = Game.join("Lifted", X, 64, 50);
		Mob phantom = spawn(EntityType.f_20509_, X, 50);
		phantom.m_6034_(X, 66, 50);
		phantom.m_7327_(victim);
		assertSame(phantom, victim.m_20202_());
		assertEquals(66.3, phantom.m_20186_(), 1e-6);
		Game.ticks(59);
		assertEquals(84.0, phantom.m_20186_(), 1e-6);
		assertSame(phantom, victim.m_20202_());
		Game.ticks(1);
		assertNull(victim.m_20202_());
		assertTrue(victim.getPersistentData().m_128471_("PhantomLift"));
		Game.ticks(59);
		assertTrue(victim.getPersistentData().m_128471_("PhantomLift"));
		Game.ticks(1);
		assertFalse(victim.getPersistentData().m_128471_("PhantomLift"));

		ServerPlayer other = Game.join("NotLifted", X + 4, 64, 50);
		phantom.getPersistentData().m_128379_("IsVeredicto", true);
		phantom.m_7327_(other);
		assertNull(other.m_20202_());

		ServerPlayer roofed = Game.join("Roofed", X + 8, 64, 50);
		Mob low = spawn(EntityType.f_20509_, X + 8, 50);
		// The block at y 65 sits directly above the low phantom at y 64.
		level().m_7731_(BlockPos.m_274561_(X + 8, 65, 50), Blocks.f_50069_.m_49966_(), 3);
		low.m_7327_(roofed);
		assertNull(roofed.m_20202_(), "a block above the phantom ends the lift");
		assertEquals(64.0, low.m_20186_());
		assertTrue(roofed.getPersistentData().m_128471_("PhantomLift"));
		// Sets f_50016_ in that spot so the block does not outlast the test.
		level().m_7731_(BlockPos.m_274561_(X + 8, 65, 50), Blocks.f_50016_.m_49966_(), 3);
	}

	/**
	 * A first double of 0.10 or more adds no f_19613_; below 0.10 the hit adds f_216964_
	 * (amplifier 2, 80 ticks) and f_19613_ (0, 100) and spawns 8 arrows of type f_20478_ at y 68,
	 * four above the player's 64. Ten ticks later 24 are counted, two more sets of 8, since the
	 * earlier arrows stay in the box.
	 */
	@Test
	void illagerCurse() {
		ServerPlayer spared = Game.join("CurseA", X, 64, 60);
		ServerPlayer cursed = Game.join("CurseB", X + 10, 64, 60);
		Mob vindicator = spawn(EntityType.f_20493_, X + 5, 60);
		seedLevel(Game.seed(r -> r.nextDouble() >= 0.10));
		vindicator.m_7327_(spared);
		assertNull(spared.m_21124_(MobEffects.f_19613_));
		seedLevel(Game.seed(r -> r.nextDouble() < 0.10));
		vindicator.m_7327_(cursed);
		effect(cursed, MobEffects.f_216964_, 2, 80);
		effect(cursed, MobEffects.f_19613_, 0, 100);
		assertEquals(8, around(AbstractArrow.class, 60).size());
		assertTrue(around(AbstractArrow.class, 60).stream().allMatch(a -> a.m_20186_() == 68.0 && a.m_6095_() == EntityType.f_20478_));
		Game.ticks(10);
		assertEquals(24, around(AbstractArrow.class, 60).size());
	}

	@Test
	void endermanRecoil() {
		ServerPlayer player = Game.join("Recoil", X, 64, 70);
		Mob enderman = spawn(EntityType.f_20566_, X + 2, 70);
		// A seed whose first double is below 0.5 takes the recoil branch; replaying it in a
		// java.util.Random past that chance draw gives the next two doubles mapped to -1..1 by d *
		// 2 - 1, e.g. 0.75 gives 0.5, which must equal the player's new x and z motion.
		long s = Game.seed(r -> r.nextDouble() < 0.5);
		Random expected = new Random(s);
		expected.nextDouble();
		double vx = expected.nextDouble() * 2 - 1, vz = expected.nextDouble() * 2 - 1;
		seedLevel(s);
		player.m_5706_(enderman);
		assertEquals(vx, player.m_20184_().f_82479_, 1e-9);
		assertEquals(vz, player.m_20184_().f_82481_, 1e-9);
		// Motion and the enderman's f_19802_ are reset so the second hit starts from zero motion;
		// a first double of 0.5 or more must leave it at zero.
		player.m_20334_(0, 0, 0);
		enderman.f_19802_ = 0;
		seedLevel(Game.seed(r -> r.nextDouble() >= 0.5));
		player.m_5706_(enderman);
		assertEquals(Vec3.f_82478_, player.m_20184_());
	}

	/**
	 * A player at 20 health takes 4 and keeps 16 when the first double is 0.15 or more; below 0.15
	 * the same hit leaves 6, 14 lost in all, and adds f_19610_ at amplifier 1 for 60 ticks.
	 */
	@Test
	void creeperBonus() {
		ServerPlayer plain = Game.join("CreeperA", X, 64, 80);
		ServerPlayer hit = Game.join("CreeperB", X + 6, 64, 80);
		Mob creeper = spawn(EntityType.f_20558_, X + 3, 80);
		seedLevel(Game.seed(r -> r.nextDouble() >= 0.15));
		plain.m_6469_(creeper.m_269291_().m_269333_(creeper), 4);
		assertEquals(16.0F, plain.m_21223_());
		seedLevel(Game.seed(r -> r.nextDouble() < 0.15));
		hit.m_6469_(creeper.m_269291_().m_269333_(creeper), 4);
		assertEquals(6.0F, hit.m_21223_());
		effect(hit, MobEffects.f_19610_, 1, 60);
	}

	/**
	 * A plain evoker survives its first kill at full health with f_19605_ (1, 200), f_19606_ (4,
	 * 40) and life_beyond_totem_lives at 1, then dies on the second kill. An evoker tagged
	 * IsVeredicto and named Omen Leader survives two kills and dies on the third, with m_21219_
	 * called before every kill after the first.
	 */
	@Test
	void evokerTotemRevivesOnceOrTwiceForTheOmenLeader() {
		Evoker evoker = spawn(EntityType.f_20568_, X, 90);
		kill(evoker);
		assertTrue(evoker.m_6084_());
		assertEquals(evoker.m_21233_(), evoker.m_21223_());
		effect(evoker, MobEffects.f_19605_, 1, 200);
		effect(evoker, MobEffects.f_19606_, 4, 40);
		assertEquals(1, evoker.getPersistentData().m_128451_("life_beyond_totem_lives"));
		evoker.m_21219_();
		kill(evoker);
		assertFalse(evoker.m_6084_());

		Evoker omen = spawn(EntityType.f_20568_, X + 4, 90);
		omen.getPersistentData().m_128379_("IsVeredicto", true);
		omen.m_6593_(Component.m_237113_("Omen Leader"));
		for (int i = 0; i < 2; i++) {
			omen.m_21219_();
			kill(omen);
			assertTrue(omen.m_6084_());
		}
		omen.m_21219_();
		kill(omen);
		assertFalse(omen.m_6084_());
	}

	/**
	 * Both seeds first miss the 0.03 and 0.04 drop rolls, so the third double decides: above 0.5
	 * no fangs, at 0.5 or below 8 fangs at death and 32 six ticks later, four sets of 8. The first
	 * mob dies 10 blocks off in x, inside the same counting box, so its zero is checked before the
	 * second mob is spawned.
	 */
	@Test
	void illagerFangsRings() {
		Game.floor(BlockPos.m_274561_(X, 63, 100), 8);
		LivingEntity spared = spawn(EntityType.f_20495_, X - 10, 100);
		seedLevel(Game.seed(r -> roll(r, 0.03, false) && roll(r, 0.04, false) && r.nextDouble() > 0.5));
		kill(spared);
		assertEquals(0, around(EvokerFangs.class, 100).size());
		LivingEntity witch = spawn(EntityType.f_20495_, X, 100);
		seedLevel(Game.seed(r -> roll(r, 0.03, false) && roll(r, 0.04, false) && r.nextDouble() <= 0.5));
		kill(witch);
		assertEquals(8, around(EvokerFangs.class, 100).size());
		Game.ticks(6);
		assertEquals(32, around(EvokerFangs.class, 100).size());
	}

	/**
	 * The same two missed drop rolls come first; a third double of 0.10 or more adds no explosion,
	 * while below 0.10 exactly one is added with radius 4.0 and interaction NONE, plus one
	 * LargeFireball and m_20094_ of 140 on the blaze. Counting from the list size taken before
	 * keeps earlier explosions out of the check.
	 */
	@Test
	void blazeBurst() {
		LivingEntity calm = spawn(EntityType.f_20551_, X, 110);
		int explosions = level().explosions.size();
		seedLevel(Game.seed(r -> roll(r, 0.03, false) && roll(r, 0.04, false) && r.nextDouble() >= 0.10));
		kill(calm);
		assertEquals(explosions, level().explosions.size());
		LivingEntity blaze = spawn(EntityType.f_20551_, X + 5, 110);
		seedLevel(Game.seed(r -> roll(r, 0.03, false) && roll(r, 0.04, false) && r.nextDouble() < 0.10));
		kill(blaze);
		assertEquals(explosions + 1, level().explosions.size());
		var blast = level().explosions.get(explosions);
		assertEquals(4.0F, blast.radius);
		assertEquals(Level.ExplosionInteraction.NONE, blast.interaction);
		assertEquals(1, around(LargeFireball.class, 110).size());
		assertEquals(140, blaze.m_20094_());
	}

	/** An evoker of its own with a target at the distance, its random seeded, ticked until its spell goal has cast. */
	private static Evoker cast(double z, double distance, long seed, boolean omen) {
		Game.floor(BlockPos.m_274561_(X, 63, z), 24);
		// The player name carries z, so each call in one test joins a differently named player.
		ServerPlayer target = Game.join("Spell" + (int) z, X + distance, 64, z);
		Evoker evoker = spawn(EntityType.f_20568_, X, z);
		if (omen) {
			evoker.getPersistentData().m_128379_("IsVeredicto", true);
			evoker.m_6593_(Component.m_237113_("Omen Leader"));
		}
		// Reseeded after spawn's own reseed, so the spell goal's draws come from the given seed.
		evoker.m_217043_().m_188584_(seed);
		evoker.m_6710_(target);
		return evoker;
	}

	private static int warmup(Evoker evoker, Predicate<Evoker> cast) {
		// Allows up to 80 ticks; returns the tick on which the check first holds, or -1 if it
		// never does.
		for (int t = 1; t <= 80; t++) {
			Game.ticks(1);
			if (cast.test(evoker))
				return t;
		}
		return -1;
	}

	/**
	 * A first float of 0.25 or more with a false boolean at 16 blocks yields 16 fangs on warmup
	 * tick 58; the spell is NONE 26 ticks later and still 98 ticks after that, then FANGS again
	 * within the next 62. The omen leader at 9 blocks is on FANGS after one tick and a
	 * LargeFireball appears 33 ticks later. At 5 blocks a true boolean yields 12 fangs and a false
	 * one 5 falling pointed dripstone, 10 four ticks later, all above y 64.
	 */
	@Test
	void evokerSpellsByDistance() {
		long line = Game.seed(r -> r.nextFloat() >= 0.25F && !r.nextBoolean());
		Evoker far = cast(120, 16, line, false);
		int t = warmup(far, e -> around(EvokerFangs.class, 120).size() > 0);
		assertEquals(SpellcasterIllager.IllagerSpell.FANGS, far.m_33737_());
		assertEquals(16, around(EvokerFangs.class, 120).size());
		assertEquals(58, t, "30 goal ticks, the selector ticking the goal every other tick");
		Game.ticks(26);
		assertEquals(SpellcasterIllager.IllagerSpell.NONE, far.m_33737_());
		Game.ticks(98);
		assertEquals(SpellcasterIllager.IllagerSpell.NONE, far.m_33737_());
		Game.ticks(62);
		assertEquals(SpellcasterIllager.IllagerSpell.FANGS, far.m_33737_());

		Evoker mid = cast(150, 9, Game.seed(r -> r.nextFloat() >= 0.25F), true);
		Game.ticks(1);
		assertEquals(SpellcasterIllager.IllagerSpell.FANGS, mid.m_33737_());
		assertEquals(33, warmup(mid, e -> around(LargeFireball.class, 150).size() > 0));

		Evoker near = cast(180, 5, Game.seed(r -> r.nextFloat() >= 0.25F && r.nextBoolean()), false);
		warmup(near, e -> around(EvokerFangs.class, 180).size() > 0);
		assertEquals(12, around(EvokerFangs.class, 180).size());

		Evoker stalactites = cast(-180, 5, Game.seed(r -> r.nextFloat() >= 0.25F && !r.nextBoolean()), false);
		warmup(stalactites, e -> around(FallingBlockEntity.class, -180).size() > 0);
		assertEquals(5, around(FallingBlockEntity.class, -180).size());
		Game.ticks(4);
		List<FallingBlockEntity> drops = around(FallingBlockEntity.class, -180);
		assertEquals(10, drops.size());
		assertTrue(drops.stream().allMatch(d -> d.m_20240_(new CompoundTag()).m_128469_("BlockState").m_128461_("Name").equals("minecraft:pointed_dripstone") && d.m_20186_() > 64));
	}

	/**
	 * A first float below 0.25 gives SUMMON_VEX; the loop waits up to 200 ticks for f_19597_ on
	 * the target, which must then be amplifier 2 for 120 ticks with health 15, 5 below a player's
	 * 20, and no falling block may remain in the lane. The second evoker gets f_50050_ 3 blocks
	 * above its eye height, which must still stand after 60 ticks.
	 */
	@Test
	void evokerIceThrowHitsTheTarget() {
		Evoker evoker = cast(-30, 8, Game.seed(r -> r.nextFloat() < 0.25F), false);
		LivingEntity target = evoker.m_5448_();
		Game.ticks(1);
		assertEquals(SpellcasterIllager.IllagerSpell.SUMMON_VEX, evoker.m_33737_());
		for (int i = 0; i < 200 && target.m_21124_(MobEffects.f_19597_) == null; i++)
			Game.ticks(1);
		effect(target, MobEffects.f_19597_, 2, 120);
		assertEquals(15.0F, target.m_21223_());
		assertTrue(around(FallingBlockEntity.class, -30).isEmpty());

		Evoker roofed = cast(-240, 8, Game.seed(r -> r.nextFloat() < 0.25F), false);
		BlockPos leaves = BlockPos.m_274561_(X, roofed.m_20188_() + 3, -240);
		level().m_7731_(leaves, Blocks.f_50050_.m_49966_(), 3);
		Game.ticks(60);
		assertTrue(level().m_8055_(leaves).m_60713_(Blocks.f_50050_), "no ice is conjured out of the leaves above");
		level().m_7731_(leaves, Blocks.f_50016_.m_49966_(), 3);
	}

	/**
	 * With CustomEvokerSpellGoal passed to m_262460_, a target 2 blocks toward -x and a first
	 * float of 0.5 or more, the evoker stays at X for 2 ticks. Reseeded below 0.5, within 40 ticks
	 * it moves toward +x, away from the target, by 8 to 16 blocks give or take 3, and stays at y
	 * 64.
	 */
	@Test
	void evokerTeleportsAwayFromACloseTarget() {
		Game.floor(BlockPos.m_274561_(X, 63, -60), 24);
		ServerPlayer target = Game.join("Teleport", X - 2, 64, -60);
		Evoker evoker = spawn(EntityType.f_20568_, X, -60);
		evoker.f_21345_.m_262460_(g -> g instanceof CustomEvokerSpellGoal);
		evoker.m_6710_(target);
		evoker.m_217043_().m_188584_(Game.seed(r -> r.nextFloat() >= 0.5F));
		Game.ticks(2);
		assertEquals(X, evoker.m_20185_());
		evoker.m_217043_().m_188584_(Game.seed(r -> r.nextFloat() < 0.5F));
		Game.ticks(40);
		double moved = evoker.m_20185_() - X;
		assertTrue(moved >= 8 - 3 && moved <= 16 + 3, "moved " + moved);
		assertEquals(64.0, evoker.m_20186_());
	}

	/** A ghast with a target 20 blocks away whose first volley rolls the mode; ticked to its warning, then to its fire. */
	private Ghast ghast(double z, int mode) {
		// ghastVolleys calls this three times in one test on lanes 20 apart, so clearing first
		// keeps one volley's fireballs out of the next lane's counts.
		clean();
		ServerPlayer target = Game.join("Ghast" + (int) z, X + 20, 64, z);
		Ghast ghast = spawn(EntityType.f_20453_, X, z);
		ghast.m_6034_(X, 70, z);
		// The first float picks the mode: below 0.34 gives 0, below 0.67 gives 1, otherwise 2;
		// e.g. 0.5 gives 1.
		ghast.m_217043_().m_188584_(Game.seed(r -> {
			float f = r.nextFloat();
			return (f < 0.34F ? 0 : f < 0.67F ? 1 : 2) == mode;
		}));
		ghast.m_6710_(target);
		List<Integer> events = level().levelEvents;
		// Only events after this index count, so older events cannot end the wait; then 9 ticks
		// pass with no fireball and charging set, and it clears on the tenth.
		int before = events.size();
		for (int t = 0; t < 30 && !events.subList(before, events.size()).contains(1015); t++)
			Game.ticks(1);
		assertTrue(events.subList(before, events.size()).contains(1015));
		Game.ticks(9);
		assertTrue(around(LargeFireball.class, z).isEmpty());
		assertTrue(Game.flag(ghast, Ghast.class, "charging"), "charging from the warning");
		Game.ticks(1);
		assertFalse(Game.flag(ghast, Ghast.class, "charging"));
		return ghast;
	}

	/**
	 * Counts the 1016 entries recorded from the given index on.
	 */
	private static long shots(int since) {
		List<Integer> events = level().levelEvents;
		return events.subList(since, events.size()).stream().filter(e -> e == 1016).count();
	}

	/**
	 * Mode 1 fires 3 fireballs whose angles, atan2 of f_36815_ over f_36813_ in degrees, sort
	 * exactly 18 degrees apart, and the second 1016 event comes 60 ticks after the first. Mode 0
	 * fires one and reaches 3 after 16 more ticks. Mode 2 fires 3, each with m_20068_ true.
	 */
	@Test
	void ghastVolleys() {
		int before = level().levelEvents.size();
		ghast(-90, 1);
		List<LargeFireball> fan = around(LargeFireball.class, -90);
		assertEquals(3, fan.size());
		List<Double> yaws = fan.stream().map(f -> Math.toDegrees(Math.atan2(f.f_36815_, f.f_36813_))).sorted().toList();
		assertEquals(18.0, yaws.get(1) - yaws.get(0), 1e-6);
		assertEquals(18.0, yaws.get(2) - yaws.get(1), 1e-6);
		assertEquals(1, shots(before));
		Game.ticks(59);
		assertEquals(1, shots(before));
		Game.ticks(1);
		assertEquals(2, shots(before));

		ghast(-110, 0);
		assertEquals(1, around(LargeFireball.class, -110).size());
		Game.ticks(16);
		assertEquals(3, around(LargeFireball.class, -110).size());

		ghast(-130, 2);
		List<LargeFireball> spiral = around(LargeFireball.class, -130);
		assertEquals(3, spiral.size());
		assertTrue(spiral.stream().allMatch(Entity::m_20068_));
	}

	/**
	 * Each seed's rolls line up in order with the expected items: the overworld zombie hits 0.03
	 * and 0.04 for LIFE_ESSENCE and CHROMA_DUST; the nether spider hits 0.02, misses 0.04, then
	 * hits 0.10 and 0.035; the end shulker hits 0.01, misses 0.04 and hits 0.02; the overworld
	 * phantom misses 0.03, 0.04 and 0.025 and drops nothing.
	 */
	@Test
	void mobDropsByDimensionAndType() {
		ServerLevel nether = Game.level(Level.f_46429_);
		ServerLevel end = Game.level(Level.f_46430_);
		LivingEntity zombie = spawn(EntityType.f_20501_, X, -120);
		seedLevel(Game.seed(r -> roll(r, 0.03, true) && roll(r, 0.04, true)));
		kill(zombie);
		assertDrops(level(), zombie, LifeBeyondModItems.LIFE_ESSENCE.get(), LifeBeyondModItems.CHROMA_DUST.get());

		LivingEntity spider = spawn(nether, EntityType.f_20479_, X, 64, -140);
		nether.f_46441_.m_188584_(Game.seed(r -> roll(r, 0.02, true) && roll(r, 0.04, false) && roll(r, 0.10, true) && roll(r, 0.035, true)));
		kill(spider);
		assertDrops(nether, spider, LifeBeyondModItems.AGONY_ESSENCE.get(), LifeBeyondModItems.SPIDER_FANG.get(), LifeBeyondModItems.SPIDER_HEART.get());

		LivingEntity shulker = spawn(end, EntityType.f_20521_, X, 64, -160);
		end.f_46441_.m_188584_(Game.seed(r -> roll(r, 0.01, true) && roll(r, 0.04, false) && roll(r, 0.02, true)));
		kill(shulker);
		assertDrops(end, shulker, LifeBeyondModItems.VOID_ESSENCE.get(), LifeBeyondModItems.BROKEN_SHULKER_SHELL.get());

		LivingEntity none = spawn(EntityType.f_20509_, X + 20, -120);
		seedLevel(Game.seed(r -> roll(r, 0.03, false) && roll(r, 0.04, false) && roll(r, 0.025, false)));
		kill(none);
		assertDrops(level(), none);
	}

	/**
	 * Searches the body's box grown by m_82400_(1), compares item types in the listed order, and
	 * requires m_41613_ of 1 on every stack; passing no items means no item entity may be there.
	 */
	private static void assertDrops(ServerLevel level, Entity dead, Item... items) {
		List<ItemEntity> drops = level.m_6443_(ItemEntity.class, dead.m_20191_().m_82400_(1), e -> true);
		assertEquals(List.of(items), drops.stream().map(i -> i.m_32055_().m_41720_()).toList());
		assertTrue(drops.stream().allMatch(i -> i.m_32055_().m_41613_() == 1));
	}
}
