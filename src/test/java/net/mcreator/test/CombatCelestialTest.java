/*
 * Tests with JUnit how the mod's celestial effects change a player's melee damage, and how two
 * other mod behaviours act, by spawning players and mobs through Game in a shared test world and
 * reading the results back. A LOWEST-priority LivingHurtEvent listener stores each entity's final
 * hurt amount in HURT, and bonus() subtracts the base 2 from it, so each damage check measures
 * only what the mod's handlers added. Each test puts its entities at X and its own z, seeds their
 * random sources, and discards them at the end. Tests that change world time or biome restore it
 * before they finish.
 */
package net.mcreator.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.mcreator.test.init.LifeBeyondModSounds;
import net.mcreator.test.potion.CelestialEffect;
import net.mcreator.test.potion.CelestialEffect.CelestialPhase;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;

class CombatCelestialTest {
	/**
	 * Every entity spawns at this x. Each test uses its own z so that its entities stay apart from
	 * those of other tests.
	 */
	private static final double X = 1000;
	/** Seeds whose first float is 0.0018 (every roll passes) and 0.731 (the 2% roll fails). */
	private static final long LOW = 593925, HIGH = 0;
	/** What each entity's last LivingHurtEvent carried once every handler of the mod had run. */
	private static final Map<LivingEntity, Float> HURT = new HashMap<>();

