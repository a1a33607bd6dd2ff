/*
 * Drives the mod's bows, special arrows, storm sphere and throwing flask through real use on the
 * overworld between x 3100 and 3200. archer() joins a player holding a bow, puts arrows in slot 9
 * and can put a constellation in slot 0. shoot() draws for a given number of ticks, releases and
 * collects the arrows still near the shooter, which is why tests discard arrows between shots.
 * Random outcomes are pinned by seeding the level random through seedWhere. Sounds and particles
 * are read from the level's sent lists, which are often cleared just before the action under test.
 */
package net.mcreator.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Predicate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.test.constellation.ConstellationCapability;
import net.mcreator.test.custom.HowlingArrowHandler;
import net.mcreator.test.custom.VeiledArrowHandler;
import net.mcreator.test.entity.StormSphereEntity;
import net.mcreator.test.entity.ThrowingFlaskEntity;
import net.mcreator.test.init.LifeBeyondModEntities;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.VanillaGameEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

class WeaponBowsTest {
	private static final ServerLevel LEVEL = Game.overworld();

	@BeforeAll
	static void pastTheFirstTick() {
		Game.ticks(1);
	}

	/**
	 * Arrows are added only when arrows > 0. A null constellation leaves the capability's slot 0
	 * untouched, which is the ungated case.
	 */
	private static ServerPlayer archer(String name, double x, double z, Item bow, int arrows, RegistryObject<Item> constellation) {
		ServerPlayer player = Game.join(name, x, 64, z);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(bow));
		if (arrows > 0)
			player.m_150109_().m_6836_(9, new ItemStack(Items.f_42412_, arrows));
		if (constellation != null)
			ConstellationCapability.get(player).setStackInSlot(0, new ItemStack(constellation.get()));
		return player;
	}

	private static List<AbstractArrow> shoot(ServerPlayer player, int ticks) {
		player.useItem(InteractionHand.MAIN_HAND);
		player.useTicks(ticks);
		player.releaseUsingItem();
		// Returns every AbstractArrow owned by the player within 8 blocks of it, not just the one
		// just fired, so leftovers from an earlier shot are counted unless they were discarded.
		return LEVEL.m_6443_(AbstractArrow.class, player.m_20191_().m_82400_(8), a -> a.m_19749_() == player);
	}

	private static Zombie zombie(double x, double z) {
		// Every zombie gets seed 1 and an f_22284_ base of 0, so all test zombies start alike.
		Zombie zombie = Game.spawn(EntityType.f_20501_, x, 64, z, 1);
		zombie.m_21051_(Attributes.f_22284_).m_22100_(0);
		return zombie;
	}

	private static boolean sent(String prefix) {
		// Matches any sound whose id starts with life_beyond: followed by prefix, across
		// everything sent since the list was last cleared.
		return LEVEL.sentSounds.stream().anyMatch(s -> s.m_11660_().toString().startsWith("life_beyond:" + prefix));
	}

	private static long particles(String id) {
		Object type = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("life_beyond", id));
		// Counts only sends within 300 of x 3000, which leaves out the Veredicto tests around x
		// 5100, 2100 away.
		return LEVEL.sentParticles.stream().filter(p -> p.options() == type && Math.abs(p.x() - 3000) < 300).count();
	}

	private static long seedWhere(Predicate<RandomSource> rolls) {
		// Searches upward from seed 0 for the first fresh RandomSource whose draws satisfy rolls;
		// the loop never ends if no seed does.
		long seed = 0;
		while (!rolls.test(RandomSource.m_216335_(seed)))
			seed++;
		return seed;
	}

	private static void discard(List<? extends net.minecraft.world.entity.Entity> entities) {
		entities.forEach(e -> e.m_146870_());
	}

	@Test
	void huntersStepFullDrawShotBreaksGlass() {
		ServerPlayer player = archer("hunterShot", 3100.5, 0, LifeBeyondModItems.HUNTERS_STEP.get(), 16, null);
		BlockPos glass = new BlockPos(3100, 65, 8);
		LEVEL.m_7731_(glass, Blocks.f_50058_.m_49966_(), 3);
		// A 9-tick draw fires nothing.
		assertTrue(shoot(player, 9).isEmpty());
		LEVEL.sentSounds.clear();
		// A 70-tick draw fires one arrow at about 4.5, with base damage 0.9333, the crit flag in
		// its saved tag and the HuntersStepArrow mark.
		List<AbstractArrow> arrows = shoot(player, 70);
		assertEquals(1, arrows.size());
		AbstractArrow arrow = arrows.get(0);
		assertEquals(4.5, arrow.m_20184_().m_82553_(), 0.15);
		assertEquals(0.9333, arrow.m_36789_(), 1e-3);
		assertTrue(arrow.m_20240_(new CompoundTag()).m_128471_("crit"));
		assertTrue(arrow.getPersistentData().m_128471_("HuntersStepArrow"));
		assertTrue(sent("hunter_shot_"));
		// Bow wear of 1 and arrows going from 16 to 15 show that the 9-tick draw used neither.
		assertEquals(1, player.m_21205_().m_41773_());
		assertEquals(15, player.m_150109_().m_8020_(9).m_41613_());
		Game.ticks(4);
		// Four ticks later the glass, 8 blocks along z, has become air.
		assertTrue(LEVEL.m_8055_(glass).m_60795_());
		arrow.m_146870_();
		discard(LEVEL.m_45976_(net.minecraft.world.entity.item.ItemEntity.class, new AABB(glass).m_82400_(3)));
	}

	@Test
	void huntersStepArrowMarksTheTargetAndSpeedsTheShooter() {
		ServerPlayer player = archer("hunterHit", 3100, 20, LifeBeyondModItems.HUNTERS_STEP.get(), 4, null);
		double speed = player.m_21133_(Attributes.f_22279_);
		Zombie target = zombie(3100, 25);
		Skeleton hunter = Game.spawn(EntityType.f_20524_, 3110, 64, 25, 1);
		shoot(player, 70);
		Game.ticks(3);
		// f_19619_ lasts about 200 ticks; the tolerance of 3 covers the ticks already run.
		assertEquals(200, target.m_21124_(MobEffects.f_19619_).m_19557_(), 3);
		// The skeleton, 10 blocks away, now targets the marked zombie.
		assertSame(target, hunter.m_5448_());
		// The shooter's speed is 1.25 times the value read before the shot and returns to that
		// value after 61 more ticks.
		assertEquals(speed * 1.25, player.m_21133_(Attributes.f_22279_), 1e-6);
		Game.ticks(61);
		assertEquals(speed, player.m_21133_(Attributes.f_22279_), 1e-6);
		target.m_146870_();
		hunter.m_146870_();
	}

	@Test
	void howlingBowDrawEmitsAWavePerStage() {
		for (boolean gated : new boolean[] { true, false }) {
			ServerPlayer player = archer("howlDraw" + gated, 3110, gated ? 0 : 5, LifeBeyondModItems.ANCIENT_HOWLING_BOW.get(), 1,
					gated ? LifeBeyondModItems.GAIA_CONSTELLATION : null);
			LEVEL.sentParticles.clear();
			player.useItem(InteractionHand.MAIN_HAND);
			player.useTicks(84);
			// An 84-tick draw with no release gives three sonic_wave sends per entry of m_6907_
			// when gated, and none without the constellation.
			assertEquals(gated ? 3 * LEVEL.m_6907_().size() : 0, particles("sonic_wave"));
			player.m_5810_();
		}
	}

	@Test
	void howlingBowShotIsEmpoweredOnlyWithGaia() {
		ServerPlayer gated = archer("howlShot", 3110, 20, LifeBeyondModItems.ANCIENT_HOWLING_BOW.get(), 8, LifeBeyondModItems.GAIA_CONSTELLATION);
		LEVEL.sentSounds.clear();
		// A first float of 0.35 or more means this shot gets no extra arrow.
		LEVEL.m_213780_().m_188584_(seedWhere(r -> r.m_188501_() >= 0.35F));
		List<AbstractArrow> arrows = shoot(gated, 84);
		assertEquals(1, arrows.size());
		AbstractArrow arrow = arrows.get(0);
		// 2.2 × 1.84 ≈ 4.05, with base damage 3, crit set and m_20068_ true.
		assertEquals(2.2 * 1.84, arrow.m_20184_().m_82553_(), 0.15);
		assertEquals(3.0, arrow.m_36789_(), 1e-6);
		assertTrue(arrow.m_20240_(new CompoundTag()).m_128471_("crit") && arrow.m_20068_());
		assertEquals(1, gated.m_21205_().m_41773_());
		assertTrue(sent("ancient_shot"));
		discard(arrows);
		// A float under 0.35 adds a second arrow even on a 24-tick draw, and exactly one of the
		// pair has pickup DISALLOWED.
		LEVEL.m_213780_().m_188584_(seedWhere(r -> r.m_188501_() < 0.35F));
		arrows = shoot(gated, 24);
		assertEquals(2, arrows.size());
		assertEquals(1, arrows.stream().filter(a -> a.f_36705_ == AbstractArrow.Pickup.DISALLOWED).count());
		discard(arrows);

		ServerPlayer plain = archer("howlPlain", 3110, 30, LifeBeyondModItems.ANCIENT_HOWLING_BOW.get(), 8, null);
		arrows = shoot(plain, 84);
		assertEquals(1, arrows.size());
		// Without the constellation the shot stays at 2.2 with m_20068_ false, and the last
		// overlay message reads Unable to Perform.
		assertEquals(2.2, arrows.get(0).m_20184_().m_82553_(), 0.1);
		assertFalse(arrows.get(0).m_20068_());
		assertEquals("Unable to Perform", plain.overlayMessages.get(plain.overlayMessages.size() - 1).getString());
		discard(arrows);
	}

	@Test
	void howlingArrowHomesOnAConeTargetOrSinksSlowly() {
		ServerPlayer player = Game.join("howlFlight", 3190, 64, -100);
		// The player stands at z −100. inCone is 3 across and 15 along z; side is 10 across and 2
		// along. findTarget picks inCone, and returns null once inCone is gone, so side lies
		// outside the cone.
		Zombie inCone = zombie(3193, -85);
		Zombie side = zombie(3200, -98);
		assertEquals(inCone.m_20148_(), HowlingArrowHandler.findTarget(LEVEL, player));
		inCone.m_146870_();
		assertNull(HowlingArrowHandler.findTarget(LEVEL, player));

		Arrow guided = Game.arrow(LEVEL, 3190, 65, -98);
		guided.m_20256_(new Vec3(0, 0, 1));
		LEVEL.m_7967_(guided);
		// Tracking side sets the speed to exactly 1.15 and turns x toward +x, where side stands.
		HowlingArrowHandler.track(LEVEL, guided, side.m_20148_());
		assertEquals(1.15, guided.m_20184_().m_82553_(), 1e-6);
		assertTrue(guided.m_20184_().f_82479_ > 0.1);

		guided.m_146870_();
		Arrow free = Game.arrow(LEVEL, 3192, 80, -98);
		free.m_20256_(new Vec3(0, 0, 1));
		LEVEL.m_7967_(free);
		LEVEL.sentParticles.clear();
		// With no target the arrow gets m_20068_ and a y velocity of −0.01, and six ticks give two
		// sonic_wave sends per m_6907_ entry.
		HowlingArrowHandler.track(LEVEL, free, null);
		assertTrue(free.m_20068_());
		assertEquals(-0.01, free.m_20184_().f_82480_, 1e-9);
		Game.ticks(6);
		assertEquals(2 * LEVEL.m_6907_().size(), particles("sonic_wave"));
		free.m_146870_();
		side.m_146870_();
	}

	@Test
	void gatedHowlingBowHolderSilencesSculk() {
		ServerPlayer player = archer("sculk", 3120, 20, LifeBeyondModItems.ANCIENT_HOWLING_BOW.get(), 0, LifeBeyondModItems.GAIA_CONSTELLATION);
		ServerPlayer plain = archer("sculkPlain", 3120, 30, LifeBeyondModItems.ANCIENT_HOWLING_BOW.get(), 0, null);
		// For each of the four events, post returns true, meaning cancelled, at the gated holder's
		// position, and false for the ungated holder.
		for (GameEvent event : new GameEvent[] { GameEvent.f_157778_, GameEvent.f_157777_, GameEvent.f_223698_, GameEvent.f_223697_ }) {
			assertTrue(MinecraftForge.EVENT_BUS.post(new VanillaGameEvent(LEVEL, event, player.m_20182_(), GameEvent.Context.m_223717_(player))));
			assertFalse(MinecraftForge.EVENT_BUS.post(new VanillaGameEvent(LEVEL, event, plain.m_20182_(), GameEvent.Context.m_223717_(plain))));
		}
	}

	@Test
	void huntersStepArrowStuckAtALeafIsPushedPastItAndFliesOn() {
		BlockPos leaf = new BlockPos(3100, 65, 30);
		ServerPlayer player = archer("hunterLeaf", 3100.4, 29.9, LifeBeyondModItems.HUNTERS_STEP.get(), 16, null);
		// Facing yaw −45 from just beside the leaf block at (3100, 65, 30).
		player.m_146922_(-45);
		LEVEL.m_7731_(leaf, Blocks.f_50050_.m_49966_(), 3);
		AbstractArrow arrow = shoot(player, 70).get(0);
		Game.ticks(4);
		// After four ticks the arrow is more than 8 blocks from the leaf's centre.
		assertTrue(arrow.m_20182_().m_82554_(Vec3.m_82512_(leaf)) > 8, "flies on, not dropping off the leaf");
		arrow.m_146870_();
		LEVEL.m_7731_(leaf, Blocks.f_50016_.m_49966_(), 3);
	}

	@Test
	void veiledDescendingDrawsFasterAndTagsWithTheVeiledConstellation() {
		ServerPlayer gated = archer("veiledShot", 3130, 0, LifeBeyondModItems.VEILED_DESCENDING.get(), 8, LifeBeyondModItems.VEILED_CONSTELLATION);
		LEVEL.sentSounds.clear();
		LEVEL.sentParticles.clear();
		// A 20-tick draw with the constellation gives speed 3.3, base damage 3, both veiled tags
		// and one veiled_sonic_wave send.
		List<AbstractArrow> arrows = shoot(gated, 20);
		AbstractArrow arrow = arrows.get(0);
		assertEquals(3.3, arrow.m_20184_().m_82553_(), 0.12);
		assertEquals(3.0, arrow.m_36789_(), 1e-6);
		assertTrue(arrow.m_19880_().contains("veiled_arrow") && arrow.m_19880_().contains("veiled_arrow_charged"));
		assertEquals(1, particles("veiled_sonic_wave"));
		assertTrue(sent("veiled_shot_"));
		discard(arrows);
		// A 10-tick draw gives only veiled_arrow.
		arrows = shoot(gated, 10);
		assertTrue(arrows.get(0).m_19880_().contains("veiled_arrow") && !arrows.get(0).m_19880_().contains("veiled_arrow_charged"));
		discard(arrows);

		ServerPlayer plain = archer("veiledPlain", 3130, 10, LifeBeyondModItems.VEILED_DESCENDING.get(), 8, null);
		arrows = shoot(plain, 20);
		// Ungated, the shot flies at 3.3 × 0.7467 ≈ 2.46 with no tags. A 20-tick draw sets no
		// cooldown, but the 24-tick draw after it does.
		assertEquals(3.3 * 0.7467, arrows.get(0).m_20184_().m_82553_(), 0.1);
		assertTrue(arrows.get(0).m_19880_().isEmpty());
		assertFalse(plain.m_36335_().m_41519_(LifeBeyondModItems.VEILED_DESCENDING.get()));
		assertEquals("Unable to Perform", plain.overlayMessages.get(plain.overlayMessages.size() - 1).getString());
		discard(arrows);
		discard(shoot(plain, 24));
		assertTrue(plain.m_36335_().m_41519_(LifeBeyondModItems.VEILED_DESCENDING.get()));
	}

	@Test
	void veiledArrowHitsVeilTheTarget() {
		ServerPlayer player = Game.join("veiledHit", 3130, 64, 20);
		Zombie zombie = zombie(3131.5, 20);
		String[][] tags = { { "veiled_sonic_arrow" }, { "veiled_arrow" }, { "veiled_arrow", "veiled_arrow_charged" }, {} };
		// Each row matches a tag set: veiled_sonic_arrow gives amplifier 2 for 3600 ticks, plain
		// veiled 0 for 100, charged 2 for 100, and no tags (the null row) gives no veil.
		int[][] expected = { { 2, 3600 }, { 0, 100 }, { 2, 100 }, null };
		for (int i = 0; i < tags.length; i++) {
			Arrow arrow = new Arrow(LEVEL, player);
			for (String tag : tags[i])
				arrow.m_20049_(tag);
			// Each round clears effects, sets f_19802_ to 0 and resets health to 20, so one
			// round's result cannot carry into the next.
			zombie.m_21219_();
			zombie.f_19802_ = 0;
			zombie.m_21153_(20);
			// 1 damage from a source built on an unfired arrow owned by player.
			zombie.m_6469_(LEVEL.m_269111_().m_269418_(arrow, player), 1);
			MobEffectInstance veil = zombie.m_21124_(LifeBeyondModMobEffects.END_VEIL.get());
			if (expected[i] == null) {
				assertNull(veil);
			} else {
				assertEquals(expected[i][0], veil.m_19564_());
				assertEquals(expected[i][1], veil.m_19557_());
			}
		}
		zombie.m_146870_();
	}

	@Test
	void veiledArrowKeepsItsSpeedInWater() {
		// Ten water blocks at x 3130, y 70, z 30 to 39; the finally block overwrites all ten,
		// including the stone placed later.
		for (int z = 30; z < 40; z++)
			LEVEL.m_7731_(new BlockPos(3130, 70, z), Blocks.f_49990_.m_49966_(), 3);
		try {
			Arrow wet = Game.arrow(LEVEL, 3130.5, 70.5, 30.5);
			Arrow dry = Game.arrow(LEVEL, 3140.5, 70.5, 30.5);
			for (Arrow arrow : new Arrow[] { wet, dry }) {
				arrow.m_20256_(new Vec3(0, 0, 1));
				LEVEL.m_7967_(arrow);
				VeiledArrowHandler.track(LEVEL, arrow);
			}
			Game.ticks(1);
			// After one tick, wet has 0.6 × 1.5833333 = 0.95 on z and dry has 0.99.
			assertEquals(0.6 * 1.5833333, wet.m_20184_().f_82481_, 1e-6);
			assertEquals(0.99, dry.m_20184_().f_82481_, 1e-6);
			wet.m_146870_();
			dry.m_146870_();

			// Stone at z 33 stops the next arrow under water, and the speed it has after 5 ticks
			// is still the same 10 ticks later.
			LEVEL.m_7731_(new BlockPos(3130, 70, 33), Blocks.f_50069_.m_49966_(), 3);
			Arrow stuck = Game.arrow(LEVEL, 3130.5, 70.5, 30.5);
			stuck.m_20256_(new Vec3(0, 0, 1));
			LEVEL.m_7967_(stuck);
			VeiledArrowHandler.track(LEVEL, stuck);
			Game.ticks(5);
			double speed = stuck.m_20184_().m_82553_();
			Game.ticks(10);
			assertEquals(speed, stuck.m_20184_().m_82553_(), 1e-9, "an arrow stuck under water keeps what it had");
			stuck.m_146870_();
		} finally {
			for (int z = 30; z < 40; z++)
				LEVEL.m_7731_(new BlockPos(3130, 70, z), Blocks.f_50016_.m_49966_(), 3);
		}
	}

	@Test
	void masterBowFiresTwoSplitArrowsWhileAmmoLasts() {
		ServerPlayer player = archer("masterBow", 3140, 0, LifeBeyondModItems.MASTER_BOW_1.get(), 1, null);
		LEVEL.sentParticles.clear();
		LEVEL.sentSounds.clear();
		// With a single arrow only one shot leaves, along with one buffspark and both sounds.
		List<AbstractArrow> arrows = shoot(player, 20);
		assertEquals(1, arrows.size());
		assertEquals(1, particles("buffspark"));
		assertTrue(sent("bowcharge"));
		assertTrue(sent("shot"));
		discard(arrows);
		player.m_150109_().m_6836_(9, new ItemStack(Items.f_42412_, 2));
		arrows = shoot(player, 20);
		// With two arrows both leave, slot 9 empties and bow wear comes to 2 across the two draws.
		assertEquals(2, arrows.size());
		assertTrue(player.m_150109_().m_8020_(9).m_41619_());
		assertEquals(2, player.m_21205_().m_41773_());
		Vec3 va = arrows.get(0).m_20184_(), vb = arrows.get(1).m_20184_();
		// The angle between the two velocities, from their dot product divided by the product of
		// their lengths.
		double apart = Math.toDegrees(Math.acos(va.m_82526_(vb) / (va.m_82553_() * vb.m_82553_())));
		for (AbstractArrow arrow : arrows) {
			assertEquals(3.3, arrow.m_20184_().m_82553_(), 0.12);
			// Each split arrow flies at about 3.3 with base damage 3.1818.
			assertEquals(3.1818, arrow.m_36789_(), 1e-3);
		}
		// 3 degrees apart, give or take each arrow's random spread
		assertTrue(apart > 0.5 && apart < 7, "degrees apart: " + apart);
		discard(arrows);
	}

	@Test
	void stormSphereStrikesAllAroundButTheShooter() {
		ServerPlayer player = Game.join("storm", 3150, 64, 0);
		player.m_21153_(20);
		// The target is 6 blocks from the player, near is 2 blocks beside the target, and far is 6
		// blocks past it.
		Zombie target = zombie(3150, 6);
		Zombie near = zombie(3152, 6);
		Zombie far = zombie(3150, 12);
		LEVEL.sentSounds.clear();
		LEVEL.sentParticles.clear();
		StormSphereEntity.shoot(LEVEL, player, LEVEL.m_213780_());
		Game.ticks(4);
		// near loses exactly 6, the target more than 6, and far and the shooter nothing; one
		// thundering send and a thunder sound go with it.
		assertEquals(14, near.m_21223_(), 1e-4);
		assertTrue(target.m_21223_() < 14);
		assertEquals(20, far.m_21223_(), 1e-4);
		assertEquals(20, player.m_21223_(), 1e-4);
		assertEquals(1, particles("thundering"));
		assertTrue(sent("thunder"));
		discard(List.of(target, near, far));
	}

	@Test
	void flaskIsThrownUpwardsAndSlowly() {
		ServerPlayer player = Game.join("flaskThrow", 3160, 64, 0);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(LifeBeyondModItems.CHROMA_THROWING_FLASK.get(), 2));
		LEVEL.sentSounds.clear();
		player.useItem(InteractionHand.MAIN_HAND);
		List<ThrowingFlaskEntity> flasks = LEVEL.m_45976_(ThrowingFlaskEntity.class, player.m_20191_().m_82400_(3));
		assertEquals(1, flasks.size());
		Vec3 motion = flasks.get(0).m_20184_();
		// Speed about 0.5, pitched about 20° up: the y share is sin 20° ≈ 0.342. The stack goes
		// from 2 to 1 and one sound is sent.
		assertEquals(0.5, motion.m_82553_(), 0.08);
		assertEquals(Math.sin(Math.toRadians(20)), motion.f_82480_ / motion.m_82553_(), 0.08);
		assertEquals(1, player.m_21205_().m_41613_());
		assertEquals(1, LEVEL.sentSounds.size());
		flasks.get(0).m_6075_();
		flasks.get(0).m_8119_();
		// One m_6075_ and one m_8119_ call leave the y velocity at vy × 0.99 − 0.05; for example,
		// 0.171 becomes 0.119.
		assertEquals(motion.f_82480_ * 0.99 - 0.05, flasks.get(0).m_20184_().f_82480_, 1e-6);
		discard(flasks);
	}

	@Test
	void flaskCleansesHarmfulEffectsNearItsImpact() {
		Game.floor(new BlockPos(3160, 63, 20), 8);
		Vindicator near = Game.spawn(EntityType.f_20493_, 3162, 64, 20, 1);
		Vindicator far = Game.spawn(EntityType.f_20493_, 3166, 64, 20, 1);
		for (Vindicator zombie : new Vindicator[] { near, far }) {
			zombie.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 0));
			zombie.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 0));
		}
		// Dropped straight down at (3160.5, 64.5, 20.5) onto the floor. near stands about 1.5
		// blocks away on x and far about 5.5.
		ThrowingFlaskEntity flask = new ThrowingFlaskEntity(LifeBeyondModEntities.THROWING_FLASK.get(), 3160.5, 64.5, 20.5, LEVEL);
		flask.m_20256_(new Vec3(0, -1, 0));
		LEVEL.m_7967_(flask);
		Game.ticks(2);
		// Two ticks later the flask is removed. near has lost f_19614_ but kept f_19596_, and far
		// still has f_19614_.
		assertTrue(flask.m_213877_());
		assertFalse(near.m_21023_(MobEffects.f_19614_));
		assertTrue(near.m_21023_(MobEffects.f_19596_));
		assertTrue(far.m_21023_(MobEffects.f_19614_));
		discard(List.of(near, far));
	}
}
