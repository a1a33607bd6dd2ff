/*
 * Tests the mod's combat enchantments and the sonic shot bow skill against a live overworld from
 * the Game harness. Each test places players and zombie dummies on x 1000 at its own z, so no two
 * tests share ground. The player's random source is reseeded so that every chance roll has a known
 * outcome. The test then strikes, swings or shoots, and reads health, persistent-data tags, and
 * the particles, sounds, overlays and packets that the harness records. Entities are discarded at
 * the end of each test, and the shared Game.player() gets its held items and position back.
 */
package net.mcreator.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.test.entity.SonicArrowEntity;
import net.mcreator.test.init.LifeBeyondModEnchantments;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModKeyMappings;
import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.mcreator.test.init.LifeBeyondModSounds;
import net.mcreator.test.network.SonicMessage;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

class CombatEnchantmentsTest {
	static {
		// Calls Game.overworld() once when the class loads, before any test method runs.
		Game.overworld();
	}

	/**
	 * Every player and dummy in this class stands on this x; tests keep apart by z (0, 20, 30 and
	 * so on up to 190).
	 */
	private static final double X = 1000;
	/** Seeds whose first float is 0.0018 (every roll passes), 0.308 (only chances above it pass), 0.731 (every roll fails). */
	private static final long LOW = 593925, MID = 39595, HIGH = 0;

	private static ServerLevel level() {
		return Game.overworld();
	}

	/**
	 * Joins a player at (X, 64, z) holding a chromatic sword with one enchantment at lvl.
	 * Reseeding after the equip fixes the first float the enchantment rolls, using LOW, MID or
	 * HIGH.
	 */
	private static ServerPlayer fighter(String name, double z, Enchantment ench, int lvl, long seed) {
		ServerPlayer p = Game.join(name, X, 64, z);
		p.m_8061_(EquipmentSlot.MAINHAND, Game.enchanted(LifeBeyondModItems.CHROMATIC_SWORD.get(), ench, lvl));
		p.m_217043_().m_188584_(seed);
		return p;
	}

	private static Zombie dummy(double z, float hp) {
		return dummy(X + 2, z, hp);
	}

	/**
	 * With the one-argument-shorter overload the zombie stands two blocks east of the fighter. The
	 * second attribute is set to max(hp, 20) before health is set, so hp 4 gives 4 of 20 and hp
	 * 1000 gives 1000 of 1000.
	 */
	private static Zombie dummy(double x, double z, float hp) {
		Zombie m = Game.spawn(EntityType.f_20501_, x, 64, z, 0);
		m.m_21051_(Attributes.f_22284_).m_22100_(0);
		m.m_21051_(Attributes.f_22276_).m_22100_(Math.max(hp, 20));
		m.m_21153_(hp);
		return m;
	}

	/**
	 * f_19802_ is zeroed first so that a target hit several times in one tick still takes each
	 * hit, which the per-hit health checks rely on.
	 */
	private static void hit(LivingEntity target, ServerPlayer p, float amount) {
		target.f_19802_ = 0;
		target.m_6469_(p.m_269291_().m_269075_(p), amount);
	}

	private static ServerLevel.SentParticles lastParticle(ParticleOptions type) {
		// The level's sentParticles list grows across tests, so this takes the most recent send of
		// the given type by identity, or null if none was ever sent.
		List<ServerLevel.SentParticles> sent = level().sentParticles.stream().filter(s -> s.options() == type).toList();
		return sent.isEmpty() ? null : sent.get(sent.size() - 1);
	}

	private static void discard(net.minecraft.world.entity.Entity... entities) {
		for (var e : entities)
			e.m_146870_();
	}

