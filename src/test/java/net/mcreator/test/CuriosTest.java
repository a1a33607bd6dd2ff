/*
 * Drives the mod's curio items through the one server that Game boots, and checks what they do:
 * attribute totals, effects granted and cleared, damage cuts, reflections, crits, steals, cooldown
 * cuts and death handling. Each test joins its own player at x 4000 and its own z, then equips
 * items through CuriosStandIn. It then either ticks the server with Game.ticks or fires hits
 * through hurt, and reads the outcome. Chance-based items are pinned either by seed, which sets a
 * RandomSource so that its next roll passes a predicate, or by looping until every outcome has
 * appeared. All tests share one world, so every spawned entity and joined player is recorded and
 * removed by cleanUp, which also restores the m_46468_ value.
 */
package net.mcreator.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.mcreator.test.constellation.ConstellationCapability;
import net.mcreator.test.custom.CurioCombatHandler;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;
import top.theillusivec4.curios.CuriosStandIn;

class CuriosTest {
	/**
	 * Every player and most spawns use this x, with a different z per test, so the scenes of
	 * different tests do not share a spot.
	 */
	private static final int X = 4000;
	private final List<Entity> spawned = new ArrayList<>();
	private final List<ServerPlayer> joined = new ArrayList<>();
	/**
	 * Read when the instance is built. JUnit creates a fresh instance for each test method by
	 * default, so cleanUp writes back the value this test started with, after day() or night()
	 * have changed it.
	 */
	private final long dayTime = Game.overworld().m_46468_();

	@AfterEach
	void cleanUp() {
		// Entities are removed before the players, and then the m_46468_ value is restored through
		// m_8615_, so the next test starts without this test's mobs, players or setting.
		spawned.forEach(Entity::m_146870_);
		joined.forEach(p -> Game.SERVER.m_6846_().remove(p));
		Game.overworld().m_8615_(dayTime);
	}

	private ServerPlayer player(String name, int z) {
		// The "t4" prefix shows up in broadcast text: goldenRingRefusesDeathOnce expects "t4ring
		// ..." for the name "ring". Game.join also lays a stone square of radius 8 one block below
		// the player.
		ServerPlayer p = Game.join("t4" + name, X, 64, z);
		joined.add(p);
		return p;
	}

