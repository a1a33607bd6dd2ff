package net.mcreator.test.item;

import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.mcreator.test.init.LifeBeyondModSounds;
import net.mcreator.test.potion.CelestialEffect;
import net.mcreator.test.potion.CelestialEffect.CelestialPhase;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class FenrirAmuletItem extends Item implements ICurioItem {

	/**
	 * Holds CelestialPhase.name(). If an enum constant is renamed, the stored value no longer
	 * parses, and the next equip is treated as a first equip.
	 */
	private static final String NBT_KEY = "celestial_phase";
	/**
	 * This text is appended to a command string, so it must stay a parseable UUID.
	 */
	private static final String UUID_REACH_LEGACY = "a1b2c3d4-e5f6-7890-abcd-ef1234567803";
	/**
	 * Once this flag is true, cleanLegacyReach never runs again for that player, even across later
	 * equips.
	 */
	private static final String NBT_REACH_CLEANED = "fenrir_reach_cleaned";

	public FenrirAmuletItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
	}

	private static MobEffect getEffectForPhase(CelestialPhase phase) {
		// The switch has no default, so a new CelestialPhase constant needs a case here and in the
		// sound switch in applyPhaseEffect.
		return switch (phase) {
			case SOLAR_SKROL -> LifeBeyondModMobEffects.SOLARSKROL.get();
			case LUNAR_HATI -> LifeBeyondModMobEffects.LUNAR_HATI.get();
			case ECLIPSE_FENRIR -> LifeBeyondModMobEffects.ECLIPSE_FENRIR.get();
		};
	}

	/**
	 * Stores the current phase name in the player's persistent data NBT so that
	 * {@link #curioTick} can detect when the phase has actually changed.
	 */
	private static void storePhase(Player player, CelestialPhase phase) {
		player.getPersistentData().m_128359_(NBT_KEY, phase.name());
	}

	/**
	 * Clears the stored phase when the amulet is unequipped.
	 */
	private static void clearPhase(Player player) {
		player.getPersistentData().m_128473_(NBT_KEY);
	}

	/**
	 * Reads the last stored phase from NBT. Returns {@code null} if none is
	 * stored yet or the stored value is not a valid phase.
	 */
	private static CelestialPhase readStoredPhase(Player player) {
		String val = player.getPersistentData().m_128461_(NBT_KEY);
		// Both an empty value and an unknown name yield null. The callers then treat that as no
		// phase stored, which triggers the sound.
		if (val == null || val.isEmpty())
			return null;
		try {
			return CelestialPhase.valueOf(val);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * One-time cleanup: removes the legacy reach attribute modifier from the
	 * player by running a command, then marks the player as cleaned.
	 */
	private static void cleanLegacyReach(Player player) {
		if (player.getPersistentData().m_128471_(NBT_REACH_CLEANED))
			return;
		// The flag is written only inside this branch, so a call that skips it retries on the next
		// equip. The flag is set whatever the command's result.
		if (!player.m_9236_().m_5776_() && player.m_20194_() != null) {
			// Remove the legacy modifier from the forge:entity_reach attribute
			player.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, player.m_20182_(), player.m_20155_(), player.m_9236_() instanceof ServerLevel sl ? sl : null, 4, player.m_7755_().getString(), player.m_5446_(), player.m_9236_().m_7654_(), player), "attribute @p forge:entity_reach modifier remove "
					+ UUID_REACH_LEGACY);
			player.getPersistentData().m_128379_(NBT_REACH_CLEANED, true);
		}
	}

	/**
	 * Removes the old phase effect (if any) from the passed-in phase.
	 */
	private static void removeOldEffect(Player player, CelestialPhase oldPhase) {
		if (oldPhase != null) {
			player.m_21195_(getEffectForPhase(oldPhase));
		}
	}

	/**
	 * Removes ALL celestial phase effects (used on unequip).
	 */
	private static void removeAllCelestialEffects(Player player) {
		player.m_21195_(LifeBeyondModMobEffects.SOLARSKROL.get());
		player.m_21195_(LifeBeyondModMobEffects.LUNAR_HATI.get());
		player.m_21195_(LifeBeyondModMobEffects.ECLIPSE_FENRIR.get());
	}

	/**
	 * Removes the effect of the last stored phase, applies the effect for the
	 * player's current phase and stores that phase. Plays the phase's sound if
	 * requested.
	 *
	 * @param playSound whether to play a phase-change sound
	 */
	public static void applyPhaseEffect(Player player, boolean playSound) {
		// The old phase must be read before storePhase overwrites it.
		CelestialPhase newPhase = CelestialEffect.getCurrentPhase(player);
		CelestialPhase oldPhase = readStoredPhase(player);

		// Remove the old phase effect
		removeOldEffect(player, oldPhase);

		// Apply effect for the new phase (only if not already present)
		if (!player.m_21023_(getEffectForPhase(newPhase))) {
			// Because the old effect was removed just above, an unchanged phase fails the presence
			// check and its effect is re-added. Amplifier 0 with effectively unlimited duration;
			// the two false flags precede the true one.
			player.m_7292_(new MobEffectInstance(getEffectForPhase(newPhase), Integer.MAX_VALUE, 0, false, false, true));
		}

		storePhase(player, newPhase);

		if (playSound) {
			// Must cover every phase; see getEffectForPhase.
			SoundEvent sound = switch (newPhase) {
				case SOLAR_SKROL -> LifeBeyondModSounds.SOLAR.get();
				case LUNAR_HATI -> LifeBeyondModSounds.LUNAR.get();
				case ECLIPSE_FENRIR -> LifeBeyondModSounds.FENRIR_AWAKE.get();
			};
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.PLAYERS, 0.6f, 1.0f);
		}
	}

	// =================================================================
	// Curio lifecycle callbacks
	// =================================================================

	@Override
	public boolean canEquip(SlotContext slotContext, ItemStack stack) {
		return true;
	}

	@Override
	public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
		LivingEntity entity = slotContext.entity();
		if (!(entity instanceof Player player)) {
			return;
		}

		if (player.m_9236_().m_5776_())
			return;

		// Runs before the phase is applied, on the same side check as the rest of this method.
		cleanLegacyReach(player);

		// onUnequip clears the stored phase, so every equip that follows an unequip plays the
		// sound, not only the very first one.
		boolean isFirstEquip = readStoredPhase(player) == null;
		applyPhaseEffect(player, isFirstEquip);
	}

	@Override
	public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
		LivingEntity entity = slotContext.entity();
		if (!(entity instanceof Player player)) {
			return;
		}

		if (player.m_9236_().m_5776_())
			return;

		// All three effects are removed rather than only the stored one, so a stale or missing
		// stored phase cannot leave an effect behind.
		removeAllCelestialEffects(player);
		// Clearing the phase here makes the next onEquip count as a first equip.
		clearPhase(player);
	}

	/**
	 * Periodically checks for phase changes and keeps the phase effect applied.
	 */
	@Override
	public void curioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity entity = slotContext.entity();
		if (!(entity instanceof Player player)) {
			return;
		}

		if (player.m_9236_().m_5776_())
			return;

		// Only check every second (20 ticks)
		if (player.f_19797_ % 20 != 0)
			return;

		// A phase change is noticed up to 19 ticks late because of the interval check.
		CelestialPhase currentPhase = CelestialEffect.getCurrentPhase(player);
		CelestialPhase storedPhase = readStoredPhase(player);

		// A null stored phase also differs from any current phase, so lost NBT re-applies the
		// effect with sound.
		if (currentPhase != storedPhase) {
			applyPhaseEffect(player, true);
		} else if (!player.m_21023_(getEffectForPhase(currentPhase))) {
			// Effect was somehow lost; re-apply without sound
			applyPhaseEffect(player, false);
		}
	}
}