	@Test
	void dodgeCancelsAHitWithChanceFivePercentPlusTenPerLevel() {
		ServerPlayer p = Game.join("Dodger", X, 64, 0);
		Item chest = LifeBeyondModItems.DAWN_1_CHESTPLATE.get();
		DamageSource generic = p.m_269291_().m_269264_();
		p.m_8061_(EquipmentSlot.CHEST, Game.enchanted(chest, LifeBeyondModEnchantments.DODGE.get(), 3));
		// MID's first float is 0.308; level 3 gives a chance of 5% + 30% = 35%, which passes, so
		// the 6 damage is cancelled and health stays 20.
		p.m_217043_().m_188584_(MID);
		p.m_6469_(generic, 6);
		assertEquals(20, p.m_21223_());

		// At level 1 the chance is 15%, below 0.308, so the roll fails and the hit lands.
		p.m_8061_(EquipmentSlot.CHEST, Game.enchanted(chest, LifeBeyondModEnchantments.DODGE.get(), 1));
		p.f_19802_ = 0;
		p.m_217043_().m_188584_(MID);
		p.m_6469_(generic, 6);
		assertTrue(p.m_21223_() < 20);

		float before = p.m_21223_();
		p.f_19802_ = 0;
		p.m_8061_(EquipmentSlot.CHEST, Game.enchanted(chest, LifeBeyondModEnchantments.DODGE.get(), 3));
		// LOW makes any dodge roll pass, yet the out_of_world source built next still lowers
		// health, so that source is not dodged.
		p.m_217043_().m_188584_(LOW);
		var outOfWorld = level().m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("out_of_world")));
		p.m_6469_(new DamageSource(outOfWorld), 6);
		assertTrue(p.m_21223_() < before);
		discard(p);
	}

	@Test
	void downfallKillsATargetAtOrBelowAFifthOfItsHealthOnATenPercentRoll() {
		ServerPlayer p = fighter("Downfaller", 20, LifeBeyondModEnchantments.DOWNFALL.get(), 1, LOW);
		Zombie low = dummy(20, 4), high = dummy(22, 5), lucky = dummy(24, 4);
		// The fighter was seeded LOW, so the 10% roll passes. The cap is a fifth of 20 max health,
		// which is 4, and 4 is at the cap, so the target dies.
		hit(low, p, 1);
		assertEquals(0, low.m_21223_());
		assertTrue(low.m_21224_());
		p.m_217043_().m_188584_(LOW);
		// A target at 5 is above the cap of 4, so even a passing roll only deals the 1 damage,
		// leaving 4.
		hit(high, p, 1);
		assertEquals(4, high.m_21223_());
		// With HIGH the roll fails, so a target at the cap still takes only 1 (4 to 3).
		p.m_217043_().m_188584_(HIGH);
		hit(lucky, p, 1);
		assertEquals(3, lucky.m_21223_());
		discard(p, low, high, lucky);
	}

	@Test
	void duallistesDealsTheSameHitAgainOnAQuarterRollWithoutMarkingIt() {
		ServerPlayer p = fighter("Duellist", 30, LifeBeyondModEnchantments.DUALLISTES.get(), 1, LOW);
		p.m_21205_().m_41663_(LifeBeyondModEnchantments.MARKING.get(), 1);
		Zombie z = dummy(30, 20), other = dummy(32, 20);
		// LOW passes the quarter roll, so 3 lands twice: 20 - 6 = 14. The mark from the sword's
		// Marking, added above, still expires 400 ticks ahead, so the repeat neither boosts nor
		// consumes it.
		hit(z, p, 3);
		assertEquals(14, z.m_21223_());
		assertEquals(level().m_46467_() + 400, z.getPersistentData().m_128454_("LifeBeyondMarkingExpiry"));
		// HIGH fails the roll, so only one hit of 3 lands: 20 - 3 = 17.
		p.m_217043_().m_188584_(HIGH);
		hit(other, p, 3);
		assertEquals(17, other.m_21223_());
		discard(p, z, other);
	}

	@Test
	void markingMarksOnTheFirstHitThenBoostsAndRenewsOrRemovesIt() {
		ServerPlayer p = fighter("Marker", 40, LifeBeyondModEnchantments.MARKING.get(), 1, HIGH);
		Zombie z = dummy(40, 20);
		ParticleOptions mark = LifeBeyondModParticleTypes.MARK.get();
		CompoundTag data = z.getPersistentData();
		// The first hit on an unmarked target deals the plain 2 and sets an expiry 400 ticks
		// ahead. It shows the mark particle at half the target's height and plays the marking
		// sound.
		hit(z, p, 2);
		assertEquals(18, z.m_21223_());
		assertEquals(level().m_46467_() + 400, data.m_128454_("LifeBeyondMarkingExpiry"));
		assertEquals(z.m_20186_() + z.m_20206_() * 0.5, lastParticle(mark).y());
		assertEquals(LifeBeyondModSounds.MARKING.get(), last(level().sentSounds));

		// The send count is recorded so that the agony-blood check below looks only at particles
		// from the boosted hit.
		int sent = level().sentParticles.size();
		// On a marked target 2 becomes 3 (18 to 15). With HIGH the mark is removed, not renewed.
		hit(z, p, 2);
		assertEquals(15, z.m_21223_());
		assertFalse(data.m_128441_("LifeBeyondMarkingExpiry"));
		assertEquals(-1.0E9, lastParticle(mark).dy());
		assertTrue(level().sentParticles.subList(sent, level().sentParticles.size()).stream().anyMatch(s -> s.options() == LifeBeyondModParticleTypes.AGONYBLOOD.get()));
		assertEquals(LifeBeyondModSounds.MARKDAMAGE.get(), last(level().sentSounds));

		// This hit meets no mark, so it marks again for the plain 2 (15 to 13). After one tick and
		// a MID seed, the next boosted hit deals 3 (to 10) and renews the expiry from the newer
		// game time.
		hit(z, p, 2);
		p.m_217043_().m_188584_(MID);
		Game.ticks(1);
		hit(z, p, 2);
		assertEquals(10, z.m_21223_());
		assertEquals(level().m_46467_() + 400, data.m_128454_("LifeBeyondMarkingExpiry"));
		discard(p, z);
	}

	private static <T> T last(List<T> list) {
		// Throws IndexOutOfBoundsException when the list is empty.
		return list.get(list.size() - 1);
	}

	@Test
	void stoneStancePinsTheTargetForTwentyTicksPerLevelOnARoll() {
		// Level 2 with LOW passes the roll and pins for 20 x 2 = 40 ticks.
		ServerPlayer p = fighter("Stoner", 50, LifeBeyondModEnchantments.STONE_STANCE.get(), 2, LOW);
		Zombie z = dummy(50, 20), free = dummy(53, 20);
		hit(z, p, 1);
		CompoundTag data = z.getPersistentData();
		assertEquals(40, data.m_128451_("LifeBeyondStoneStanceTicks"));
		double x = z.m_20185_(), zz = z.m_20189_();
		// A push given after the pin does not move x or z within the next tick.
		z.m_20334_(1, 0, 1);
		Game.ticks(1);
		assertEquals(x, z.m_20185_());
		assertEquals(zz, z.m_20189_());
		// This brings the total to 40 ticks, by which time both the tick counter and the stored
		// position tags have been removed.
		Game.ticks(39);
		assertFalse(data.m_128441_("LifeBeyondStoneStanceTicks"));
		assertFalse(data.m_128441_("LifeBeyondStoneStanceX"));

		p.m_217043_().m_188584_(HIGH);
		hit(free, p, 1);
		assertFalse(free.getPersistentData().m_128441_("LifeBeyondStoneStanceTicks"));
		discard(p, z, free);
	}

	@Test
	void voidStrikeTagsOnTheFirstHitThenScalesTheWeaponDamage() {
		ServerPlayer p = fighter("Voider", 60, LifeBeyondModEnchantments.VOID_STRIKE.get(), 2, HIGH);
		Zombie z = dummy(60, 100);
		// Waits 13 ticks before the swing so that it is at full strength.
		Game.ticks(13);
		p.m_5706_(z);
		// The first swing on an untagged target deals 7.85, which is 1 above the sword's 6.85, and
		// tags the target for 100 ticks.
		assertEquals(100 - 7.85F, z.m_21223_(), 1e-4);
		assertEquals(level().m_46467_() + 100, z.getPersistentData().m_128454_("LifeBeyondVoidStrikeExpiry"));
		Game.ticks(13);
		float before = z.m_21223_();
		p.m_5706_(z);
		// the sword's attack modifier 6.85 at full strength, level 2
		assertEquals(6.85F * 3.25F, before - z.m_21223_(), 1e-3);
		Game.ticks(6);
		z.f_19802_ = 0;
		before = z.m_21223_();
		float s = p.m_36403_(0.5F);
		p.m_5706_(z);
		// After only 6 ticks the swing is partly charged. With s read before the swing, the scaled
		// damage is 6.85 x (0.2 + 0.8 s²) x 3.25; f_19802_ is zeroed above so the hit is not
		// absorbed.
		assertEquals(6.85F * (0.2F + 0.8F * s * s) * 3.25F, before - z.m_21223_(), 1e-3);
		discard(p, z);
	}

	@Test
	void natureGraceGrantsFourAbsorptionPerLevelRegrowsAfterQuietAndLeavesWithTheArmour() {
		ServerPlayer p = Game.join("Graced", X, 64, 70);
		p.m_8061_(EquipmentSlot.CHEST, Game.enchanted(LifeBeyondModItems.DAWN_1_CHESTPLATE.get(), LifeBeyondModEnchantments.NATURE_GRACE.get(), 2));
		// Level 2 grants 4 x 2 = 8 after one tick.
		Game.ticks(1);
		assertEquals(8, p.m_6103_());
		// The 3 damage comes off the absorption first (8 to 5).
		p.m_6469_(p.m_269291_().m_269425_(), 3);
		assertEquals(5, p.m_6103_());
		// No absorption has come back 1499 ticks after the hit; one point has returned by 1560
		// ticks (5 to 6).
		Game.ticks(1499);
		assertEquals(5, p.m_6103_());
		Game.ticks(61);
		assertEquals(6, p.m_6103_());
		// Emptying the chest slot removes all absorption on the next tick.
		p.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
		Game.ticks(1);
		assertEquals(0, p.m_6103_());
		discard(p);
	}

	@Test
	void enchantmentRulesForTableAnvilAndItems() {
		Enchantment dual = LifeBeyondModEnchantments.DUALLISTES.get(), marking = LifeBeyondModEnchantments.MARKING.get(),
				stone = LifeBeyondModEnchantments.STONE_STANCE.get(), downfall = LifeBeyondModEnchantments.DOWNFALL.get(),
				dodge = LifeBeyondModEnchantments.DODGE.get(), grace = LifeBeyondModEnchantments.NATURE_GRACE.get(),
				voidStrike = LifeBeyondModEnchantments.VOID_STRIKE.get(), sonic = LifeBeyondModEnchantments.SONICSHOT.get();
		ItemStack sword = new ItemStack(LifeBeyondModItems.CHROMATIC_SWORD.get()), axe = new ItemStack(Items.f_42386_), chest = new ItemStack(LifeBeyondModItems.DAWN_1_CHESTPLATE.get()),
				bow = new ItemStack(Items.f_42411_);
		// The three lists below are indexed in the same order: dual, marking, stone, downfall,
		// dodge, grace, voidStrike, sonic. Dodge is the only false in the third list.
		assertEquals(List.of(Enchantment.Rarity.RARE, Enchantment.Rarity.UNCOMMON, Enchantment.Rarity.RARE, Enchantment.Rarity.VERY_RARE,
				Enchantment.Rarity.RARE, Enchantment.Rarity.RARE, Enchantment.Rarity.VERY_RARE, Enchantment.Rarity.VERY_RARE),
				List.of(dual, marking, stone, downfall, dodge, grace, voidStrike, sonic).stream().map(Enchantment::m_44699_).toList());
		assertEquals(List.of(1, 1, 3, 1, 3, 5, 3, 1), List.of(dual, marking, stone, downfall, dodge, grace, voidStrike, sonic).stream().map(Enchantment::m_6586_).toList());
		assertEquals(List.of(true, true, true, true, false, true, true, true),
				List.of(dual, marking, stone, downfall, dodge, grace, voidStrike, sonic).stream().map(Enchantment::m_6591_).toList());

		// The five weapon enchantments accept the chromatic sword through m_6081_ but refuse the
		// vanilla axe and the chestplate.
		for (Enchantment weapon : List.of(dual, marking, stone, downfall, voidStrike)) {
			assertTrue(weapon.m_6081_(sword));
			assertFalse(weapon.m_6081_(axe));
			assertFalse(weapon.m_6081_(chest));
		}
		// Duallistes and marking still show up at the table for the axe, while stone stance does
		// not.
		for (Enchantment wide : List.of(dual, marking)) {
			assertTrue(wide.canApplyAtEnchantingTable(axe));
			assertFalse(wide.canApplyAtEnchantingTable(chest));
		}
		assertFalse(stone.canApplyAtEnchantingTable(axe));
		for (Enchantment armour : List.of(dodge, grace)) {
			assertTrue(armour.m_6081_(chest));
			assertFalse(armour.m_6081_(sword));
		}
		assertTrue(sonic.m_6081_(bow));
		assertFalse(sonic.m_6081_(sword));

		// At 31 with false, the table offers dodge at level 3 but never nature grace, which
		// appears only when the boolean is true.
		List<Enchantment> table = EnchantmentHelper.m_44817_(31, chest, false).stream().map(i -> i.f_44947_).toList();
		assertTrue(table.contains(dodge));
		assertFalse(table.contains(grace));
		assertTrue(EnchantmentHelper.m_44817_(31, chest, true).stream().map(i -> i.f_44947_).toList().contains(grace));
		assertEquals(3, EnchantmentHelper.m_44817_(31, chest, false).stream().filter(i -> i.f_44947_ == dodge).mapToInt(i -> i.f_44948_).findFirst().orElse(0));
		assertTrue(EnchantmentHelper.m_44817_(12, axe, true).stream().map(i -> i.f_44947_).anyMatch(e -> e == dual));

		// Dodge is incompatible with each of the four vanilla enchantments listed but compatible
		// with nature grace. Void strike likewise refuses three vanilla ones plus duallistes and
		// downfall, but accepts marking.
		for (Enchantment protection : List.of(Enchantments.f_44965_, Enchantments.f_44966_, Enchantments.f_44968_, Enchantments.f_44969_))
			assertFalse(dodge.m_44695_(protection));
		assertTrue(dodge.m_44695_(grace));
		for (Enchantment excluded : List.of(Enchantments.f_44977_, Enchantments.f_44978_, Enchantments.f_44979_, dual, downfall))
			assertFalse(voidStrike.m_44695_(excluded));
		assertTrue(voidStrike.m_44695_(marking));
	}

	private static ItemStack sonicBow() {
		// The extra level-2 vanilla enchantment is what the sonic arrow damage figures below are
		// computed with.
		ItemStack bow = Game.enchanted(Items.f_42411_, LifeBeyondModEnchantments.SONICSHOT.get(), 1);
		bow.m_41663_(Enchantments.f_44988_, 2);
		return bow;
	}

	private static void pressSonic() {
		// The client tick sits between press and release so that the key is down when the tick
		// reads it.
		LifeBeyondModKeyMappings.SONIC.press();
		Game.CLIENT.tick();
		LifeBeyondModKeyMappings.SONIC.release();
	}

	private static String lastOverlay(ServerPlayer p) {
		return last(p.overlayMessages).getString();
	}

	/** Draws the bow in the main hand for a full second and looses. */
	private static void shoot(ServerPlayer p) {
		// Gives the player an Items.f_42412_ stack to draw before each shot.
		p.m_150109_().m_36054_(new ItemStack(Items.f_42412_));
		p.useItem(InteractionHand.MAIN_HAND);
		p.useTicks(20);
		p.releaseUsingItem();
	}

	private static List<SonicArrowEntity> sonicArrows(ServerPlayer p) {
		// Counts only sonic arrows owned by p within 30 blocks of its box, so arrows from other
		// players in the same test are ignored.
		return level().m_45976_(SonicArrowEntity.class, p.m_20191_().m_82400_(30)).stream().filter(a -> a.m_19749_() == p).toList();
	}

	@Test
	void sonicShotKeyArmsAndDisarmsWithASonicBowInHand() {
		// Game.player() is shared with other tests, so both held stacks are saved here and put
		// back at the end.
		ServerPlayer p = Game.player();
		ItemStack main = p.m_21205_(), off = p.m_21206_();
		p.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
		p.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
		pressSonic();
		assertEquals("Sonic Shot Unavailable", lastOverlay(p));
		// A sonic bow in the off hand is enough to arm.
		p.m_8061_(EquipmentSlot.OFFHAND, sonicBow());
		pressSonic();
		assertEquals("Activate Sonic Shot", lastOverlay(p));
		// Arming sets a boolean tag; disarming removes the tag outright rather than writing false.
		assertTrue(p.getPersistentData().m_128471_("LifeBeyondSonicShotArmed"));
		pressSonic();
		assertEquals("Deactivate Sonic Shot", lastOverlay(p));
		assertFalse(p.getPersistentData().m_128441_("LifeBeyondSonicShotArmed"));
		p.m_8061_(EquipmentSlot.MAINHAND, main);
		p.m_8061_(EquipmentSlot.OFFHAND, off);
	}

	@Test
	void aVolleyFromAVeiledDescendingIsTaggedOnlyWhenItsConstellationAllows() {
		ServerPlayer gated = Game.join("VeiledGated", X, 64, 190), ungated = Game.join("VeiledUngated", X + 8, 64, 190);
		// Only the creative player gets the tag; in CuriosSkillsTest, ConstellationGate.canUse
		// returns true for creative players who have no constellation.
		gated.setCreative(true);
		for (ServerPlayer p : List.of(gated, ungated)) {
			p.m_8061_(EquipmentSlot.MAINHAND, Game.enchanted(LifeBeyondModItems.VEILED_DESCENDING.get(), LifeBeyondModEnchantments.SONICSHOT.get(), 1));
			// pressAction arms the shot on the server directly, without going through the client
			// key.
			SonicMessage.pressAction(p, 0, 0);
			shoot(p);
		}
		assertTrue(sonicArrows(gated).get(0).m_19880_().contains("veiled_sonic_arrow"));
		assertFalse(sonicArrows(ungated).get(0).m_19880_().contains("veiled_sonic_arrow"));
		sonicArrows(gated).forEach(a -> a.m_146870_());
		sonicArrows(ungated).forEach(a -> a.m_146870_());
		discard(gated, ungated);
	}

	@Test
	void anArmedShotBecomesASonicArrowAndStartsTheCooldown() {
		ServerPlayer p = Game.player();
		ItemStack main = p.m_21205_();
		double px = p.m_20185_(), py = p.m_20186_(), pz = p.m_20189_();
		Game.floor(new BlockPos((int) X, 63, 100), 8);
		p.m_7678_(X, 64, 100, 0, 0);
		p.m_8061_(EquipmentSlot.MAINHAND, sonicBow());
		pressSonic();
		Arrow old = Game.arrow(level(), X, 65, 104);
		old.m_5602_(p);
		// A join event flagged as loaded from disk is not cancelled and does not consume the
		// arming.
		assertFalse(MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(old, level(), true)), "an arrow shot long ago comes back with its chunk");
		ThrownTrident trident = EntityType.f_20487_.m_20615_(level());
		trident.m_6034_(X, 65, 101);
		trident.m_5602_(p);
		assertTrue(level().m_7967_(trident));
		// Neither the reloaded arrow nor the added trident disarmed the player or became a sonic
		// arrow.
		assertTrue(p.getPersistentData().m_128471_("LifeBeyondSonicShotArmed"), "still armed after both");
		assertTrue(sonicArrows(p).isEmpty());
		trident.m_146870_();
		shoot(p);
		long now = level().m_46467_();
		CompoundTag data = p.getPersistentData();
		assertFalse(data.m_128441_("LifeBeyondSonicShotArmed"));
		// The cooldown ends 60 ticks after the shot, which the overlay reports as 60 / 20 = 3s.
		// SonicFireTick records the shot's tick.
		assertEquals(now + 60, data.m_128454_("LifeBeyondSonicShotCdEnd"));
		assertEquals(now, data.m_128454_("SonicFireTick"));
		assertEquals(1, sonicArrows(p).size());
		assertEquals(p, sonicArrows(p).get(0).m_19749_());
		// The bow's ordinary arrow is replaced, so none is left behind.
		assertEquals(0, level().m_45976_(Arrow.class, p.m_20191_().m_82400_(30)).size());
		pressSonic();
		assertEquals("Sonic Shot is on cooldown (3s)", lastOverlay(p));
		sonicArrows(p).forEach(a -> a.m_146870_());
		Game.ticks(60);
		pressSonic();
		assertEquals("Activate Sonic Shot", lastOverlay(p));
		// Disarms again so that the shared player is not left armed for other tests.
		pressSonic();
		p.m_8061_(EquipmentSlot.MAINHAND, main);
		p.m_7678_(px, py, pz, 0, 0);
	}

	@Test
	void aSonicArrowFliesStraightAndHitsEachMobOnOrNearItsLineOnce() {
		ServerPlayer p = Game.join("Archer", X, 64, 120);
		Game.floor(new BlockPos((int) X, 63, 134), 8);
		p.m_8061_(EquipmentSlot.MAINHAND, sonicBow());
		Zombie onLine = dummy(X, 134, 1000), beside = dummy(X + 3, 134, 1000), close = dummy(X, 122, 1000);
		SonicMessage.pressAction(p, 0, 0);
		shoot(p);
		SonicArrowEntity arrow = sonicArrows(p).get(0);
		Vec3 start = arrow.m_20182_();
		Game.ticks(1);
		// The arrow keeps a straight line along +z, moving 10 blocks per tick.
		assertEquals(start.m_82520_(0, 0, 10), arrow.m_20182_());
		assertTrue(1000 - close.m_21223_() >= 192, "a mob two blocks ahead is hit on the first tick");
		float direct = 1000 - onLine.m_21223_();
		// Power 2: (130..150) x 1.4 + 10 on the line; 2.6 blocks off it 25 - 2.6/5 x 17 = 16.16, x 1.4
		assertTrue(direct >= 192 && direct <= 220, "direct " + direct);
		// The mob 2.6 blocks off the line takes 16.16 x 1.4 ≈ 22.62.
		assertEquals(16.16F * 1.4F, 1000 - beside.m_21223_(), 1e-3);
		assertTrue(level().sentParticles.stream().anyMatch(s -> s.options() == LifeBeyondModParticleTypes.SONIC_WAVE.get()));
		// The mob on the line is pushed harder along z than the one beside it.
		assertTrue(onLine.m_20184_().f_82481_ > beside.m_20184_().f_82481_);
		Game.ticks(1);
		// A second tick leaves the on-line mob's health unchanged, so each mob is hit only once.
		assertEquals(1000 - direct, onLine.m_21223_());
		assertEquals(start.m_82520_(0, 0, 20), arrow.m_20182_());
		Game.ticks(33);
		// The arrow is gone by 35 ticks after the shot.
		assertTrue(arrow.m_213877_());
		discard(p, onLine, beside, close);
	}

	@Test
	void sonicSoundsChargeOnAnArmedDrawAndReleaseOnTheShot() {
		ServerPlayer p = Game.join("Charger", X, 64, 160), near = Game.join("Near", X + 40, 64, 160), far = Game.join("Far", X + 60, 64, 160);
		p.m_8061_(EquipmentSlot.MAINHAND, sonicBow());
		SonicMessage.pressAction(p, 0, 0);
		p.m_150109_().m_36054_(new ItemStack(Items.f_42412_));
		p.useItem(InteractionHand.MAIN_HAND);
		// Drawing while armed sets the charging tag and plays the charge sound.
		assertTrue(p.getPersistentData().m_128471_("LifeBeyondSonicCharging"));
		assertEquals(LifeBeyondModSounds.SONIC_CHARGE.get(), last(level().sentSounds));
		p.useTicks(20);
		p.releaseUsingItem();
		assertEquals(LifeBeyondModSounds.SONIC_RELEASE.get(), last(level().sentSounds));
		ResourceLocation charge = new ResourceLocation("life_beyond", "sonic_charge");
		// The shooter and the player 40 blocks away each get a stop packet for the charge sound;
		// the player 60 blocks away gets none.
		for (ServerPlayer heard : List.of(p, near))
			assertEquals(charge, ((ClientboundStopSoundPacket) last(heard.f_8906_.sentPackets)).name());
		assertTrue(far.f_8906_.sentPackets.stream().noneMatch(ClientboundStopSoundPacket.class::isInstance));

		Game.ticks(1);
		// The charging tag is cleared by the next tick. The shot used up the arming, so the next
		// draw does not charge and the release plays SoundEvents.f_11687_.
		assertFalse(p.getPersistentData().m_128471_("LifeBeyondSonicCharging"));
		p.m_150109_().m_36054_(new ItemStack(Items.f_42412_));
		p.useItem(InteractionHand.MAIN_HAND);
		assertFalse(p.getPersistentData().m_128471_("LifeBeyondSonicCharging"));
		p.useTicks(20);
		p.releaseUsingItem();
		assertEquals(SoundEvents.f_11687_, last(level().sentSounds));
		sonicArrows(p).forEach(a -> a.m_146870_());
		level().m_45976_(Arrow.class, p.m_20191_().m_82400_(30)).forEach(a -> a.m_146870_());
		discard(p, near, far);
	}
}
