/*
 * Adds bonus damage when a player hits a living entity while the player carries one of three
 * celestial effects. Each hurt event is sent through getActivePhase to one handler per phase, and
 * that handler raises the event's damage amount from the player's attack attribute. The solar and
 * lunar handlers also spawn particles and play a sound. Their bonus is a fixed share of attack
 * that doubles under certain conditions. The eclipse bonus is cut by the target's armor and can
 * rarely trigger a wraith procedure. The only shared state is the index of the last solar sound.
 */
package net.mcreator.test;

import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.mcreator.test.init.LifeBeyondModSounds;
import net.mcreator.test.potion.CelestialEffect;
import net.mcreator.test.procedures.FenrirWraithProcedure;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "life_beyond")
public class CelestialDamageHandler {

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		// Only damage whose source resolves to a Player is changed; other hurt events pass through
		// untouched.
		if (event.getSource().m_7639_() instanceof Player player) {
			var phaseEff = getActivePhase(player);

			if (phaseEff == null) return;

			ItemStack weapon = player.m_21205_();
			LivingEntity target = event.getEntity();
			// This attribute value is the base for every bonus below, so the bonuses scale with
			// the player's attack rather than with the hit's own amount.
			float playerAtk = (float) player.m_21133_(Attributes.f_22281_);
			switch (phaseEff) {
			case SOLAR_SKROL -> handleSolarBurn(event, player, weapon, target, playerAtk);
			case LUNAR_HATI -> handleLunarLight(event, player, weapon, target, playerAtk);
			case ECLIPSE_FENRIR -> handleEclipseThorn(event, player, target, playerAtk);
			}
		}
	}

	/**
	 * Checks run in a fixed order and the first match wins, so a player with both solar and lunar
	 * effects is treated as solar.
	 */
	private static CelestialEffect.CelestialPhase getActivePhase(Player player) {
		if (player.m_21023_(LifeBeyondModMobEffects.SOLARSKROL.get())) return CelestialEffect.CelestialPhase.SOLAR_SKROL;
		if (player.m_21023_(LifeBeyondModMobEffects.LUNAR_HATI.get())) return CelestialEffect.CelestialPhase.LUNAR_HATI;
		if (player.m_21023_(LifeBeyondModMobEffects.ECLIPSE_FENRIR.get())) return CelestialEffect.CelestialPhase.ECLIPSE_FENRIR;
		return null;
	}

	private static void handleSolarBurn(LivingHurtEvent event, Player player, ItemStack weapon, LivingEntity target, float playerAtk) {
		target.m_20254_(4);

		spawnSolarParticles(player.m_9236_(), target);
		playSolarHitSound(player);

		// With playerAtk 10 the bonus is 3.0 in snow or against undead, otherwise 1.5.
		float multiplier = (isSnowyCondition(player) || isUndead(target)) ? 0.30F : 0.15F;
		event.setAmount(event.getAmount() + playerAtk * multiplier);
	}

	/**
	 * Static, so it is shared by every player: a repeat is avoided across all solar hits, not per
	 * player; -1 lets the first pick through.
	 */
	private static int lastSolarSound = -1;

	private static void playSolarHitSound(Player player) {
		SoundEvent[] sounds = {
			LifeBeyondModSounds.BURNING1.get(),
			LifeBeyondModSounds.BURNING2.get(),
			LifeBeyondModSounds.BURNING3.get()
		};
		// Pick a random sound, avoiding the one played last time
		int pick;
		do {
			pick = player.m_217043_().m_188503_(sounds.length);
		} while (pick == lastSolarSound && sounds.length > 1);
		lastSolarSound = pick;
		player.m_9236_().m_6263_(
			null,
			player.m_20185_(),
			player.m_20186_(),
			player.m_20189_(),
			sounds[pick],
			SoundSource.PLAYERS,
			0.5f,
			1.0f
		);
	}

	private static boolean isSnowyCondition(Player player) {
		Level level = player.m_9236_();
		Holder<Biome> biomeHolder = level.m_204166_(player.m_20183_());
		Biome biome = biomeHolder.m_203334_();
		// Precipitation is read at the player's position, not the target's.
		return biome.m_264600_(player.m_20183_()) == Biome.Precipitation.SNOW;
	}

	private static boolean isUndead(LivingEntity entity) {
		return entity.m_6336_() == MobType.f_21641_;
	}

	private static void spawnSolarParticles(Level level, LivingEntity target) {
		if (level instanceof ServerLevel serverLevel) {
			double cx = target.m_20185_();
			// Both particle bursts share one origin, raised by half of m_20206_ above the target's
			// position.
			double cy = target.m_20186_() + target.m_20206_() * 0.5;
			double cz = target.m_20189_();

			serverLevel.m_8767_(ParticleTypes.f_123744_, cx, cy, cz, 8, 0.3, 0.3, 0.3, 0.05);
			serverLevel.m_8767_(ParticleTypes.f_123777_, cx, cy, cz, 4, 0.25, 0.25, 0.25, 0.01);
		}
	}

	private static void handleLunarLight(LivingHurtEvent event, Player player, ItemStack weapon, LivingEntity target, float playerAtk) {
		spawnLunarParticles(player.m_9236_(), target);

		player.m_9236_().m_6263_(
			null,
			player.m_20185_(),
			player.m_20186_(),
			player.m_20189_(),
			SoundEvents.f_12516_,
			SoundSource.PLAYERS,
			0.5f,
			1.0f
		);

		// With playerAtk 10 the bonus is 3.5 when empowered, otherwise 1.75.
		float multiplier = isLunarEmpowered(player, target) ? 0.35F : 0.175F;
		event.setAmount(event.getAmount() + playerAtk * multiplier);
	}

	private static boolean isLunarEmpowered(Player player, LivingEntity target) {
		// Any one of the four conditions is enough; the first compares the player's dimension key
		// with Level.f_46429_.
		if (player.m_9236_().m_46472_() == Level.f_46429_) {
			return true;
		}
		if (target instanceof Blaze) {
			return true;
		}
		if (entityHoldsFireWeapon(target)) {
			return true;
		}
		if (isNetherEntity(target)) {
			return true;
		}

		return false;
	}

	private static boolean entityHoldsFireWeapon(LivingEntity entity) {
		for (ItemStack slot : new ItemStack[] { entity.m_21205_(), entity.m_21206_() }) {
			// Empty hand slots are skipped; either listed enchantment at any level above zero
			// counts.
			if (!slot.m_41619_()) {
				if (slot.getEnchantmentLevel(Enchantments.f_44981_) > 0) return true;
				if (slot.getEnchantmentLevel(Enchantments.f_44990_) > 0) return true;
			}
		}
		return false;
	}

	/**
	 * Which mobs count depends on the contents of this entity type tag, not on code.
	 */
	private static final TagKey<EntityType<?>> NETHER_FIRE_MOBS = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("life_beyond", "nether_fire_mobs"));

	private static boolean isNetherEntity(LivingEntity entity) {
		return entity.m_6095_().m_204039_(NETHER_FIRE_MOBS);
	}

	private static void spawnLunarParticles(Level level, LivingEntity target) {
		if (level instanceof ServerLevel serverLevel) {
			double cx = target.m_20185_();
			double cy = target.m_20186_() + target.m_20206_() * 0.5;
			double cz = target.m_20189_();
			serverLevel.m_8767_(ParticleTypes.f_175830_, cx, cy, cz, 10, 0.3, 0.3, 0.3, 0.1);
			serverLevel.m_8767_(ParticleTypes.f_123815_, cx, cy, cz, 6, 0.2, 0.4, 0.2, 0.15);
		}
	}

	private static void handleEclipseThorn(LivingHurtEvent event, Player player, LivingEntity target, float playerAtk) {
		float bonusDmg = playerAtk * 0.25f;

		float armorPoint = (float) target.m_21133_(Attributes.f_22284_);
		float toughness = (float) target.m_21133_(Attributes.f_22285_);
		// Only 85% of the target's armor is used against the bonus, so a 15% armor share is
		// ignored.
		float reducedArmor = armorPoint * 0.85f;

		float bonusDmgAfterPen = applyArmorPen(bonusDmg, reducedArmor, toughness);
		event.setAmount(event.getAmount() + bonusDmgAfterPen);

		// The 1.5 multiplier applies to the whole amount, base hit included, after the
		// armor-reduced bonus is added; an amount of 8 becomes 12.
		if (player.m_217043_().m_188501_() < 0.02f) {
			event.setAmount(event.getAmount() * 1.5f);
			triggerFenrirWraith(event, player);
		}
	}

	// Armor/toughness damage reduction, applied to the bonus damage with the given armor value
	private static float applyArmorPen(float damage, float armor, float toughness) {
		float protection = armor;
		// With damage 2.5, armor 17 and toughness 0: max(3.4, 17 − 1.25) = 15.75, so reduction is
		// 0.63 and 0.925 damage remains.
		protection = Math.max(protection / 5.0f, protection - damage / (2.0f + toughness / 4.0f));

		// Clamping to 0–20 caps the reduction at 80% and stops negative protection from raising
		// the damage.
		protection = Math.min(Math.max(protection, 0.0f), 20.0f);
		float reduction = protection / 25.0f;
		return damage * (1.0f - reduction);
	}

	private static void triggerFenrirWraith(LivingHurtEvent event, Player player) {
		FenrirWraithProcedure.execute(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player);
	}
}