	static {
		Game.overworld();
		// LOWEST priority makes this listener run after the mod's handlers, so the stored amount
		// includes their changes. The false flag leaves cancelled events out of HURT.
		MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingHurtEvent.class, e -> HURT.put(e.getEntity(), e.getAmount()));
	}

	private static ServerLevel level() {
		return Game.overworld();
	}

	/** A player with attack 10 under the phase effect. */
	private static ServerPlayer caster(String name, double z, MobEffect phase, long seed) {
		ServerPlayer p = Game.join(name, X, 64, z);
		// Attack 10 makes each celestial bonus below a simple fraction of 10: 1.5, 1.75 and 2.5,
		// or double those values.
		p.m_21051_(Attributes.f_22281_).m_22100_(10);
		p.m_7292_(new MobEffectInstance(phase, 400, 0));
		// The caster's seed decides the 2% roll. HIGH makes it fail and LOW makes it pass.
		p.m_217043_().m_188584_(seed);
		return p;
	}

	private static <T extends LivingEntity> T mob(EntityType<T> type, Level level, double z) {
		T m = type.m_20615_(level);
		m.m_6034_(X + 2, 64, z);
		// Mobs always get HIGH, so only the caster's seed changes whether a roll passes.
		m.m_217043_().m_188584_(HIGH);
		level.m_7967_(m);
		return m;
	}

	/** The bonus the mod added to a 2-damage player hit. */
	private static float bonus(LivingEntity target, ServerPlayer p) {
		// f_19802_ is zeroed before every hit because bonus is called several times on the same
		// target within one test.
		target.f_19802_ = 0;
		target.m_6469_(p.m_269291_().m_269075_(p), 2);
		// The hit is always 2, so whatever the listener recorded beyond 2 is the mod's addition.
		return HURT.get(target) - 2;
	}

	private static <T> T last(List<T> list) {
		// Throws when the list is empty, so call it only after a sound or particle has been sent.
		return list.get(list.size() - 1);
	}

	private static void discard(Entity... entities) {
		for (Entity e : entities)
			e.m_146870_();
	}

	@Test
	void celestialPhaseFollowsDimensionTimeAndMoon() {
		ServerPlayer p = Game.join("Stargazer", X, 64, 200);
		long dayTime = level().m_46468_();
		// The entries check the edges at 12999/13000 and 22999/23000. They also compare day 4 and
		// day 3 at 14000: only the day-4 night gives ECLIPSE_FENRIR, and day 4 at 6000 stays
		// solar. A negative time of -1000 gives solar.
		long[] times = { 6000, 12999, 13000, 22999, 23000, 4 * 24000 + 14000, 4 * 24000 + 6000, 3 * 24000 + 14000, -1000 };
		CelestialPhase[] phases = { CelestialPhase.SOLAR_SKROL, CelestialPhase.SOLAR_SKROL, CelestialPhase.LUNAR_HATI, CelestialPhase.LUNAR_HATI,
				CelestialPhase.SOLAR_SKROL, CelestialPhase.ECLIPSE_FENRIR, CelestialPhase.SOLAR_SKROL, CelestialPhase.LUNAR_HATI, CelestialPhase.SOLAR_SKROL };
		for (int i = 0; i < times.length; i++) {
			level().m_8615_(times[i]);
			assertEquals(phases[i], CelestialEffect.getCurrentPhase(p), "day time " + times[i]);
		}
		// At day time 6000 the overworld is solar, so the next two checks show that the dimension
		// alone sets the phase: f_46429_ gives LUNAR_HATI and f_46430_ gives ECLIPSE_FENRIR.
		level().m_8615_(6000);
		p.m_8999_(Game.level(Level.f_46429_), X, 64, 200, 0, 0);
		assertEquals(CelestialPhase.LUNAR_HATI, CelestialEffect.getCurrentPhase(p));
		p.m_8999_(Game.level(Level.f_46430_), X, 64, 200, 0, 0);
		assertEquals(CelestialPhase.ECLIPSE_FENRIR, CelestialEffect.getCurrentPhase(p));
		// Restores the time read at the start so that later tests see an unchanged world.
		level().m_8615_(dayTime);
		discard(p);
	}

	@Test
	void solarSkrolBurnsAndAddsAPartOfTheAttackTwiceAgainstUndeadOrInSnow() {
		ServerPlayer p = caster("Solar", 220, LifeBeyondModMobEffects.SOLARSKROL.get(), HIGH);
		Villager v = mob(EntityType.f_20492_, level(), 220);
		LivingEntity zombie = mob(EntityType.f_20501_, level(), 223);
		List<SoundEvent> burning = List.of(LifeBeyondModSounds.BURNING1.get(), LifeBeyondModSounds.BURNING2.get(), LifeBeyondModSounds.BURNING3.get());
		// Solar adds 15% of attack 10, which is 1.5, and sets the villager's m_20094_ to 80.
		assertEquals(1.5F, bonus(v, p), 1e-5);
		assertEquals(80, v.m_20094_());
		SoundEvent first = last(level().sentSounds);
		// Against the zombie the bonus doubles to 3.0.
		assertEquals(3.0F, bonus(zombie, p), 1e-5);
		SoundEvent second = last(level().sentSounds);
		assertTrue(burning.contains(first) && burning.contains(second));
		// Both hits played a burning sound, and the two sounds differ.
		assertNotEquals(first, second);

		level().setBiome(p.m_20183_(), ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("snowy_plains")));
		// Confirms that the biome change took effect before the snow case is measured.
		assertEquals(Biome.Precipitation.SNOW, level().m_204166_(p.m_20183_()).m_203334_().m_264600_(p.m_20183_()));
		assertEquals(3.0F, bonus(v, p), 1e-5);
		// Resets the column to plains so the snow doubling does not carry over to later tests.
		level().setBiome(p.m_20183_(), ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("plains")));
		discard(p, v, zombie);
	}

	@Test
	void lunarHatiAddsMoreAgainstFireAndNetherFoes() {
		ServerPlayer p = caster("Lunar", 240, LifeBeyondModMobEffects.LUNAR_HATI.get(), HIGH);
		Villager plain = mob(EntityType.f_20492_, level(), 240), armed = mob(EntityType.f_20492_, level(), 242), archer = mob(EntityType.f_20492_, level(), 244);
		LivingEntity blaze = mob(EntityType.f_20551_, level(), 246), witherSkeleton = mob(EntityType.f_20497_, level(), 248);
		armed.m_8061_(EquipmentSlot.MAINHAND, Game.enchanted(LifeBeyondModItems.CHROMATIC_SWORD.get(), Enchantments.f_44981_, 1));
		archer.m_8061_(EquipmentSlot.OFFHAND, Game.enchanted(Items.f_42411_, Enchantments.f_44990_, 1));
		// Lunar adds 17.5% of 10, which is 1.75, against a foe with no special trait.
		assertEquals(1.75F, bonus(plain, p), 1e-5);
		// A mainhand sword with f_44981_, an offhand item with f_44990_, a blaze and a wither
		// skeleton each double the bonus to 3.5.
		for (LivingEntity foe : List.of(armed, archer, blaze, witherSkeleton))
			assertEquals(3.5F, bonus(foe, p), 1e-5, foe.m_6095_().toString());

		ServerLevel nether = Game.level(Level.f_46429_);
		p.m_8999_(nether, X, 64, 240, 0, 0);
		// Even a plain villager gets the doubled 3.5 when the fight takes place in the nether.
		Villager there = mob(EntityType.f_20492_, nether, 240);
		assertEquals(3.5F, bonus(there, p), 1e-5);
		discard(p, plain, armed, archer, blaze, witherSkeleton, there);
	}

	@Test
	void eclipseFenrirAddsAQuarterOfTheAttackThroughMostOfTheArmour() {
		ServerPlayer p = caster("Eclipse", 260, LifeBeyondModMobEffects.ECLIPSE_FENRIR.get(), HIGH);
		LivingEntity bare = mob(EntityType.f_20501_, level(), 260), plated = mob(EntityType.f_20501_, level(), 263);
		bare.m_21051_(Attributes.f_22284_).m_22100_(0);
		plated.m_21051_(Attributes.f_22284_).m_22100_(17);
		plated.m_21051_(Attributes.f_22285_).m_22100_(8);
		// Eclipse adds 25% of 10, which is 2.5, when the target has no armour.
		assertEquals(2.5F, bonus(bare, p), 1e-5);
		// armour 17 x 0.85 = 14.45 against 2.5 with toughness 8: 14.45 - 2.5 / 4 = 13.825 of 25 kept off
		assertEquals(2.5F * (1 - 13.825F / 25), bonus(plated, p), 1e-4);
		discard(p, bare, plated);
	}

	@Test
	void fenrirWraithRaisesTheEclipseHitByHalfOnATwoPercentRoll() {
		ServerPlayer p = caster("Fenrir", 280, LifeBeyondModMobEffects.ECLIPSE_FENRIR.get(), LOW);
		LivingEntity z = mob(EntityType.f_20501_, level(), 280);
		z.m_21051_(Attributes.f_22284_).m_22100_(0);
		// Remembers how many particles were already sent, so that only this hit's particles are
		// checked.
		int particles = level().sentParticles.size();
		z.m_6469_(p.m_269291_().m_269075_(p), 2);
		// With the LOW seed the 2% roll passes, so the 2-damage hit plus the 2.5 eclipse bonus is
		// raised by half: 4.5 × 1.5 = 6.75.
		assertEquals((2 + 2.5F) * 1.5F, HURT.get(z), 1e-5);
		assertEquals(LifeBeyondModSounds.ECLIPSE.get(), last(level().sentSounds));
		List<ServerLevel.SentParticles> sent = level().sentParticles.subList(particles, level().sentParticles.size());
		// Black thunder appears at the player's x, one block above the player's y.
		assertTrue(sent.stream().anyMatch(s -> s.options() == LifeBeyondModParticleTypes.BLACK_THUNDER.get() && s.y() == p.m_20186_() + 1 && s.x() == p.m_20185_()));
		assertTrue(sent.stream().anyMatch(s -> s.options() == LifeBeyondModParticleTypes.VOIDSPARK.get() && s.count() == 16));
		discard(p, z);
	}

	@Test
	void sturdinessAddsKnockbackResistanceAndToughnessWhileItLasts() {
		ServerPlayer p = Game.join("Sturdy", X, 64, 300);
		MobEffect sturdiness = LifeBeyondModMobEffects.STURDINESS.get();
		p.m_21051_(Attributes.f_22285_).m_22100_(4);
		// Sets the base f_22285_ to 4 so that the effect's addition can be read off.
		p.m_7292_(new MobEffectInstance(sturdiness, 100, 0));
		Game.ticks(1);
		// Amplifier 0 adds 0.5 to f_22278_ and 2 to f_22285_. Both values return to base as soon
		// as the effect is removed.
		assertEquals(0.5, p.m_21133_(Attributes.f_22278_), 1e-9);
		assertEquals(6, p.m_21133_(Attributes.f_22285_), 1e-9);
		p.m_21195_(sturdiness);
		assertEquals(0, p.m_21133_(Attributes.f_22278_), 1e-9);
		assertEquals(4, p.m_21133_(Attributes.f_22285_), 1e-9);

		// Amplifier 1 doubles both additions, to 1.0 and 4, and lasts only 5 ticks.
		p.m_7292_(new MobEffectInstance(sturdiness, 5, 1));
		Game.ticks(1);
		assertEquals(1.0, p.m_21133_(Attributes.f_22278_), 1e-9);
		assertEquals(8, p.m_21133_(Attributes.f_22285_), 1e-9);
		// After 1 + 6 ticks the 5-tick effect has run out, and the attributes are back at base
		// without a manual removal.
		Game.ticks(6);
		assertNull(p.m_21124_(sturdiness));
		assertEquals(0, p.m_21133_(Attributes.f_22278_), 1e-9);
		assertEquals(4, p.m_21133_(Attributes.f_22285_), 1e-9);
		discard(p);
	}

	@Test
	void lowHealthAndHungerBringDarknessSlownessWeaknessAndHungerWhenHurt() {
		ServerPlayer hurt = Game.join("Weary", X, 64, 320), hungry = Game.join("Hungry", X + 3, 64, 320), starving = Game.join("Starving", X + 6, 64, 320),
				fine = Game.join("Fine", X + 9, 64, 320);
		// Health 6 and food 6 or 4 are the thresholds being tested. The player named fine, at
		// health 7, sits just above the health threshold.
		hurt.m_21153_(6);
		hungry.m_36324_().m_38705_(6);
		starving.m_36324_().m_38705_(4);
		fine.m_21153_(7);
		for (ServerPlayer p : List.of(hurt, hungry, starving, fine))
			p.m_6469_(p.m_269291_().m_269425_(), 2);
		// Low health brings a 100-tick effect and a 200-tick effect at amplifier 1, but not the
		// effect tied to hunger.
		assertEquals(100, hurt.m_21124_(MobEffects.f_216964_).m_19557_());
		assertEquals(200, hurt.m_21124_(MobEffects.f_19597_).m_19557_());
		assertEquals(1, hurt.m_21124_(MobEffects.f_19597_).m_19564_());
		assertNull(hurt.m_21124_(MobEffects.f_19613_));
		// Food 6 brings one 300-tick effect. Food 4 adds a second one.
		assertEquals(300, hungry.m_21124_(MobEffects.f_19613_).m_19557_());
		assertNull(hungry.m_21124_(MobEffects.f_19612_));
		assertNull(hungry.m_21124_(MobEffects.f_216964_));
		assertEquals(300, starving.m_21124_(MobEffects.f_19613_).m_19557_());
		assertEquals(300, starving.m_21124_(MobEffects.f_19612_).m_19557_());
		// health and food are read before the hit lands: 7 is above the line though 5 remain
		assertTrue(fine.m_21223_() <= 6);
		assertNull(fine.m_21124_(MobEffects.f_216964_));

		LivingEntity zombie = mob(EntityType.f_20501_, level(), 323);
		// A zombie at health 5, below the player threshold, gets no effect when hurt, so these
		// checks apply to players only.
		zombie.m_21153_(5);
		zombie.m_6469_(zombie.m_269291_().m_269425_(), 1);
		assertNull(zombie.m_21124_(MobEffects.f_216964_));
		discard(hurt, hungry, starving, fine, zombie);
	}
}
