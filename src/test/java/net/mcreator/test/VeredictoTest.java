/*
 * Exercises the Veredicto elite mobs on the live overworld near x 5100: which spawns turn into
 * named variants, the stats and gear they get, and each variant's abilities, loot and cleanup.
 * Spawn outcomes are pinned by seeds from Game.seed, whose predicates state, in order, the random
 * draws a case needs. The seed goes either on the mob's own random or on the level random just
 * before the call that rolls. clean() runs after every test and removes each entity in a wide box
 * around X except Game.player(), so counts from around() start from an empty area. Tests that
 * change the day time save it first and restore it in a finally block.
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
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.mcreator.test.entity.StormSphereEntity;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.mcreator.test.init.LifeBeyondModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.ShriekParticleOption;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

class VeredictoTest {
	/**
	 * Every test places its entities relative to this x, and both clean() and around() centre
	 * their boxes on it.
	 */
	private static final double X = 5100;

	private static ServerLevel level() {
		return Game.overworld();
	}

	/**
	 * Seed whose first draw is under chance; below(0.05), for example, passes a 5% roll.
	 */
	private static long below(double chance) {
		return Game.seed(r -> r.nextDouble() < chance);
	}

	/**
	 * First draw above 0.5, well over every variant chance used here (the highest is 0.35), so
	 * mobs spawned with it stay plain.
	 */
	private static final long PLAIN = Game.seed(r -> r.nextDouble() > 0.5);

	private static <T extends Entity> T spawn(EntityType<T> type, double x, double z, long seed) {
		return Game.spawn(type, x, 64, z, seed);
	}

	/** A mob the spawner left plain, flagged and named as the spawner flags and names its Veredictos. */
	private static <T extends Mob> T veredicto(EntityType<T> type, double x, double z, String name) {
		T mob = spawn(type, x, z, PLAIN);
		// Only the flag and the name are set, with no attribute bonuses or effects, so tests built
		// on this helper check behaviour keyed to the flag and name alone.
		mob.getPersistentData().m_128379_("IsVeredicto", true);
		mob.m_6593_(Component.m_237113_(name));
		return mob;
	}

	private static <T extends Entity> List<T> around(Class<T> type, double z) {
		// The box spans X±60 and z±30, from y 0 to 200, and accepts every entity of the given
		// class.
		return level().m_6443_(type, new AABB(X - 60, 0, z - 30, X + 60, 200, z + 30), e -> true);
	}

	private static String name(Entity e) {
		// Returns null for an entity without a custom name, which is how the tests tell plain mobs
		// from variants.
		return e.m_7770_() == null ? null : e.m_7770_().getString();
	}

	private static double base(LivingEntity e, Attribute a) {
		return e.m_21051_(a).m_22115_();
	}

	private static double bonus(LivingEntity e, Attribute a, int n) {
		// n becomes the last hex digit of a fixed UUID, so 2, 3 and 4 each select a different
		// modifier on the attribute.
		return e.m_21051_(a).m_22111_(UUID.fromString("5b1f0a10-77c2-4d31-9e55-aa000000000" + n)).m_22218_();
	}

	private static void effect(LivingEntity e, MobEffect effect, int amplifier) {
		assertNotNull(e.m_21124_(effect), effect.toString());
		assertEquals(amplifier, e.m_21124_(effect).m_19564_());
	}

	private static void kill(LivingEntity e) {
		e.f_19802_ = 0;
		// 1000 is far above any max health in this class (the highest is the ender's 250), so one
		// call is enough.
		e.m_6469_(level().m_269111_().m_269264_(), 1000);
	}

	private static long count(List<?> list, int from, Predicate<Object> p) {
		// Counts only the entries from index from to the end, so callers record the list size
		// before acting and see only the new sends.
		return list.subList(from, list.size()).stream().filter(p).count();
	}

	@AfterEach
	void clean() {
		// ServerPlayers added through Game.join leave through the server's player list; every
		// other entity is removed with m_146870_.
		for (Entity e : level().m_6443_(Entity.class, new AABB(X - 100, -64, -200, X + 100, 320, 200), e -> e != Game.player()))
			if (e instanceof ServerPlayer p)
				Game.SERVER.m_6846_().remove(p);
			else
				e.m_146870_();
	}

	@Test
	void vrdVariantsUndeadAndTheDayScale() {
		// The day time is saved because the day-scale checks below move it to days 5, 6, 35 and
		// 36; finally puts it back even when an assertion fails.
		long time = level().m_46468_();
		try {
			level().m_8615_(1000);
			LivingEntity plain = spawn(EntityType.f_20501_, X, 0, PLAIN);
			// A first draw of at most 0.01 takes the Undead branch at the base 1% rate that
			// applies at time 1000.
			LivingEntity zombie = spawn(EntityType.f_20501_, X + 2, 0, Game.seed(r -> r.nextDouble() <= 0.01));
			assertEquals("Undead Veredicto", name(zombie));
			assertTrue(zombie.getPersistentData().m_128471_("IsVeredicto"));
			assertNull(name(plain));
			// 45 more max health than an identical plain zombie, and current health equal to max,
			// so health is refilled after the bonus.
			assertEquals(plain.m_21233_() + 45, zombie.m_21233_());
			assertEquals(zombie.m_21233_(), zombie.m_21223_());
			// The three modifiers are told apart by the digit bonus() appends to the UUID: 10, 4
			// and 6.
			assertEquals(10.0, bonus(zombie, Attributes.f_22284_, 2));
			assertEquals(4.0, bonus(zombie, Attributes.f_22285_, 3));
			assertEquals(6.0, bonus(zombie, Attributes.f_22281_, 4));
			// Speed is 1.6 times that of the plain zombie; the 1e-9 tolerance absorbs
			// floating-point error.
			assertEquals(plain.m_21133_(Attributes.f_22279_) * 1.6, zombie.m_21133_(Attributes.f_22279_), 1e-9);
			effect(zombie, MobEffects.f_19607_, 0);
			// Each of the four armour slots must hold an ArmorItem whose material is not LEATHER,
			// GOLD or CHAIN, and the failure message names the slot and the item.
			for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
				Item armour = zombie.m_6844_(slot).m_41720_();
				assertTrue(armour instanceof ArmorItem a && a.m_40401_() != ArmorMaterials.LEATHER && a.m_40401_() != ArmorMaterials.GOLD
						&& a.m_40401_() != ArmorMaterials.CHAIN, slot + ": " + armour);
			}

			// A draw in (0.01, 0.02] tells a 1% rate from a 2% one: on day 5 (time 4*24000+100)
			// the zombie stays plain, and on day 6 it becomes Undead.
			long two = Game.seed(r -> {
				double d = r.nextDouble();
				return d > 0.01 && d <= 0.02;
			});
			level().m_8615_(4 * 24000 + 100);
			assertNull(name(spawn(EntityType.f_20501_, X + 4, 0, two)), "day 5: 1%");
			level().m_8615_(5 * 24000 + 100);
			assertEquals("Undead Veredicto", name(spawn(EntityType.f_20501_, X + 6, 0, two)), "day 6: 2%");
			// In the same way, a draw in (0.04, 0.05] shows the rate is 4% on day 35 and 5% on day
			// 36.
			long five = Game.seed(r -> {
				double d = r.nextDouble();
				return d > 0.04 && d <= 0.05;
			});
			level().m_8615_(34 * 24000 + 100);
			assertNull(name(spawn(EntityType.f_20501_, X + 8, 0, five)), "day 35: 4%");
			level().m_8615_(35 * 24000 + 100);
			assertEquals("Undead Veredicto", name(spawn(EntityType.f_20501_, X + 10, 0, five)), "day 36: 5%");

			// Built by hand so that the name and the seed are set before m_7967_ adds the mob. The
			// seed passes the 1% roll, yet no IsVeredicto flag appears, so custom-named mobs are
			// left alone.
			Mob named = EntityType.f_20501_.m_20615_(level());
			named.m_6034_(X + 12, 64, 0);
			named.m_6593_(Component.m_237113_("Bob"));
			named.m_217043_().m_188584_(Game.seed(r -> r.nextDouble() <= 0.01));
			level().m_7967_(named);
			assertFalse(named.getPersistentData().m_128471_("IsVeredicto"));
		} finally {
			level().m_8615_(time);
		}
	}

	@Test
	void vrdVariantsSkeletalBowGetsRangedAi() {
		long time = level().m_46468_();
		try {
			level().m_8615_(1000);
			// The three draws are: the variant roll at 0.01 or less, a second draw under 0.85, and
			// a third under 0.5 for the archer. The fencer's seed differs only in the third draw
			// (0.5 or more), and that draw decides the bow and the ranged goal.
			Mob archer = spawn(EntityType.f_20524_, X, 10, Game.seed(r -> r.nextDouble() <= 0.01 && r.nextDouble() < 0.85 && r.nextDouble() < 0.5));
			assertEquals("Skeletal Veredicto", name(archer));
			assertTrue(archer.m_21205_().m_41720_() instanceof BowItem);
			assertTrue(archer.f_21345_.m_148105_().stream().anyMatch(w -> w.m_26015_() instanceof RangedBowAttackGoal));
			Mob fencer = spawn(EntityType.f_20524_, X + 3, 10, Game.seed(r -> r.nextDouble() <= 0.01 && r.nextDouble() < 0.85 && r.nextDouble() >= 0.5));
			assertFalse(fencer.m_21205_().m_41720_() instanceof BowItem);
			assertFalse(fencer.f_21345_.m_148105_().stream().anyMatch(w -> w.m_26015_() instanceof RangedBowAttackGoal));
		} finally {
			level().m_8615_(time);
		}
	}

	private static Pillager captain(double x, long seed) {
		// Built by hand so that m_33075_(true) is applied and the mob's own random is seeded
		// before m_7967_ adds it; the leader roll is read from that random.
		Pillager p = EntityType.f_20513_.m_20615_(level());
		p.m_6034_(x, 64, 20);
		p.m_33075_(true);
		p.m_217043_().m_188584_(seed);
		level().m_7967_(p);
		return p;
	}

	@Test
	void vrdOmenLeader() {
		// A first draw of at most 0.35 makes an Omen Leader, with 24 + 45 = 69 max health.
		Pillager leader = captain(X, Game.seed(r -> r.nextDouble() <= 0.35));
		assertEquals("Omen Leader", name(leader));
		assertEquals(24.0 + 45, leader.m_21233_());
		assertEquals(12.0, bonus(leader, Attributes.f_22284_, 2));
		assertEquals(5.0, bonus(leader, Attributes.f_22285_, 3));
		assertFalse(leader.m_6844_(EquipmentSlot.CHEST).m_41619_());
		// A draw over 0.35 leaves the captain unnamed.
		assertNull(name(captain(X + 3, Game.seed(r -> r.nextDouble() > 0.35))));
	}

	@Test
	void vrdFuegoIgnoresKnockback() {
		// below(0.05) passes the blaze's 5% roll.
		Mob blaze = spawn(EntityType.f_20551_, X, 30, below(0.05));
		assertEquals("Fuego Veredicto", name(blaze));
		assertTrue(blaze.getPersistentData().m_128471_("IsVeredicto"));
		assertEquals(100.0, blaze.m_21233_());
		assertEquals(100.0F, blaze.m_21223_());
		// Unlike the Undead bonuses, the Fuego's stats are checked as base values, not as
		// modifiers.
		assertEquals(20.0, base(blaze, Attributes.f_22284_));
		assertEquals(0.3, base(blaze, Attributes.f_22279_));
		assertEquals(1.0, base(blaze, Attributes.f_22278_));
		assertTrue(blaze.getPersistentData().m_128471_("VrdNoKnockback"));
		// A push of strength 2 leaves the velocity exactly zero, because the VrdNoKnockback flag
		// is set.
		blaze.m_147240_(2.0, 1.0, 0.0);
		assertEquals(Vec3.f_82478_, blaze.m_20184_());
		assertNull(name(spawn(EntityType.f_20551_, X + 3, 30, Game.seed(r -> r.nextDouble() >= 0.05))));
	}

	@Test
	void vrdEnder() {
		// Sizes are recorded first, so only what this spawn sends is counted: exactly one birth
		// sound and one THUNDERING particle send.
		int sounds = level().sentSounds.size(), particles = level().sentParticles.size();
		// below(0.03) passes the enderman's 3% roll.
		Mob ender = spawn(EntityType.f_20566_, X, 40, below(0.03));
		assertEquals("Ender Veredicto", name(ender));
		assertEquals(250.0, ender.m_21233_());
		assertEquals(250.0F, ender.m_21223_());
		assertEquals(40.0, base(ender, Attributes.f_22284_));
		assertEquals(15.0, base(ender, Attributes.f_22281_));
		assertEquals(0.1, base(ender, Attributes.f_22279_));
		assertEquals(1, count(level().sentSounds, sounds, s -> s == LifeBeyondModSounds.VEREDICTO_BIRTH.get()));
		assertEquals(1, count(level().sentParticles, particles, p -> ((ServerLevel.SentParticles) p).options() == LifeBeyondModParticleTypes.THUNDERING.get()));
	}

	@Test
	void vrdArachne() {
		// The spider's 5% branch names it and sets ArachneMutation but not IsVeredicto.
		Mob spider = spawn(EntityType.f_20479_, X, 50, below(0.05));
		assertEquals("Arachne Mutation", name(spider));
		assertTrue(spider.getPersistentData().m_128471_("ArachneMutation"));
		assertFalse(spider.getPersistentData().m_128471_("IsVeredicto"));
		assertEquals(25.0, spider.m_21233_());
		assertEquals(25.0F, spider.m_21223_());
		// Amplifier 4 on the first effect and 0 on the other two.
		effect(spider, MobEffects.f_19596_, 4);
		effect(spider, MobEffects.f_19606_, 0);
		effect(spider, MobEffects.f_19600_, 0);
		assertNull(name(spawn(EntityType.f_20479_, X + 3, 50, Game.seed(r -> r.nextDouble() >= 0.05))));
	}

	@Test
	void vrdAuraEverySecondTick() {
		Mob veredicto = veredicto(EntityType.f_20501_, X, 60, "Undead Veredicto");
		Mob arachne = spawn(EntityType.f_20479_, X + 3, 60, below(0.05));
		Mob plain = spawn(EntityType.f_20501_, X + 6, 60, PLAIN);
		// Over four ticks each of the two marked mobs gets two sends with count 3 at its own x,
		// which is one send every second tick; the plain zombie gets none. The mobs stand 3 blocks
		// apart on x, so matching on x attributes each send to one mob. The arachne counts even
		// though it is not flagged IsVeredicto.
		int from = level().sentParticles.size();
		Game.ticks(4);
		for (Mob mob : List.of(veredicto, arachne, plain))
			assertEquals(mob == plain ? 0 : 2, count(level().sentParticles, from, o -> o instanceof ServerLevel.SentParticles p
					&& p.options() == ParticleTypes.f_235898_ && p.x() == mob.m_20185_() && p.count() == 3));
	}

	@Test
	void enderAngerSpeedFollowsTheTarget() {
		ServerPlayer target = Game.join("Angry", X + 10, 64, 70);
		EnderMan ender = veredicto(EntityType.f_20566_, X, 70, "Ender Veredicto");
		int from = level().sentParticles.size();
		// With a target, base speed goes from 0.1 to 0.5 within four ticks and exactly one
		// BUFFSPARK is sent, so the spark marks the change instead of repeating. One tick without
		// a target brings the speed back to 0.1.
		ender.m_6710_(target);
		Game.ticks(4);
		assertEquals(0.5, base(ender, Attributes.f_22279_));
		assertEquals(1, count(level().sentParticles, from, p -> ((ServerLevel.SentParticles) p).options() == LifeBeyondModParticleTypes.BUFFSPARK.get()));
		ender.m_6710_(null);
		Game.ticks(1);
		assertEquals(0.1, base(ender, Attributes.f_22279_));
	}

	@Test
	void enderStrikeAtTheSpotItLeft() {
		EnderMan ender = veredicto(EntityType.f_20566_, X, 80, "Ender Veredicto");
		ServerPlayer near = Game.join("StruckNear", X + 5, 64, 80);
		ServerPlayer far = Game.join("StruckFar", X - 20, 64, 80);
		Mob ally = veredicto(EntityType.f_20501_, X + 3, 80, "Undead Veredicto");
		// This enderman is linked to the ender only through its UUID stored under
		// veredicto_recruited_by.
		Mob recruit = spawn(EntityType.f_20566_, X, 83, PLAIN);
		recruit.getPersistentData().m_128362_("veredicto_recruited_by", ender.m_20148_());
		// The first tick lets the ender register at (X, 80) before it is moved 8 blocks to z 72.
		Game.ticks(1);
		int sounds = level().sentSounds.size();
		ender.m_6034_(X, 64, 72);
		Game.ticks(1);
		// The strike lands at the spot the ender left. near, 5 blocks from that spot, drops from
		// 20 to 12. far, 20 blocks away, is untouched, and so are the flagged ally and the linked
		// recruit.
		assertEquals(12.0F, near.m_21223_());
		assertEquals(20.0F, far.m_21223_());
		assertEquals(ally.m_21233_(), ally.m_21223_());
		assertEquals(recruit.m_21233_(), recruit.m_21223_());
		// The strike starts a 40-tick cooldown and sends exactly one of the three thunder sounds.
		assertEquals(40, ender.getPersistentData().m_128451_("veredicto_strike_cd"));
		Set<SoundEvent> thunder = Set.of(LifeBeyondModSounds.THUNDER4.get(), LifeBeyondModSounds.THUNDER5.get(), LifeBeyondModSounds.THUNDER6.get());
		assertEquals(1, count(level().sentSounds, sounds, thunder::contains));
		near.f_19802_ = 0;
		// Moving the ender the same 8 blocks back while the cooldown runs leaves near at 12.
		ender.m_6034_(X, 64, 80);
		Game.ticks(1);
		assertEquals(12.0F, near.m_21223_(), "cooling down");
	}

	@Test
	void enderVeilOnNonVeredictoVictims() {
		EnderMan ender = veredicto(EntityType.f_20566_, X, 90, "Ender Veredicto");
		ServerPlayer veiled = Game.join("Veiled", X + 2, 64, 90);
		ServerPlayer spared = Game.join("NotVeiled", X - 2, 64, 90);
		Mob ally = veredicto(EntityType.f_20501_, X, 93, "Undead Veredicto");
		// hit: the level's first double is over 0.25, then a float under 0.35. The seed is set on
		// the level random right before each m_7327_ call.
		long hit = Game.seed(r -> r.nextDouble() > 0.25 && r.nextFloat() < 0.35F);
		level().f_46441_.m_188584_(hit);
		ender.m_7327_(veiled);
		// The veil is applied with amplifier 1 for 100 ticks.
		effect(veiled, LifeBeyondModMobEffects.END_VEIL.get(), 1);
		assertEquals(100, veiled.m_21124_(LifeBeyondModMobEffects.END_VEIL.get()).m_19557_());
		// A float of 0.35 or more means no veil.
		level().f_46441_.m_188584_(Game.seed(r -> r.nextDouble() > 0.25 && r.nextFloat() >= 0.35F));
		ender.m_7327_(spared);
		assertNull(spared.m_21124_(LifeBeyondModMobEffects.END_VEIL.get()));
		// Reusing hit on a flagged ally shows that the veil skips other Veredictos even when the
		// rolls pass.
		level().f_46441_.m_188584_(hit);
		ender.m_7327_(ally);
		assertNull(ally.m_21124_(LifeBeyondModMobEffects.END_VEIL.get()));
	}

	@Test
	void enderRecruitsTheThreeNearest() {
		ServerPlayer target = Game.join("Recruiter", X + 30, 64, 100);
		EnderMan ender = veredicto(EntityType.f_20566_, X, 100, "Ender Veredicto");
		// These endermen stand 5, 10, 15 and 20 blocks from the ender, so the list order runs from
		// nearest to farthest.
		List<EnderMan> others = List.of(spawn(EntityType.f_20566_, X + 5, 100, PLAIN), spawn(EntityType.f_20566_, X - 10, 100, PLAIN),
				spawn(EntityType.f_20566_, X, 115, PLAIN), spawn(EntityType.f_20566_, X - 20, 100, PLAIN));
		ender.m_6710_(target);
		Game.ticks(1);
		for (int i = 0; i < 4; i++) {
			EnderMan e = others.get(i);
			// The three nearest take the ender's target, with 1200 on m_6784_ less one tick, and
			// with staredAt set; the fourth stays untouched.
			assertSame(i < 3 ? target : null, e.m_5448_(), "enderman " + i);
			assertEquals(i < 3 ? 1199 : 0, e.m_6784_(), "1200, then its own tick");
			assertEquals(i < 3, Game.flag(e, EnderMan.class, "staredAt"), "a recruit against a player is stared at");
		}
		// The ender keeps one list entry per recruit.
		assertEquals(3, ender.getPersistentData().m_128437_("veredicto_recruits", 8).size());
	}

	@Test
	void fuegoSpheresEveryHundredOrSoTicks() {
		ServerPlayer target = Game.join("Spheres", X + 10, 64, 110);
		Mob fuego = veredicto(EntityType.f_20551_, X, 110, "Fuego Veredicto");
		fuego.m_6710_(target);
		Game.ticks(1);
		// The cooldown is rolled between 100 and 140 on the first targeted tick. After exactly cd
		// further ticks no sphere exists, and the next tick releases all 12 at once; with cd 120,
		// for example, that is the 121st tick after the reading.
		int cd = fuego.getPersistentData().m_128451_("fuego_sphere_cd");
		assertTrue(cd >= 100 && cd <= 140, "cooldown " + cd);
		Game.ticks(cd);
		assertTrue(around(StormSphereEntity.class, 110).isEmpty());
		Game.ticks(1);
		assertEquals(12, around(StormSphereEntity.class, 110).size());
	}

	@Test
	void fuegoFireballRing() {
		Mob fuego = veredicto(EntityType.f_20551_, X, 120, "Fuego Veredicto");
		// Adding any SmallFireball owned by the Fuego adds 32 ring fireballs tagged FuegoRing (33
		// with the trigger) and starts a 20-tick cooldown.
		level().m_7967_(new SmallFireball(level(), fuego, 1, 0, 0));
		Predicate<SmallFireball> ring = f -> f.getPersistentData().m_128471_("FuegoRing");
		assertEquals(32, around(SmallFireball.class, 120).stream().filter(ring).count());
		assertEquals(33, around(SmallFireball.class, 120).size());
		assertEquals(20, fuego.getPersistentData().m_128451_("fuego_fireball_cd"));
		// A second fireball inside the cooldown adds no new ring, so the tagged count stays at 32.
		level().m_7967_(new SmallFireball(level(), fuego, 1, 0, 0));
		assertEquals(32, around(SmallFireball.class, 120).stream().filter(ring).count());
	}

	@Test
	void fuegoDeathBlastColumn() {
		Mob fuego = veredicto(EntityType.f_20551_, X, 130, "Fuego Veredicto");
		fuego.m_6034_(X, 80, 130);
		int from = level().explosions.size();
		// The kill adds one explosion at once, and the other eight follow during the 16 ticks.
		kill(fuego);
		assertEquals(from + 1, level().explosions.size());
		Game.ticks(16);
		var blasts = level().explosions.subList(from, level().explosions.size());
		assertEquals(9, blasts.size());
		for (int i = 0; i < 9; i++) {
			// Blast i is expected at 72 + 2.75·i within 1.2: index 0 is the kill's blast at about
			// 72, and index 8 is at about 94. Every radius is between 2.6 and 4.4, and every blast
			// uses TNT interaction.
			assertEquals(80 - 8 + i * 2.75, blasts.get(i).y, 1.2);
			assertTrue(blasts.get(i).radius >= 2.6F && blasts.get(i).radius <= 4.4F);
			assertEquals(Level.ExplosionInteraction.TNT, blasts.get(i).interaction);
		}
	}

	@Test
	void decayedBladeSetupAndRangedVolleys() {
		Game.floor(BlockPos.m_274561_(X, 63, 140), 24);
		ServerPlayer target = Game.join("BladePrey", X + 15, 64, 140);
		WitherSkeleton blade = veredicto(EntityType.f_20497_, X, 140, "Decayed Blade Veredicto");
		blade.m_6710_(target);
		int sounds = level().sentSounds.size();
		Game.ticks(1);
		// The follow range is rolled between 64 and 75 on the first tick and is unchanged nine
		// ticks later, so it is set once.
		double range = base(blade, Attributes.f_22277_);
		assertTrue(range >= 64 && range <= 75, "follow range " + range);
		Game.ticks(9);
		assertEquals(range, base(blade, Attributes.f_22277_));
		// Ten targeted ticks leave exactly one DecayedBladeRangedGoal, not one added per tick.
		assertEquals(1, blade.f_21345_.m_148105_().stream().filter(w -> w.m_26015_() instanceof DecayedBladeRangedGoal).count());
		// Three f_12558_ sounds are sent within the first ten ticks.
		assertEquals(3, count(level().sentSounds, sounds, s -> s == SoundEvents.f_12558_));
		// The blade paths to a point about 15 blocks from its prey.
		Vec3 to = blade.m_21573_().target;
		assertEquals(15.0, Math.hypot(to.f_82479_ - target.m_20185_(), to.f_82481_ - target.m_20189_()), 1.0);
		// None more in the next 100 ticks, then a fourth on tick 111.
		Game.ticks(100);
		assertEquals(3, count(level().sentSounds, sounds, s -> s == SoundEvents.f_12558_));
		Game.ticks(1);
		assertEquals(4, count(level().sentSounds, sounds, s -> s == SoundEvents.f_12558_));

		// At 8 blocks, inside 10, 110 ticks bring no new sound.
		target.m_6034_(X + 8, 64, 140);
		Game.ticks(110);
		assertEquals(4, count(level().sentSounds, sounds, s -> s == SoundEvents.f_12558_), "no volleys within 10 blocks");
	}

	@Test
	void hogVolleyLaunchesAndShootsUntilTheVictimLands() {
		Game.floor(BlockPos.m_274561_(X, 63, 150), 8);
		Mob hog = veredicto(EntityType.f_20512_, X, 150, "The Hog Chieftain Veredicto");
		hog.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42433_));
		Mob victim = spawn(EntityType.f_20501_, X + 2, 150, PLAIN);
		// Max health and health are both raised to 200 before the hit.
		victim.m_21051_(Attributes.f_22276_).m_22100_(200);
		victim.m_21153_(200);
		ServerPlayer bystander = Game.join("HogBystander", X - 3, 64, 150);
		Game.ticks(1);
		int sounds = level().sentSounds.size();
		// A level double under 0.25, then nextInt(2) == 1, are the rolls this m_7327_ call needs
		// to start the volley.
		level().f_46441_.m_188584_(Game.seed(r -> r.nextDouble() < 0.25 && r.nextInt(2) == 1));
		hog.m_7327_(victim);
		// The bystander, 3 blocks on the −x side, is launched at once with x −0.35 and y 2.95, and
		// the hog's hand switches to f_42411_.
		assertEquals(new Vec3(-0.35, 2.95, 0), bystander.m_20184_());
		assertSame(Items.f_42411_, hog.m_21205_().m_41720_());
		Game.ticks(1);
		// The victim, on the +x side, gets the mirrored x +0.35, but only one tick later.
		assertEquals(new Vec3(0.35, 2.95, 0), victim.m_20184_(), "the struck one is launched after its knockback");
		Game.ticks(3);
		// The first arrow is owned by the hog, has base damage 4 and cannot be picked up.
		Arrow arrow = around(Arrow.class, 150).get(0);
		assertSame(hog, arrow.m_19749_());
		assertEquals(4.0, arrow.m_36789_());
		assertEquals(AbstractArrow.Pickup.DISALLOWED, arrow.f_36705_);
		Game.ticks(30);
		// Four f_12382_ sounds, counted from just before the hit, while the hog still holds
		// f_42411_.
		assertEquals(4, count(level().sentSounds, sounds, s -> s == SoundEvents.f_12382_));
		assertSame(Items.f_42411_, hog.m_21205_().m_41720_());
		// Stopping the victim and setting it on the floor at y 64 ends the volley within two
		// ticks: f_42433_ returns and hog_bow_active is cleared.
		victim.m_20256_(Vec3.f_82478_);
		victim.m_6034_(X + 2, 64, 150);
		Game.ticks(2);
		assertSame(Items.f_42433_, hog.m_21205_().m_41720_());
		assertFalse(hog.getPersistentData().m_128471_("hog_bow_active"));
	}

	@Test
	void skeletalVolley() {
		Mob skeleton = veredicto(EntityType.f_20524_, X, 160, "Skeletal Veredicto");
		skeleton.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42411_));
		// The count is predicted by replaying the seed in java.util.Random: skip the chance draw
		// (under 0.35), then 15 + nextInt(6) gives 15 to 20 extra arrows; a nextInt of 3, for
		// example, gives 18.
		long s = Game.seed(r -> r.nextDouble() < 0.35);
		Random expected = new Random(s);
		expected.nextDouble();
		int extra = 15 + expected.nextInt(6);
		level().f_46441_.m_188584_(s);
		Arrow shot = new Arrow(level(), skeleton);
		shot.m_6686_(1, 0, 0, 1.5F, 0);
		level().m_7967_(shot);
		List<Arrow> volley = around(Arrow.class, 160).stream().filter(a -> a.getPersistentData().m_128471_("SkeletalVolley")).toList();
		assertEquals(extra, volley.size());
		for (Arrow a : volley) {
			// Each volley arrow flies at about 2.4, cannot be picked up and copies the trigger
			// shot's base damage.
			assertEquals(2.4, a.m_20184_().m_82553_(), 0.2);
			assertEquals(AbstractArrow.Pickup.DISALLOWED, a.f_36705_);
			assertEquals(shot.m_36789_(), a.m_36789_());
		}
		// A first draw of 0.35 or more means no second volley, so the total is the extra arrows
		// plus the two added by hand.
		level().f_46441_.m_188584_(Game.seed(r -> r.nextDouble() >= 0.35));
		level().m_7967_(new Arrow(level(), skeleton));
		assertEquals(extra + 2, around(Arrow.class, 160).size());
	}

	@Test
	void omenPillagerShootsFireworks() {
		Mob pillager = veredicto(EntityType.f_20513_, X, 170, "Omen Leader");
		Arrow arrow = new Arrow(level(), pillager);
		arrow.m_6686_(0, 0, 1, 1.6F, 0);
		// m_7967_ returns false: the arrow is not added, and one firework owned by the pillager is
		// added instead.
		assertFalse(level().m_7967_(arrow));
		List<FireworkRocketEntity> rockets = around(FireworkRocketEntity.class, 170);
		assertEquals(1, rockets.size());
		assertSame(pillager, rockets.get(0).m_19749_());
		assertTrue(around(Arrow.class, 170).isEmpty());
	}

	@Test
	void omenVindicatorThrowsItsAxe() {
		Game.floor(BlockPos.m_274561_(X, 63, 180), 12);
		Mob vindicator = veredicto(EntityType.f_20493_, X, 180, "Omen Leader");
		vindicator.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42386_));
		ServerPlayer target = Game.join("AxePrey", X + 8, 64, 180);
		vindicator.m_6710_(target);
		Game.ticks(1);
		// Half the vindicator's f_22281_ value, which the assertion below expects the target to
		// lose.
		float damage = (float) (vindicator.m_21133_(Attributes.f_22281_) * 0.5);
		// After one tick there is one ItemEntity while the vindicator still holds its axe, so the
		// throw spawns a copy.
		assertEquals(1, around(ItemEntity.class, 180).size());
		assertSame(Items.f_42386_, vindicator.m_21205_().m_41720_());
		int cd = vindicator.getPersistentData().m_128451_("omen_axe_cd");
		// The cooldown is rolled between 80 and 140.
		assertTrue(cd >= 80 && cd <= 140, "cooldown " + cd);
		// Ticks at most 30 times and stops at the first change in health.
		for (int i = 0; i < 30 && target.m_21223_() == 20.0F; i++)
			Game.ticks(1);
		assertEquals(20.0F - damage, target.m_21223_(), 1e-4);
		// The thrown item is gone once it has hit.
		assertTrue(around(ItemEntity.class, 180).isEmpty());
	}

	private static long shrieks(int from) {
		// Counts new particle sends whose options are a ShriekParticleOption, from index from on.
		return count(level().sentParticles, from, p -> ((ServerLevel.SentParticles) p).options() instanceof ShriekParticleOption);
	}

	@Test
	void nightglowShriekCallsUndeadOrSummons() {
		ServerPlayer target = Game.join("Shrieked", X + 5, 64, -10);
		// This zombie stands 15 blocks from the player and has no target of its own until the
		// shriek.
		Mob zombie = spawn(EntityType.f_20501_, X + 20, -10, PLAIN);
		int from = level().sentParticles.size();
		Mob phantom = veredicto(EntityType.f_20509_, X, -10, "Nightglow Terror Veredicto");
		phantom.m_6034_(X, 70, -10);
		// Two draws of 0.25 or more select the shriek branch, not the summon branch.
		phantom.m_217043_().m_188584_(Game.seed(r -> r.nextDouble() >= 0.25 && r.nextDouble() >= 0.25));
		Game.ticks(1);
		assertEquals(1, shrieks(from));
		assertSame(target, zombie.m_5448_());
		// The second shriek comes 301 ticks after the first.
		Game.ticks(300);
		assertEquals(1, shrieks(from));
		Game.ticks(1);
		assertEquals(2, shrieks(from));

		phantom.m_146870_();
		ServerPlayer prey = Game.join("Summoned", X + 5, 64, -40);
		Mob summoner = veredicto(EntityType.f_20509_, X, -40, "Nightglow Terror Veredicto");
		// A first draw under 0.25 with a second of 0.25 or more selects the summon branch. The
		// test checks the 2-block column around (X, −40) for the new mob: it is flagged VrdLocked
		// but not IsVeredicto, and it targets prey.
		summoner.m_217043_().m_188584_(Game.seed(r -> r.nextDouble() < 0.25 && r.nextDouble() >= 0.25));
		Game.ticks(1);
		List<Mob> minions = level().m_6443_(Mob.class, new AABB(X - 1, 0, -41, X + 1, 200, -39), m -> m != summoner);
		assertEquals(1, minions.size());
		assertTrue(minions.get(0).getPersistentData().m_128471_("VrdLocked"));
		assertFalse(minions.get(0).getPersistentData().m_128471_("IsVeredicto"));
		assertSame(prey, minions.get(0).m_5448_());
	}

	@Test
	void nightglowBeamWarnsThenStrikes() {
		ServerPlayer target = Game.join("Beamed", X + 5, 64, -70);
		// Max health and health are both set to 40.
		target.m_21051_(Attributes.f_22276_).m_22100_(40);
		target.m_21153_(40);
		Mob phantom = veredicto(EntityType.f_20509_, X, -70, "Nightglow Terror Veredicto");
		phantom.m_6034_(X, 70, -70);
		phantom.m_217043_().m_188584_(Game.seed(r -> r.nextDouble() >= 0.25 && r.nextDouble() >= 0.25));
		Game.ticks(1);
		// No beam starts on the first tick with both draws of 0.25 or more.
		assertEquals(0, phantom.getPersistentData().m_128451_("NgBeamTicks"));
		// A first draw under 0.25 starts the beam within 101 ticks, with NgBeamTicks at 60.
		phantom.m_217043_().m_188584_(Game.seed(r -> r.nextDouble() < 0.25));
		Game.ticks(101);
		assertEquals(60, phantom.getPersistentData().m_128451_("NgBeamTicks"));
		int from = level().sentParticles.size();
		// 59 ticks of warning leave health at 40; the 60th tick takes 20 and applies f_19610_.
		Game.ticks(59);
		assertEquals(40.0F, target.m_21223_());
		Game.ticks(1);
		assertEquals(20.0F, target.m_21223_());
		assertNotNull(target.m_21124_(MobEffects.f_19610_));
		// applied with 100 during the level tick; the player has ticked once since
		assertEquals(99, target.m_21124_(MobEffects.f_19610_).m_19557_());
		// SONIC_WAVE particles were sent during the warning.
		assertTrue(count(level().sentParticles, from, p -> ((ServerLevel.SentParticles) p).options() == LifeBeyondModParticleTypes.SONIC_WAVE.get()) > 0);
	}

	@Test
	void vrdLootFromTheModTable() {
		Set<Item> table = Set.of(LifeBeyondModItems.LIFE_ESSENCE.get(), LifeBeyondModItems.AGONY_ESSENCE.get(), LifeBeyondModItems.VOID_ESSENCE.get(),
				LifeBeyondModItems.CHROMA_DUST.get(), LifeBeyondModItems.NIGHTFALL_SHARD.get(), LifeBeyondModItems.SOULSHARD.get());
		// Both draws are 0.04 or more, and the seed is set again on the level random before each
		// kill, so all three deaths roll the same way.
		long noDrops = Game.seed(r -> r.nextDouble() >= 0.04 && r.nextDouble() >= 0.04);
		for (LivingEntity mob : List.of(veredicto(EntityType.f_20501_, X, -100, "Undead Veredicto"), spawn(EntityType.f_20479_, X, -120, below(0.05)),
				spawn(EntityType.f_20501_, X, -140, PLAIN))) {
			level().f_46441_.m_188584_(noDrops);
			kill(mob);
			// Drops are searched within 1 block of the dead mob's box.
			List<ItemEntity> drops = level().m_6443_(ItemEntity.class, mob.m_20191_().m_82400_(1), e -> true);
			// The named mobs (the flagged zombie and the arachne) must drop exactly one item, a
			// single one from the six-item mod table; the plain zombie drops nothing.
			boolean loot = mob.m_7770_() != null;
			assertEquals(loot ? 1 : 0, drops.size(), name(mob));
			assertTrue(drops.stream().allMatch(d -> table.contains(d.m_32055_().m_41720_()) && d.m_32055_().m_41613_() == 1));
		}
	}
}
