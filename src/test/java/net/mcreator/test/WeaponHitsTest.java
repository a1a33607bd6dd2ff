/*
 * Checks what the mod's melee weapons do on a plain hit in a live server world: tier stats,
 * effects, extra damage, sounds and kill rewards. A static listener copies each uncancelled
 * LivingAttackEvent into the shared HURTS list, which hurt sums by entity and damage type, so
 * tests clear it just before the step they measure. Each test puts its player on its own z row at
 * x 2000 through fighter and attacks through hit, which returns the names of the sounds sent
 * during that one attack. Random procs are hit repeatedly until every expected outcome shows up or
 * a cap is reached, and gated procs are checked again after constellation slot 0 is emptied.
 */
package net.mcreator.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.mcreator.test.constellation.ConstellationCapability;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.mcreator.test.item.MurasamaKatanaItem;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

class WeaponHitsTest {
	/**
	 * One attack as the listener saw it: the attacked entity, the damage source and the amount as
	 * it stood when the event reached lowest priority.
	 */
	private record Hurt(LivingEntity entity, DamageSource source, float amount) {
	}

	/**
	 * Shared by every test in the class and only ever appended to by the listener. Nothing trims
	 * it except explicit clear calls, so a sum from hurt covers every attack on that entity since
	 * the last clear.
	 */
	private static final List<Hurt> HURTS = new ArrayList<>();
	/**
	 * Common x for all players and targets; the tests keep apart by z, using the rows 0, 20, 40
	 * and so on up to 140.
	 */
	private static final int X = 2000;