	private <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
		// Game.spawn seeds the entity's RandomSource with 1, so mob rolls repeat from run to run.
		T e = Game.spawn(type, x, 64, z, 1);
		spawned.add(e);
		return e;
	}

	/**
	 * Same as spawn, but the entity is built in the level of the given dimension rather than the
	 * overworld, and is seeded with 0.
	 */
	private <T extends Entity> T spawnIn(ResourceKey<Level> dim, EntityType<T> type, double x, double z) {
		ServerLevel level = Game.level(dim);
		T e = type.m_20615_(level);
		e.m_6034_(x, 64, z);
		e.m_217043_().m_188584_(0); // its first roll (0.73) makes no Veredicto of it
		level.m_7967_(e);
		spawned.add(e);
		return e;
	}

	private static void wear(LivingEntity e, String slot, RegistryObject<Item> item) {
		assertTrue(CuriosStandIn.equip(e, slot, new ItemStack(item.get())), slot);
	}

	private static ItemStack worn(LivingEntity e, String slot) {
		// Reads index 0 of the slot and falls back to f_41583_ when nothing is found, so callers
		// can test the result without a null check.
		return CuriosStandIn.inventory(e).findCurio(slot, 0).map(r -> r.stack()).orElse(ItemStack.f_41583_);
	}

	private static void veiled(ServerPlayer p) {
		// Slot 0 of ConstellationCapability is where the Chamber looks: without this item the
		// Chamber's health and damage cut stay off, as curioAttributesAddUpOnTheScan and
		// curioGuardCutsDamage show.
		ConstellationCapability.get(p).setStackInSlot(0, new ItemStack(LifeBeyondModItems.VEILED_CONSTELLATION.get()));
	}

	private static double value(LivingEntity e, Attribute a) {
		return e.m_21133_(a);
	}

	/**
	 * night() and day() each write a fixed value through m_8615_, the same call cleanUp uses to
	 * put back the value it recorded.
	 */
	private static void night() {
		Game.overworld().m_8615_(18000);
	}

	private static void day() {
		Game.overworld().m_8615_(6000);
	}

	/** Seeds the source so that its next roll passes the test. */
	private static void seed(RandomSource r, Predicate<RandomSource> roll) {
		// Tries seeds 0 to 9999 in order. Each try calls roll.test, which uses up one roll, so a
		// seed that passes is set again before returning; the caller's next roll is then the one
		// that passed. If no seed passes, the AssertionError stops the test rather than letting it
		// run unpinned.
		for (long s = 0; s < 10000; s++) {
			r.m_188584_(s);
			if (roll.test(r)) {
				r.m_188584_(s);
				return;
			}
		}
		throw new AssertionError("no seed");
	}

	private static int sounds(ServerLevel level, String id) {
		return (int) level.sentSounds.stream().filter(s -> s.m_11660_().equals(new ResourceLocation(id))).count();
	}

	private static float hurt(LivingEntity e, net.minecraft.world.damagesource.DamageSource src, float amount) {
		// f_19802_ is set to 0 before every hit, because the loops below fire many hits with no
		// tick between them and compare each drop.
		e.f_19802_ = 0;
		float before = e.m_21223_();
		e.m_6469_(src, amount);
		// Returns the drop in m_21223_ across this one call. A zeroed or fully absorbed hit
		// returns 0.
		return before - e.m_21223_();
	}

	private static boolean saidAll(ServerPlayer p, String text) {
		// True if any message the player received has exactly this text; partial matches do not
		// count.
		return p.messages.stream().anyMatch(c -> c.getString().equals(text));
	}

	@Test
	void curioAttributesAddUpOnTheScan() {
		day();
		ServerPlayer p = player("attrs", 0);
		wear(p, "belt", LifeBeyondModItems.CHAMBEROF_CHAOS);
		wear(p, "back", LifeBeyondModItems.REINFORCED_NETHERITE_SHIELD);
		wear(p, "charm", LifeBeyondModItems.PATTERN_GUARDIAN);
		wear(p, "bracelet", LifeBeyondModItems.NIGHTFALL_BROTHERHOOD_BRACELET);
		wear(p, "head", LifeBeyondModItems.EMPOWERED_EYEOF_ENDER);
		wear(p, "necklace", LifeBeyondModItems.FENRIR_AMULET);
		// Ten ticks give the curio scan time to apply its modifiers before the values are read.
		Game.ticks(10);
		assertEquals(24.0, p.m_21233_(), 1e-6, "Chamber stays off without the veiled constellation");
		// Worked: 6.5 × 1.45 = 9.425, the two percentage bonuses adding before they multiply the
		// base.
		assertEquals(6.5 * (1 + 0.30 + 0.15), value(p, Attributes.f_22284_), 1e-6);
		// Worked: 1.5 + 2.25 = 3.75. Removing the back item below leaves 2.25, so that item
		// supplies the 1.5.
		assertEquals(1.5 + 2.25, value(p, Attributes.f_22285_), 1e-6);
		assertEquals(1.0, value(p, Attributes.f_22278_), 1e-6, "1 + 1.25, clamped");
		assertEquals(1.0 * 1.35, value(p, Attributes.f_22281_), 1e-6);
		// Worked: 4.0 × (1 + 0.25 + 0.20) = 5.8.
		assertEquals(4.0 * (1 + 0.25 + 0.20), value(p, Attributes.f_22283_), 1e-6);
		assertEquals(0.1 * 1.10, value(p, Attributes.f_22279_), 1e-6);
		veiled(p);
		Game.ticks(10);
		// Once slot 0 holds the veiled constellation, the Chamber adds 20 to the 24 read earlier.
		assertEquals(44.0, p.m_21233_(), 1e-6);
		assertEquals(3.0, value(p, Attributes.f_22286_), 1e-6);
		CuriosStandIn.inventory(p).setEquippedCurio("back", 0, ItemStack.f_41583_);
		Game.ticks(10);
		assertEquals(2.25, value(p, Attributes.f_22285_), 1e-6);
	}

	@Test
	void curioAttributesFollowNightAndDarkness() {
		day();
		ServerPlayer p = player("dark", 10);
		wear(p, "back", LifeBeyondModItems.THE_WALL_OF_NIGHTFALL_BROTHERHOOD);
		wear(p, "necklace", LifeBeyondModItems.NIGHTFALL_AMULET);
		wear(p, "bracelet", LifeBeyondModItems.NIGHTFALL_BROTHERHOOD_BRACELET);
		Game.ticks(10);
		// By day, 5.0 × 1.15 = 5.75; f_22285_ stays 0 and f_22279_ stays at its base of 0.1.
		assertEquals(5.0 * 1.15, value(p, Attributes.f_22284_), 1e-6);
		assertEquals(0.0, value(p, Attributes.f_22285_), 1e-6);
		assertEquals(1.15, value(p, Attributes.f_22281_), 1e-6);
		assertEquals(0.1, value(p, Attributes.f_22279_), 1e-6);
		night();
		Game.ticks(10);
		// At night the first value doubles to 10.0 × 1.15 = 11.5, and the others rise: 2.5, 0.1035
		// and 4.1.
		assertEquals(10.0 * 1.15, value(p, Attributes.f_22284_), 1e-6);
		assertEquals(2.0 * 1.25, value(p, Attributes.f_22285_), 1e-6);
		assertEquals(0.1 * 1.035, value(p, Attributes.f_22279_), 1e-6);
		assertEquals(4.0 * 1.025, value(p, Attributes.f_22283_), 1e-6);
	}

	@Test
	void curioEffectsAreGrantedAndCleared() {
		ServerPlayer p = player("fx", 20);
		veiled(p);
		// The two effects go on before the curios are worn, so the test checks that the curios
		// strip them rather than block them.
		p.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 400, 0));
		p.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 400, 0));
		wear(p, "belt", LifeBeyondModItems.CHAMBEROF_CHAOS);
		wear(p, "charm", LifeBeyondModItems.SOULOF_WIND);
		wear(p, "head", LifeBeyondModItems.DRAGON_EYE);
		Game.ticks(10);
		for (MobEffect e : new MobEffect[] {MobEffects.f_19607_, MobEffects.f_19592_, MobEffects.f_19611_, MobEffects.f_19591_, MobEffects.f_19603_})
			assertTrue(p.m_21023_(e), e.toString());
		assertFalse(p.m_21023_(MobEffects.f_19613_), "harmful cleared by the Chamber");
		assertFalse(p.m_21023_(MobEffects.f_19620_), "levitation cleared by the Soul of Wind");

		ServerPlayer q = player("fx2", 30);
		q.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 400, 0));
		wear(q, "belt", LifeBeyondModItems.TAGOF_THIEF);
		wear(q, "charm", LifeBeyondModItems.WOVEN_HEART);
		Game.ticks(10);
		assertFalse(q.m_21023_(MobEffects.f_19614_));
		assertFalse(q.m_21023_(MobEffects.f_19609_), "no invisibility standing");
		q.m_20260_(true);
		Game.ticks(10);
		assertTrue(q.m_21023_(MobEffects.f_19609_));
		CuriosStandIn.inventory(q).setEquippedCurio("charm", 0, new ItemStack(LifeBeyondModItems.BROKEN_SHULKER_SHELL.get()));
		Game.ticks(10);
		// Swapping the charm brings STURDINESS. The tolerance of 10 absorbs the ticks that pass
		// between the grant and the read.
		assertEquals(120, q.m_21124_(LifeBeyondModMobEffects.STURDINESS.get()).m_19557_(), 10);
	}

	@Test
	void spiderHeartCalmsSpidersUnlessHurtByThePlayer() {
		ServerPlayer p = player("heart", 40);
		wear(p, "charm", LifeBeyondModItems.SPIDER_HEART);
		// calm and hurt sit 5 blocks from the player and far sits 40 away. All three target the
		// player, but only hurt is marked through m_6703_, so only calm should drop the target.
		Spider calm = spawn(EntityType.f_20479_, X + 5, 40);
		Spider hurt = spawn(EntityType.f_20479_, X - 5, 40);
		Spider far = spawn(EntityType.f_20479_, X + 40, 40);
		for (Spider s : List.of(calm, hurt, far))
			s.m_6710_(p);
		hurt.m_6703_(p);
		Game.ticks(10);
		assertNull(calm.m_5448_());
		assertSame(p, hurt.m_5448_());
		assertSame(p, far.m_5448_());
	}

	@Test
	void poisonIsDeniedByWovenHeartAndSometimesBySpiderHeart() {
		ServerPlayer woven = player("woven", 50);
		wear(woven, "charm", LifeBeyondModItems.WOVEN_HEART);
		woven.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0));
		// No tick passes here, so the poison is refused right at application, not removed later.
		assertFalse(woven.m_21023_(MobEffects.f_19614_));

		ServerPlayer heart = player("sheart", 55);
		wear(heart, "charm", LifeBeyondModItems.SPIDER_HEART);
		// The seed is chosen so that Spider Heart's next m_188500_ roll falls below 0.35, where
		// the poison is refused; the seed below gives a roll of 0.35 or more, where it is kept.
		seed(heart.m_217043_(), r -> r.m_188500_() < 0.35);
		heart.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0));
		assertFalse(heart.m_21023_(MobEffects.f_19614_));
		seed(heart.m_217043_(), r -> r.m_188500_() >= 0.35);
		heart.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0));
		assertTrue(heart.m_21023_(MobEffects.f_19614_));
	}

	private static int cooldownTicks(ServerPlayer p, Item item) {
		// Starts a 100-tick cooldown and counts ticks until it ends. The cap of 200 keeps a
		// cooldown that never ends from looping forever.
		p.m_36335_().m_41524_(item, 100);
		int n = 0;
		while (p.m_36335_().m_41519_(item) && n < 200) {
			Game.ticks(1);
			n++;
		}
		return n;
	}

	@Test
	void nightfallGearShortensFreshCooldownsOnce() {
		day();
		ServerPlayer p = player("cool", 60);
		assertEquals(100, cooldownTicks(p, Items.f_42584_));
		wear(p, "necklace", LifeBeyondModItems.NIGHTFALL_AMULET);
		// cut on the first tick: 1 + round(99 × 0.9)
		assertEquals(1 + 89, cooldownTicks(p, Items.f_42584_));
		wear(p, "bracelet", LifeBeyondModItems.NIGHTFALL_BROTHERHOOD_BRACELET);
		// Worked: 99 × 0.75 = 74.25, which rounds to 74, so 75 ticks in all.
		assertEquals(1 + Math.round(99 * 0.75), cooldownTicks(p, Items.f_42584_));
		night();
		// At night the cut deepens: 99 × 0.7 = 69.3, which rounds to 69, so 70 ticks.
		assertEquals(1 + Math.round(99 * 0.7), cooldownTicks(p, Items.f_42584_));
		// VEILED_MASK keeps its full 100 ticks even with both items worn at night.
		assertEquals(100, cooldownTicks(p, LifeBeyondModItems.VEILED_MASK.get()));
	}

	@Test
	void wallDeflectsArrowsUnderTheNightSky() {
		ServerPlayer p = player("wall", 70);
		wear(p, "back", LifeBeyondModItems.THE_WALL_OF_NIGHTFALL_BROTHERHOOD);
		Villager shooter = spawn(EntityType.f_20492_, X + 6, 70);
		Arrow arrow = spawn(EntityType.f_20548_, X + 1, 70);
		// The villager is set as the arrow's owner, and m_269418_ builds each hit's source from
		// arrow and shooter.
		arrow.m_5602_(shooter);
		day();
		assertTrue(hurt(p, p.m_269291_().m_269418_(arrow, shooter), 4) > 0, "daytime arrows hit");
		night();
		assertEquals(0, hurt(p, p.m_269291_().m_269418_(arrow, shooter), 4));
		double vy = arrow.m_20184_().f_82480_;
		// A deflected arrow must be sent upward, with its y velocity in [0.3, 0.8).
		assertTrue(vy >= 0.3 && vy < 0.8, "upward " + vy);
		BlockPos roof = p.m_20183_().m_6630_(3);
		// A stone block three above the player is expected to stop the deflection, as the message
		// on the next hit states.
		Game.overworld().m_7731_(roof, Blocks.f_50069_.m_49966_(), 3);
		try {
			assertTrue(hurt(p, p.m_269291_().m_269418_(arrow, shooter), 4) > 0, "no deflection under a roof");
		} finally {
			// Done in finally so the block is cleared even when the assertion fails; otherwise it
			// would stay in the shared world.
			Game.overworld().m_7731_(roof, Blocks.f_50016_.m_49966_(), 3);
		}
	}

	@Test
	void curioGuardCutsDamage() {
		ServerPlayer chamber = player("gchamber", 80);
		wear(chamber, "belt", LifeBeyondModItems.CHAMBEROF_CHAOS);
		assertEquals(10, hurt(chamber, chamber.m_269291_().m_269264_(), 10), 1e-4, "locked Chamber");
		// Each m_21153_(20) resets the player between hits, so every hit is measured from the same
		// start.
		chamber.m_21153_(20);
		veiled(chamber);
		// Worked: 10 − 7.5 = 2.5, a cut of 25% once the constellation is in place.
		assertEquals(7.5, hurt(chamber, chamber.m_269291_().m_269264_(), 10), 1e-4);

		ServerPlayer pride = player("gpride", 85);
		wear(pride, "belt", LifeBeyondModItems.PRIDE_OF_THE_HOG);
		assertEquals(10, hurt(pride, pride.m_269291_().m_269264_(), 10), 1e-4);
		ServerLevel nether = Game.level(Level.f_46429_);
		pride.m_8999_(nether, X, 64, 85, 0, 0);
		pride.m_21153_(20);
		// In the overworld the Pride takes nothing off; after m_8999_ into the nether it cuts 10
		// to 5.5, which is 45%.
		assertEquals(5.5, hurt(pride, pride.m_269291_().m_269264_(), 10), 1e-4);

		ServerPlayer barrier = player("gbarrier", 90);
		wear(barrier, "back", LifeBeyondModItems.CHROMA_BARRIER);
		assertEquals(10, hurt(barrier, barrier.m_269291_().m_269264_(), 10), 1e-4);
		barrier.m_21153_(20);
		// The barrier halves a m_269425_ hit to 5 but leaves a m_269264_ hit whole.
		assertEquals(5, hurt(barrier, barrier.m_269291_().m_269425_(), 10), 1e-4);
	}

	@Test
	void pridePushesPiglinsBackOnALuckyRoll() {
		ServerPlayer p = player("repel", 100);
		wear(p, "belt", LifeBeyondModItems.PRIDE_OF_THE_HOG);
		Piglin near = spawn(EntityType.f_20511_, X + 3, 100);
		Piglin far = spawn(EntityType.f_20511_, X + 12, 100);
		// A roll of 0.35 or more must leave near's velocity at exactly zero; the next seed gives a
		// roll below 0.35, which must push it.
		seed(p.m_217043_(), r -> r.m_188501_() >= 0.35F);
		hurt(p, p.m_269291_().m_269333_(near), 1);
		assertEquals(0, near.m_20184_().m_82556_(), 1e-9);
		seed(p.m_217043_(), r -> r.m_188501_() < 0.35F);
		hurt(p, p.m_269291_().m_269333_(near), 1);
		// near stands at X + 3, on the +x side of the player, so being pushed away shows as
		// positive x velocity. far, 12 blocks off, must stay still.
		assertTrue(near.m_20184_().f_82479_ > 0.5, "pushed away along +x: " + near.m_20184_());
		assertEquals(0, far.m_20184_().m_82556_(), 1e-9);
	}

	@Test
	void chromaBarrierReflectsArcaneHitsInBrightLight() {
		day();
		ServerPlayer p = player("chroma", 110);
		wear(p, "back", LifeBeyondModItems.CHROMA_BARRIER);
		Villager witch = spawn(EntityType.f_20492_, X + 3, 110);
		seed(p.m_217043_(), r -> r.m_188501_() >= 0.45F);
		// The 50% cut holds whether or not the roll reflects; only the witch's health shows the
		// reflection.
		assertEquals(5, hurt(p, p.m_269291_().m_269104_(witch, witch), 10), 1e-4);
		assertEquals(witch.m_21233_(), witch.m_21223_());
		p.m_21153_(20);
		seed(p.m_217043_(), r -> r.m_188501_() < 0.45F);
		assertEquals(5, hurt(p, p.m_269291_().m_269104_(witch, witch), 10), 1e-4);
		// Below 0.45 in the daytime, the witch loses 3.5.
		assertEquals(3.5, witch.m_21233_() - witch.m_21223_(), 1e-4);
		night();
		witch.m_21153_(witch.m_21233_());
		p.m_21153_(20);
		seed(p.m_217043_(), r -> r.m_188501_() < 0.45F);
		assertEquals(5, hurt(p, p.m_269291_().m_269104_(witch, witch), 10), 1e-4);
		// At night, the same winning roll reflects nothing.
		assertEquals(witch.m_21233_(), witch.m_21223_(), "no reflection in the dark");
	}

	/** Repeats the hit until each outcome was seen: the mod rolls Math.random(). */
	@Test
	void spiderFangPoisonsOnItsRolls() {
		ServerPlayer p = player("fang", 120);
		wear(p, "hands", LifeBeyondModItems.SPIDER_FANG);
		Villager v = spawn(EntityType.f_20492_, X + 2, 120);
		boolean weak = false, strong = false, none = false;
		// Each round resets v through m_21219_ and m_21153_ before the hit. Up to 2000 rounds run
		// until three outcomes have all appeared: no poison, m_19564_ 4 with m_19557_ 60, and
		// m_19564_ 0 with m_19557_ 100.
		for (int i = 0; i < 2000 && !(weak && strong && none); i++) {
			v.m_21219_();
			v.m_21153_(v.m_21233_());
			hurt(v, p.m_269291_().m_269075_(p), 1);
			MobEffectInstance poison = v.m_21124_(MobEffects.f_19614_);
			if (poison == null)
				none = true;
			else if (poison.m_19564_() == 4)
				strong |= poison.m_19557_() == 60;
			else
				weak |= poison.m_19564_() == 0 && poison.m_19557_() == 100;
		}
		assertTrue(weak && strong && none);
		assertTrue(sounds(Game.overworld(), "life_beyond:poisoning") > 0);
	}

	@Test
	void jarOfChaosStealsFromTheTargetsHealthPool() {
		ServerPlayer p = player("jar", 130);
		wear(p, "belt", LifeBeyondModItems.JAROF_CHAOS);
		Villager v = spawn(EntityType.f_20492_, X + 2, 130);
		// Raising v's pool to 100 gives the steal something to scale with. The first hit, with the
		// player at full health, must heal nothing.
		v.m_21051_(Attributes.f_22276_).m_22100_(100);
		v.m_21153_(100);
		p.m_21153_(20);
		hurt(v, p.m_269291_().m_269075_(p), 1);
		assertEquals(20, p.m_21223_(), "no steal at full health");
		float healed = 0;
		for (int i = 0; i < 200 && healed == 0; i++) {
			// f_19797_ is advanced each round because the jar is expected to roll at most once per
			// value of it, as the later loop without the bump checks.
			p.f_19797_++;
			p.m_21153_(10);
			hurt(v, p.m_269291_().m_269075_(p), 1);
			healed = p.m_21223_() - 10;
		}
		// Worked: 40 × 0.05 + 40 × 0.035 + 20 × 0.025 = 2.0 + 1.4 + 0.5 = 3.9.
		assertEquals(40 * 0.05F + 40 * 0.035F + 20 * 0.025F, healed, 1e-4);
		for (int i = 0; i < 50; i++) {
			p.m_21153_(10);
			hurt(v, p.m_269291_().m_269075_(p), 1);
			assertEquals(10, p.m_21223_(), "one roll per tick");
		}
		// computeSteal is checked at a low input and at a high one: 5 gives 0.5 and 300 gives 6.0.
		assertEquals(0.5F, CurioCombatHandler.computeSteal(5), 1e-6);
		assertEquals(6.0F, CurioCombatHandler.computeSteal(300), 1e-6);
	}

	@Test
	void yinYangMedallionActsByDimension() {
		ServerPlayer p = player("yin", 140);
		wear(p, "necklace", LifeBeyondModItems.YIN_YANG_MEDALLION);
		Villager over = spawn(EntityType.f_20492_, X + 2, 140);
		hurt(over, p.m_269291_().m_269075_(p), 1);
		// In the overworld the hit is expected to set m_20094_ to 160, and in the nether to set
		// m_146888_ to 720.
		assertEquals(160, over.m_20094_());
		// spawnIn puts each villager straight into the other dimension's level, while the player
		// stays in the overworld.
		Villager nether = spawnIn(Level.f_46429_, EntityType.f_20492_, X, 140);
		hurt(nether, p.m_269291_().m_269075_(p), 1);
		assertEquals(720, nether.m_146888_());
		Villager end = spawnIn(Level.f_46430_, EntityType.f_20492_, X, 140);
		end.m_21051_(Attributes.f_22276_).m_22100_(100);
		end.m_21153_(100);
		hurt(end, p.m_269291_().m_269075_(p), 1);
		Game.ticks(19);
		// In the End, 19 ticks after the hit v has lost 1 point; after 100 ticks in all it has
		// lost 11.
		assertEquals(99, end.m_21223_(), 1e-4);
		Game.ticks(81);
		assertEquals(89, end.m_21223_(), 1e-4);
	}

	/** Math.random() decides: repeated until both outcomes were seen. */
	@Test
	void mechanicalArmAddsElectricDamage() {
		ServerPlayer p = player("arm", 150);
		wear(p, "hands", LifeBeyondModItems.MECHANICAL_ARM);
		Villager v = spawn(EntityType.f_20492_, X + 2, 150);
		v.m_21051_(Attributes.f_22276_).m_22100_(1000);
		boolean plain = false, bonus = false;
		for (int i = 0; i < 500 && !(plain && bonus); i++) {
			v.m_21153_(1000);
			float d = hurt(v, p.m_269291_().m_269075_(p), 2);
			plain |= Math.abs(d - 2) < 1e-4;
			// A bonus hit reads 5.75, the base 2 plus 3.75 of electric damage. Any other amount
			// matches neither flag.
			bonus |= Math.abs(d - 5.75) < 1e-4;
		}
		assertTrue(plain && bonus);
		assertTrue(sounds(Game.overworld(), "life_beyond:electrify") > 0);
		Arrow arrow = spawn(EntityType.f_20548_, X + 1, 150);
		for (int i = 0; i < 100; i++) {
			v.m_21153_(1000);
			// A hit built from an arrow with m_269418_ must always stay at the base 2.
			assertEquals(2, hurt(v, p.m_269291_().m_269418_(arrow, p), 2), 1e-4, "indirect hits get nothing");
		}
	}

	@Test
	void curioCritsTripleOncePerTick() {
		ServerPlayer p = player("crit", 160);
		wear(p, "charm", LifeBeyondModItems.PAINTED_POWER);
		Villager v = spawn(EntityType.f_20492_, X + 2, 160);
		v.m_21051_(Attributes.f_22276_).m_22100_(5000);
		boolean plain = false, crit = false;
		for (int i = 0; i < 500 && !(plain && crit); i++) {
			p.f_19797_++;
			v.m_21153_(5000);
			float d = hurt(v, p.m_269291_().m_269075_(p), 5);
			// The 15 is the 5 tripled.
			plain |= Math.abs(d - 5) < 1e-3;
			crit |= Math.abs(d - 15) < 1e-3;
			// After a crit, 30 more hits with the same f_19797_ must stay plain, since the crit
			// rolls only once per value.
			if (Math.abs(d - 15) < 1e-3)
				for (int j = 0; j < 30; j++) {
					v.m_21153_(5000);
					assertEquals(5, hurt(v, p.m_269291_().m_269075_(p), 5), 1e-3, "one roll per tick");
				}
		}
		assertTrue(plain && crit);
		assertTrue(sounds(Game.overworld(), "life_beyond:critical-strike") > 0);
		ConstellationCapability.get(p).setStackInSlot(0, new ItemStack(LifeBeyondModItems.GAIA_CONSTELLATION.get()));
		float d = 0;
		// With GAIA_CONSTELLATION in slot 0, hits repeat until one reaches 100 or more; that crit
		// must land at exactly 999.
		for (int i = 0; i < 500 && d < 100; i++) {
			p.f_19797_++;
			v.m_21153_(5000);
			d = hurt(v, p.m_269291_().m_269075_(p), 5);
		}
		assertEquals(999, d, 1e-3, "Painted with Gaia floors the crit");
		ConstellationCapability.get(p).setStackInSlot(0, ItemStack.f_41583_);
		// d still holds 999 from the loop above, so this loop starts. A crit on a 400 hit would
		// triple to 1200, and the test expects 1000.
		for (int i = 0; i < 500 && d < 1001; i++) {
			p.f_19797_++;
			v.m_21153_(5000);
			d = hurt(v, p.m_269291_().m_269075_(p), 400);
			if (d > 400)
				break;
		}
		assertEquals(1000, d, 1e-3, "capped");
	}

	@Test
	void goldenRingRefusesDeathOnce() {
		ServerPlayer p = player("ring", 170);
		wear(p, "ring", LifeBeyondModItems.GOLDEN_RING);
		p.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 400, 0));
		p.m_20254_(5);
		// The broadcast list is cleared so that get(0) below can only be this death's message.
		Game.SERVER.m_6846_().broadcast.clear();
		p.m_6469_(p.m_269291_().m_269264_(), 50);
		assertTrue(p.m_6084_());
		// A 50 hit must leave the player alive at 10, with every effect cleared, m_6060_ false
		// after m_20254_(5), the ring gone from its slot and a BROKEN_RING in the inventory.
		assertEquals(10, p.m_21223_(), 1e-4);
		assertTrue(p.m_21220_().isEmpty());
		assertFalse(p.m_6060_());
		assertTrue(worn(p, "ring").m_41619_());
		assertTrue(p.m_150109_().m_36063_(new ItemStack(LifeBeyondModItems.BROKEN_RING.get())));
		assertEquals("t4ring Refuse to be terminated", Game.SERVER.m_6846_().broadcast.get(0).getString());
		assertTrue(sounds(Game.overworld(), "life_beyond:revive") > 0);
	}

	@Test
	void braceletHoldersHearOfADeath() {
		ServerPlayer holder = player("holder", 180);
		// The holder carries the bracelet through m_36054_ rather than wearing it; that is still
		// enough to hear of the wearer's death.
		holder.m_150109_().m_36054_(new ItemStack(LifeBeyondModItems.NIGHTFALL_BROTHERHOOD_BRACELET.get()));
		ServerPlayer other = player("other", 182);
		ServerPlayer dying = player("dying", 184);
		dying.m_6469_(dying.m_269291_().m_269264_(), 50);
		// dying wears no bracelet, so its death must send no message.
		assertFalse(saidAll(holder, "Connection lost"), "a non-holder's death is silent");
		ServerPlayer wearer = player("wearer", 186);
		wear(wearer, "bracelet", LifeBeyondModItems.NIGHTFALL_BROTHERHOOD_BRACELET);
		wearer.m_6469_(wearer.m_269291_().m_269264_(), 50);
		assertTrue(saidAll(holder, "Connection lost"));
		assertTrue(saidAll(wearer, "Connection lost"));
		assertFalse(saidAll(other, "Connection lost"));
	}

	@Test
	void fenrirAmuletFollowsTheCelestialPhase() {
		day();
		ServerPlayer p = player("fenrir", 190);
		// Counts the entity_reach commands run so far, so that the last check can measure this
		// test's commands alone.
		long reachCleanups = Game.SERVER.m_129892_().performed.stream().filter(c -> c.startsWith("attribute @p forge:entity_reach")).count();
		wear(p, "necklace", LifeBeyondModItems.FENRIR_AMULET);
		Game.ticks(1);
		assertTrue(Game.SERVER.m_129892_().performed.contains("attribute @p forge:entity_reach modifier remove a1b2c3d4-e5f6-7890-abcd-ef1234567803"));
		assertTrue(p.getPersistentData().m_128471_("fenrir_reach_cleaned"));
		assertEquals("SOLAR_SKROL", p.getPersistentData().m_128461_("celestial_phase"));
		// The expected value is Integer.MAX_VALUE, within 1000 to allow for the ticks already run.
		assertEquals(Integer.MAX_VALUE, p.m_21124_(LifeBeyondModMobEffects.SOLARSKROL.get()).m_19557_(), 1000);
		assertTrue(sounds(Game.overworld(), "life_beyond:solar") > 0);
		// After m_8615_(14000) and 20 ticks, the phase must swap SOLARSKROL for LUNAR_HATI and
		// play the lunar sound.
		Game.overworld().m_8615_(14000);
		Game.ticks(20);
		assertFalse(p.m_21023_(LifeBeyondModMobEffects.SOLARSKROL.get()));
		assertTrue(p.m_21023_(LifeBeyondModMobEffects.LUNAR_HATI.get()));
		assertEquals("LUNAR_HATI", p.getPersistentData().m_128461_("celestial_phase"));
		assertTrue(sounds(Game.overworld(), "life_beyond:lunar") > 0);
		CuriosStandIn.inventory(p).setEquippedCurio("necklace", 0, ItemStack.f_41583_);
		Game.ticks(1);
		assertFalse(p.m_21023_(LifeBeyondModMobEffects.LUNAR_HATI.get()));
		// Taking the amulet off must clear both the effect and the celestial_phase key.
		assertFalse(p.getPersistentData().m_128441_("celestial_phase"));
		wear(p, "necklace", LifeBeyondModItems.FENRIR_AMULET);
		Game.ticks(1);
		// A difference of 1 shows that wearing the amulet again issued no further entity_reach
		// command.
		assertEquals(1, Game.SERVER.m_129892_().performed.stream().filter(c -> c.startsWith("attribute @p forge:entity_reach")).count() - reachCleanups, "cleaned once");
	}

	@Test
	void piglinGearKeepsPiglinsNeutral() {
		ServerPlayer p = player("gold", 195);
		assertFalse(PiglinAi.isWearingGold(p));
		String[] slots = {"ring", "back", "charm"};
		List<RegistryObject<Item>> items = List.of(LifeBeyondModItems.BROKEN_RING, LifeBeyondModItems.GOLDEN_PLATE_SHIELD, LifeBeyondModItems.PATTERN_GUARDIAN);
		for (int i = 0; i < 3; i++) {
			wear(p, slots[i], items.get(i));
			assertTrue(PiglinAi.isWearingGold(p), slots[i]);
			// Each item is removed before the next, so every check proves that one item alone
			// makes isWearingGold true.
			CuriosStandIn.inventory(p).setEquippedCurio(slots[i], 0, ItemStack.f_41583_);
		}
	}

	@Test
	void enderMasksHideTheStare() {
		ServerPlayer p = player("stare", -10);
		EnderMan e = spawn(EntityType.f_20566_, X, -5);
		// dy is the gap between the two m_20188_ values, and 5 is the z gap between the player at
		// −10 and e at −5. The two angle calls aim the player at e so that m_32534_ starts out
		// true.
		double dy = e.m_20188_() - p.m_20188_();
		p.m_146922_(0);
		p.m_146926_((float) -Math.toDegrees(Math.atan2(dy, 5)));
		assertTrue(e.m_32534_(p));
		wear(p, "head", LifeBeyondModItems.VEILED_MASK);
		assertFalse(e.m_32534_(p));
		// EMPOWERED_EYEOF_ENDER in the same slot must hide the player just as the mask does.
		CuriosStandIn.inventory(p).setEquippedCurio("head", 0, new ItemStack(LifeBeyondModItems.EMPOWERED_EYEOF_ENDER.get()));
		assertFalse(e.m_32534_(p));
	}

	@Test
	void veiledMaskZeroesHitsAndWearsOut() {
		ServerPlayer p = player("mask", -20);
		wear(p, "head", LifeBeyondModItems.VEILED_MASK);
		Item mask = LifeBeyondModItems.VEILED_MASK.get();
		p.m_20254_(5);
		assertEquals(0, hurt(p, p.m_269291_().m_269264_(), 8));
		assertFalse(p.m_6060_());
		// The first zeroed hit adds 1 to m_41773_ and starts the mask's cooldown.
		assertEquals(1, worn(p, "head").m_41773_());
		assertTrue(p.m_36335_().m_41519_(mask));
		assertTrue(sounds(Game.overworld(), "life_beyond:mask_brokr") > 0);
		assertEquals(0, hurt(p, p.m_269291_().m_269264_(), 8));
		// A second hit during the cooldown is still zeroed, but adds no wear.
		assertEquals(1, worn(p, "head").m_41773_(), "no wear during the window");
		p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0));
		p.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 0));
		// While the cooldown runs, poison is refused but f_19596_ is let through.
		assertFalse(p.m_21023_(MobEffects.f_19614_));
		assertTrue(p.m_21023_(MobEffects.f_19596_));
		p.m_20254_(5);
		Game.ticks(1);
		assertFalse(p.m_6060_());
		Game.ticks(20);
		// After 21 ticks the cooldown has ended, and poison is accepted again.
		assertFalse(p.m_36335_().m_41519_(mask));
		p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0));
		assertTrue(p.m_21023_(MobEffects.f_19614_), "harmful effects pass off cooldown");
		for (int i = 0; i < 4; i++) {
			// m_41527_ clears the cooldown before each hit, so all four count as uses. Together
			// with the first they make 5, after which the slot must be empty.
			p.m_36335_().m_41527_(mask);
			assertEquals(0, hurt(p, p.m_269291_().m_269264_(), 8));
		}
		assertTrue(worn(p, "head").m_41619_(), "broken after 5 uses");
	}
}