	static {
		// Runs once when the class is loaded, so the listener below stays registered for every
		// test that follows.
		Game.overworld();
		// Registered at LOWEST with receiveCancelled false, so an attack cancelled by an earlier
		// listener is not recorded, and the amount is the one left after all higher-priority
		// listeners ran.
		MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingAttackEvent.class,
				e -> HURTS.add(new Hurt(e.getEntity(), e.getSource(), e.getAmount())));
	}

	/**
	 * Joins a player at (X, 64, z) holding the weapon in the main hand. A null constellation
	 * leaves slot 0 untouched, which is how the inversal and glacier tests run without a gate.
	 */
	private static ServerPlayer fighter(String name, int z, RegistryObject<Item> weapon, RegistryObject<Item> constellation) {
		ServerPlayer player = Game.join(name, X, 64, z);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(weapon.get()));
		if (constellation != null)
			ConstellationCapability.get(player).setStackInSlot(0, new ItemStack(constellation.get()));
		return player;
	}

	/**
	 * Spawns a zombie at height 64 and sets the base value of Attributes.f_22284_ to 0 before any
	 * hit, so every zombie a test makes starts out the same on that attribute.
	 */
	private static Zombie zombie(double x, double z) {
		Zombie zombie = Game.spawn(EntityType.f_20501_, x, 64, z, 1);
		zombie.m_21051_(Attributes.f_22284_).m_22100_(0);
		return zombie;
	}

	/** The player attacks the target; returns the sounds the level sent for that hit. */
	private static void reset(LivingEntity target) {
		// Called before each hit in the looping tests, so every roll starts from the same target
		// state instead of carrying effects or values over from the previous hit.
		target.m_21153_(target.m_21233_());
		target.m_21219_();
		target.m_20095_();
		target.m_146917_(0);
	}

	private static List<String> hit(ServerPlayer player, LivingEntity target) {
		// Zeroed before every attack, because the loops call hit on the same target many times
		// with no ticks in between.
		target.f_19802_ = 0;
		ServerLevel level = player.m_284548_();
		// sentSounds keeps growing across tests, so its size is taken first and only the entries
		// appended during this attack are read back.
		int before = level.sentSounds.size();
		player.m_5706_(target);
		List<String> sounds = new ArrayList<>();
		// Keeps only the path of each sound id, which is the form the tests compare against, such
		// as attack_queller_x2 or frostcloud. An attack that sends no sound yields an empty list.
		for (SoundEvent s : level.sentSounds.subList(before, level.sentSounds.size()))
			sounds.add(s.m_11660_().m_135815_());
		return sounds;
	}

	/** The damage the mod dealt the entity with that type, as asked (before invulnerability and armour). */
	private static float hurt(LivingEntity entity, ResourceKey<DamageType> type) {
		// Matches the entity by identity and the source by damage type, then adds up the amounts;
		// with no match the result is 0. Two records of 2 on one zombie read as 4.
		float sum = 0;
		for (Hurt h : HURTS)
			if (h.entity == entity && h.source.m_276093_(type))
				sum += h.amount;
		return sum;
	}

	/**
	 * Builds duration/amplifier for the entity's current instance, or none when there is none, and
	 * compares it with the expected pair, using the effect's own string as the failure message.
	 * For example, expecting 100 and 1 needs the string 100/1.
	 */
	private static void effect(LivingEntity entity, MobEffect effect, int duration, int amplifier) {
		MobEffectInstance instance = entity.m_21124_(effect);
		assertEquals(duration + "/" + amplifier, instance == null ? "none" : instance.m_19557_() + "/" + instance.m_19564_(), effect.toString());
	}

	/**
	 * Adds up the amounts of every main-hand modifier on the attribute, whatever their operation,
	 * so it gives the item's total. The murasama test uses it to watch the speed total change as
	 * kills stack.
	 */
	private static double modifiers(ItemStack stack, Attribute attribute) {
		return stack.m_41638_(EquipmentSlot.MAINHAND).get(attribute).stream().mapToDouble(AttributeModifier::m_22218_).sum();
	}

	private static void discard(Entity... entities) {
		for (Entity e : entities)
			e.m_146870_();
	}

	/**
	 * Each row holds the item id, the expected m_41776_ value, the summed damage and speed
	 * modifiers, and a repair item id or null; a null skips the repair check.
	 */
	@Test
	void tierItemsHaveTheirUsesDamageSpeedAndRepairItem() {
		Object[][] items = {{"bladeof_abundance", 5050, 12.0, -2.5, "extremergy_ingot"}, {"bladeof_never_ending", 5050, 9.0, -2.75, null},
				{"calimity_queller_halberd", 6300, 14.0, -2.7, null}, {"bladeof_samsara", 4444, 12.0, -2.7, "melted_lifeform_vessel"},
				{"chromatic_axe", 1570, 8.8, -3.0, "chroma_ingot"}, {"chromatic_sword", 1520, 6.85, -2.4, "chroma_ingot"},
				{"glacier_cutlass", 3025, 7.8, -2.2, "chroma_ingot"}, {"dawn_axe", 4062, 11.0, -3.0, null}, {"dawn_pickaxe", 4062, 6.0, -2.5, null},
				{"dawn_shovel", 4064, 6.0, -3.0, null}, {"dawn_hoe", 4062, 0.0, 0.0, null}, {"nameless_blade", 2500, 9.0, -2.55, null},
				{"nightfall_claymore", 1500, 14.0, -3.0, "nightfall_ingot"}, {"starless_night_claymore", 1500, 14.0, -3.0, null},
				{"murasama_katana", 2200, 7.5, -1.6, "crimson_ingot"}, {"white_storm_katana", 0, 7.5, -2.7, null}};
		for (Object[] row : items) {
			Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("life_beyond", (String) row[0]));
			ItemStack stack = new ItemStack(item);
			assertEquals(row[1], stack.m_41776_(), row[0] + " uses");
			// A tolerance of 1e-4 is needed because the values are doubles such as 6.85 and -2.55
			// summed from the item's modifiers.
			assertEquals((double) row[2], modifiers(stack, Attributes.f_22281_), 1e-4, row[0] + " damage");
			assertEquals((double) row[3], modifiers(stack, Attributes.f_22283_), 1e-4, row[0] + " speed");
			if (row[4] != null)
				assertTrue(item.m_6832_(stack, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("life_beyond", (String) row[4])))),
						row[0] + " repair");
		}
		// white_storm_katana has 0 in the uses column above, and its stack must also report
		// m_41763_ false.
		assertFalse(new ItemStack(LifeBeyondModItems.WHITE_STORM_KATANA.get()).m_41763_());
		assertTrue(LifeBeyondModItems.BLADEOF_NEVER_ENDING.get().m_5812_(new ItemStack(LifeBeyondModItems.BLADEOF_NEVER_ENDING.get())));
		// This is the same call as the repair check in the loop: nightfall_claymore accepts
		// nightfall_ingot but must refuse chroma_ingot.
		assertFalse(LifeBeyondModItems.NIGHTFALL_CLAYMORE.get().m_6832_(new ItemStack(LifeBeyondModItems.NIGHTFALL_CLAYMORE.get()),
				new ItemStack(LifeBeyondModItems.CHROMA_INGOT.get())));
	}

	/**
	 * Every hit must leave the same two effects at fixed durations and amplifiers, and may move
	 * the zombie by one of a few fixed offsets. Up to 400 hits run, stopping once four distinct
	 * offsets have been seen, and the set must be exactly these four.
	 */
	@Test
	void inversalKatanaBlindsConfusesAndMayWarpTheTarget() {
		ServerPlayer player = fighter("Inversal", 0, LifeBeyondModItems.INVERSAL_KATANA, null);
		Zombie zombie = zombie(X + 1, 0);
		Set<String> warps = new HashSet<>();
		for (int i = 0; i < 400 && warps.size() < 4; i++) {
			// The zombie is put back on its start square each round, so the offset below measures
			// this one hit only.
			zombie.m_6034_(X + 1, 64, 0);
			reset(zombie);
			hit(player, zombie);
			effect(zombie, MobEffects.f_216964_, 100, 1);
			effect(zombie, MobEffects.f_19604_, 300, 9);
			// The offset from the start is rounded; a zombie left at (X + 2, 64, -1) is recorded
			// as 1,-1.
			warps.add(Math.round(zombie.m_20185_() - X - 1) + "," + Math.round(zombie.m_20189_()));
		}
		assertEquals(Set.of("0,0", "1,-1", "-1,1", "-2,-2"), warps);
		discard(player, zombie);
	}

	/**
	 * The near zombie stands three blocks on the player's other side from the target. Each hit is
	 * sorted by its sounds: attack_queller_x2 means a delayed 5-point f_268444_ hit, one of three
	 * numbered queller sounds may play, and frostcloud must come with near's m_146888_ above 280.
	 * The loop ends once all six markers are seen, or after 300 hits.
	 */
	@Test
	void quellerHitFreezesLaterPlaysSwingsAndMayFreezeAllAround() {
		ServerPlayer player = fighter("Queller", 20, LifeBeyondModItems.CALIMITY_QUELLER_HALBERD, LifeBeyondModItems.GAIA_CONSTELLATION);
		Zombie zombie = zombie(X + 1, 20);
		Zombie near = zombie(X - 2, 20);
		Set<String> seen = new HashSet<>();
		for (int i = 0; i < 300 && seen.size() < 6; i++) {
			// Reset before each hit, so the check below sees only what this hit did to the
			// bystander.
			near.m_146917_(0);
			reset(zombie);
			List<String> sounds = hit(player, zombie);
			// Cleared after the hit, so the attack itself is not counted and only damage that
			// arrives in the following ticks is.
			HURTS.clear();
			// Four ticks later nothing has landed, and one tick after that the full 5 has, which
			// pins the delayed hit to the fifth tick.
			Game.ticks(4);
			assertEquals(0, hurt(zombie, DamageTypes.f_268444_));
			Game.ticks(1);
			boolean x2 = sounds.contains("attack_queller_x2");
			assertEquals(x2 ? 5 : 0, hurt(zombie, DamageTypes.f_268444_), 1e-4);
			if (x2)
				seen.add("x2");
			else
				seen.add("no x2");
			for (String s : List.of("attack_queller_1", "attack_queller_2", "attack_queller_3"))
				if (sounds.contains(s))
					seen.add(s);
			boolean mist = sounds.contains("frostcloud");
			assertEquals(mist, near.m_146888_() > 280, "near frozen " + near.m_146888_());
			if (mist)
				seen.add("mist");
		}
		assertEquals(Set.of("x2", "no x2", "attack_queller_1", "attack_queller_2", "attack_queller_3", "mist"), seen);
		// Emptying slot 0 removes the Gaia gate. The next 30 hits must never play the x2 or
		// frostcloud sounds.
		ConstellationCapability.get(player).setStackInSlot(0, ItemStack.f_41583_);
		for (int i = 0; i < 30; i++) {
			reset(zombie);
			List<String> sounds = hit(player, zombie);
			assertFalse(sounds.contains("attack_queller_x2") || sounds.contains("frostcloud"), sounds.toString());
		}
		discard(player, zombie, near);
	}

	/**
	 * With the veiled constellation, each hit either plays void_applied and leaves three 60-tick
	 * effects including END_VEIL, or plays voidstrike and leaves no END_VEIL. The loop stops once
	 * both have happened, within 100 hits.
	 */
	@Test
	void neverEndingHitVeilsHalfTheTimeOnlyWithTheVeiledConstellation() {
		ServerPlayer player = fighter("NeverEnding", 40, LifeBeyondModItems.BLADEOF_NEVER_ENDING, LifeBeyondModItems.VEILED_CONSTELLATION);
		Zombie zombie = zombie(X + 1, 40);
		Set<String> seen = new HashSet<>();
		for (int i = 0; i < 100 && seen.size() < 2; i++) {
			reset(zombie);
			List<String> sounds = hit(player, zombie);
			if (sounds.contains("void_applied")) {
				effect(zombie, MobEffects.f_19613_, 60, 2);
				effect(zombie, MobEffects.f_216964_, 60, 1);
				effect(zombie, LifeBeyondModMobEffects.END_VEIL.get(), 60, 2);
				seen.add("veiled");
			} else {
				assertTrue(sounds.contains("voidstrike"), sounds.toString());
				assertNull(zombie.m_21124_(LifeBeyondModMobEffects.END_VEIL.get()));
				seen.add("strike");
			}
		}
		assertEquals(2, seen.size());
		// Without the constellation, all 20 hits must take the voidstrike path.
		ConstellationCapability.get(player).setStackInSlot(0, ItemStack.f_41583_);
		for (int i = 0; i < 20; i++) {
			reset(zombie);
			assertTrue(hit(player, zombie).contains("voidstrike"));
			assertNull(zombie.m_21124_(LifeBeyondModMobEffects.END_VEIL.get()));
		}
		discard(player, zombie);
	}

	/**
	 * The near zombie stands three blocks past the target. A positive m_20094_ on it marks a proc:
	 * it then reads 260, both zombies took 4 of f_268546_, and the player's own m_20094_ stays 0.
	 * The loop runs until a proc and a miss have both been seen.
	 */
	@Test
	void samsaraHitBurnsAllAroundOrFreezesTheFireImmuneInTheNether() {
		ServerPlayer player = fighter("Samsara", 60, LifeBeyondModItems.BLADEOF_SAMSARA, LifeBeyondModItems.HELHEIM_CONSTELLATION);
		Zombie zombie = zombie(X + 1, 60);
		Zombie near = zombie(X + 4, 60);
		boolean proc = false, miss = false;
		for (int i = 0; i < 100 && !(proc && miss); i++) {
			// Near is restored before every hit, so its m_20094_ reading and its recorded damage
			// come from this hit alone.
			near.m_21153_(20);
			near.m_20095_();
			near.f_19802_ = 0;
			HURTS.clear();
			reset(zombie);
			hit(player, zombie);
			if (near.m_20094_() > 0) {
				proc = true;
				assertEquals(260, near.m_20094_());
				assertEquals(4, hurt(near, DamageTypes.f_268546_), 1e-4);
				assertEquals(4, hurt(zombie, DamageTypes.f_268546_), 1e-4);
				assertEquals(0, player.m_20094_());
			} else {
				miss = true;
				assertEquals(0, hurt(near, DamageTypes.f_268546_));
			}
		}
		assertTrue(proc && miss);

		// The second half moves the player into the nether and hits a blaze at X + 1, with a
		// zombie two blocks beyond it.
		ServerLevel nether = Game.level(Level.f_46429_);
		player.m_8999_(nether, X, 64, 60, 0, 0);
		Blaze blaze = EntityType.f_20551_.m_20615_(nether);
		blaze.m_6034_(X + 1, 64, 60);
		blaze.m_217043_().m_188584_(0); // its first roll (0.73) makes no Veredicto of it
		nether.m_7967_(blaze);
		Zombie netherZombie = EntityType.f_20501_.m_20615_(nether);
		netherZombie.m_6034_(X + 3, 64, 60);
		netherZombie.m_217043_().m_188584_(0);
		nether.m_7967_(netherZombie);
		// Hits until the blaze's m_146888_ turns nonzero, at most 100 times. HURTS is cleared each
		// round, so the checks after the loop see only the proc hit: 140 on the blaze, 4 of
		// f_268444_ and no f_268546_, while the zombie beyond reads 260.
		for (int i = 0; i < 100 && blaze.m_146888_() == 0; i++) {
			netherZombie.m_20095_();
			HURTS.clear();
			reset(blaze);
			hit(player, blaze);
		}
		assertEquals(140, blaze.m_146888_());
		assertEquals(4, hurt(blaze, DamageTypes.f_268444_), 1e-4);
		assertEquals(0, hurt(blaze, DamageTypes.f_268546_));
		assertEquals(260, netherZombie.m_20094_());
		discard(player, zombie, near, blaze, netherZombie);
	}

	/**
	 * A golem is the target. With Gaia, every hit must apply f_19614_ for 100 ticks at amplifier 0
	 * and play exactly one sound whose name starts with swing. Hits repeat until all three names
	 * have appeared, within 100.
	 */
	@Test
	void abundanceHitPoisonsOnlyWithGaiaAndSwingsOneOfThreeSounds() {
		ServerPlayer player = fighter("Abundance", 80, LifeBeyondModItems.BLADEOF_ABUNDANCE, LifeBeyondModItems.GAIA_CONSTELLATION);
		LivingEntity golem = Game.spawn(EntityType.f_20460_, X + 1, 64, 80, 1);
		Set<String> swings = new HashSet<>();
		for (int i = 0; i < 100 && swings.size() < 3; i++) {
			reset(golem);
			List<String> sounds = hit(player, golem);
			effect(golem, MobEffects.f_19614_, 100, 0);
			assertEquals(1, sounds.stream().filter(s -> s.startsWith("swing")).count(), sounds.toString());
			// The prefix filter catches swing, swing_2 and swing3 alike, so the set collects
			// whichever one this hit played.
			swings.addAll(sounds.stream().filter(s -> s.startsWith("swing")).toList());
		}
		assertEquals(Set.of("swing", "swing_2", "swing3"), swings);
		ConstellationCapability.get(player).setStackInSlot(0, ItemStack.f_41583_);
		// One hit after slot 0 is emptied must leave no f_19614_.
		reset(golem);
		hit(player, golem);
		assertNull(golem.m_21124_(MobEffects.f_19614_));
		discard(player, golem);
	}

	/**
	 * Each round kills a fresh one-health zombie and sorts the kill by the holy-effect sound. A
	 * blessed kill gives the player two effects and an experience orb worth 10; a plain kill gives
	 * neither. Runs until both kinds are seen, within 100 kills.
	 */
	@Test
	void abundanceKillSometimesBlessesTheKillerWithGaia() {
		ServerPlayer player = fighter("AbundanceKill", 100, LifeBeyondModItems.BLADEOF_ABUNDANCE, LifeBeyondModItems.GAIA_CONSTELLATION);
		boolean blessed = false, plain = false;
		for (int i = 0; i < 100 && !(blessed && plain); i++) {
			// Cleared each round, so effects from an earlier blessed kill cannot satisfy this
			// round's checks.
			player.m_21219_();
			Zombie zombie = zombie(X + 1, 100);
			zombie.m_21153_(1);
			List<String> sounds = hit(player, zombie);
			assertTrue(zombie.m_21224_());
			// The box spans about three blocks around the kill site on the z 100 row.
			List<ExperienceOrb> orbs = Game.overworld().m_45976_(ExperienceOrb.class, new AABB(X - 3, 60, 97, X + 4, 68, 103));
			// An orb's Value is read by saving the orb into a fresh CompoundTag. The orbs and the
			// zombie are removed before the next round, so a leftover orb cannot count twice.
			boolean orb = orbs.stream().anyMatch(o -> o.m_20240_(new CompoundTag()).m_128451_("Value") == 10);
			orbs.forEach(Entity::m_146870_);
			zombie.m_146870_();
			if (sounds.contains("holy-effect")) {
				blessed = true;
				effect(player, MobEffects.f_19605_, 120, 0);
				effect(player, MobEffects.f_19617_, 200, 1);
				assertTrue(orb);
			} else {
				plain = true;
				assertNull(player.m_21124_(MobEffects.f_19605_));
				assertFalse(orb);
			}
		}
		assertTrue(blessed && plain);
		discard(player);
	}

	/**
	 * The zombie and the golem stand on either side of the player and are hit in turn. Both must
	 * get f_19597_ for 100 ticks at amplifier 2, an m_146888_ of exactly 360 and the glacier_sweep
	 * sound, but only the zombie takes an extra 6 of f_268444_.
	 */
	@Test
	void glacierHitSlowsFreezesAndHurtsTheUndeadMore() {
		ServerPlayer player = fighter("Glacier", 120, LifeBeyondModItems.GLACIER_CUTLASS, null);
		Zombie zombie = zombie(X + 1, 120);
		LivingEntity golem = Game.spawn(EntityType.f_20460_, X - 1, 64, 120, 1);
		for (LivingEntity target : List.of(zombie, golem)) {
			HURTS.clear();
			List<String> sounds = hit(player, target);
			effect(target, MobEffects.f_19597_, 100, 2);
			assertEquals(360, target.m_146888_());
			assertEquals(target == zombie ? 6 : 0, hurt(target, DamageTypes.f_268444_), 1e-4);
			assertTrue(sounds.contains("glacier_sweep"));
		}
		discard(player, zombie, golem);
	}

	/**
	 * Nine one-health zombies are killed in a row. The kill count follows min(kills, 8), and
	 * MurasamaLastKill holds the overworld's m_46467_ value at the latest kill. Each stacked kill
	 * adds 0.1 to the speed total from its base of -1.6: 3 kills give -1.3, and the capped 8 give
	 * -0.8.
	 */
	@Test
	void murasamaKillsStackUpToEightSpeedUpAndFadeWhenIdleOrUngated() {
		ServerPlayer player = fighter("Murasama", 140, LifeBeyondModItems.MURASAMA_KATANA, LifeBeyondModItems.HELHEIM_CONSTELLATION);
		ItemStack katana = player.m_21205_();
		// The katana's name must be styled RED.
		assertEquals(TextColor.m_131270_(ChatFormatting.RED), katana.m_41786_().m_7383_().m_131135_());
		for (int kills = 1; kills <= 9; kills++) {
			Zombie zombie = zombie(X + 1, 140);
			zombie.m_21153_(1);
			hit(player, zombie);
			zombie.m_146870_();
			assertEquals(Math.min(kills, 8), MurasamaKatanaItem.getKills(katana));
			assertEquals(Game.overworld().m_46467_(), katana.m_41783_().m_128454_("MurasamaLastKill"));
			if (kills == 3)
				assertEquals(-1.3, modifiers(katana, Attributes.f_22283_), 1e-6);
		}
		assertEquals(-0.8, modifiers(katana, Attributes.f_22283_), 1e-6);
		// 198 ticks after the last kill the count is still 8; two ticks later it is 0.
		Game.ticks(198);
		assertEquals(8, MurasamaKatanaItem.getKills(katana));
		Game.ticks(2);
		assertEquals(0, MurasamaKatanaItem.getKills(katana));

		// Stacks are written straight into the tag with a fresh timestamp, so only the removed
		// Helheim gate can account for the count dropping to 0 one tick later.
		katana.m_41784_().m_128405_("MurasamaKills", 5);
		katana.m_41784_().m_128356_("MurasamaLastKill", Game.overworld().m_46467_());
		ConstellationCapability.get(player).setStackInSlot(0, ItemStack.f_41583_);
		Game.ticks(1);
		assertEquals(0, MurasamaKatanaItem.getKills(katana));
		// A kill without the gate must not add a stack either.
		Zombie zombie = zombie(X + 1, 140);
		zombie.m_21153_(1);
		hit(player, zombie);
		assertEquals(0, MurasamaKatanaItem.getKills(katana));
		discard(player, zombie);
	}
}
