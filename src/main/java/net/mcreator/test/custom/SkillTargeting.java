package net.mcreator.test.custom;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

/**
 * Predicado centralizado para las habilidades directas.
 *
 * Politica:
 *  - Jugadores: SI, si el atacante puede dañarlos.
 *  - Aldeanos: NO.
 *  - Pets domesticados del propio dueno: NO.
 *  - Armor stands: NO.
 */
public final class SkillTargeting {
	/** Las habilidades exigen SHIFT. */
	public static final boolean REQUIRE_SNEAK = true;

	private static final boolean PROTECT_VILLAGERS = true;
	private static final boolean PROTECT_OWNED_PETS = true;
	private static final boolean PROTECT_ARMOR_STAND = true;

	/** Reservado; no se evalua en la politica actual. */
	private static final boolean HOSTILE_ONLY = false;

	/**
	 * This is a static-only holder and is never instantiated.
	 */
	private SkillTargeting() {
	}

	/** @return true si {target} es un blanco valido de una habilidad disparada por {attacker} (el usuario). */
	public static boolean canTarget(@Nullable Entity attacker, @Nullable Entity target) {
		// Only a Player can be the attacker; a null or non-player attacker, or a null target,
		// always yields false.
		if (!(attacker instanceof Player player) || target == null)
			return false;
		// ninguna skill se dispara sin sneak
		if (!player.m_6144_())
			return false;
		// Non-living targets and the user itself are never valid.
		if (!(target instanceof LivingEntity living) || living == player)
			return false;
		if (!living.m_6084_() || living.m_5833_())
			return false;
		if (PROTECT_ARMOR_STAND && living instanceof ArmorStand)
			return false;
		if (PROTECT_VILLAGERS && living instanceof AbstractVillager)
			return false;
		// jugadores: solo si el atacante puede dañarlos
		if (living instanceof Player other) {
			if (!player.m_7099_(other))
				return false;
			return true;
		}
		// Only non-players reach this point. Only pets owned by this player are protected, so
		// other owners' pets stay valid. Horses are matched by UUID and must also pass m_30614_.
		if (PROTECT_OWNED_PETS) {
			if (living instanceof OwnableEntity ownable && ownable.m_269323_() == player)
				return false;
			if (living instanceof AbstractHorse horse && horse.m_30614_()
					&& player.m_20148_().equals(horse.m_21805_()))
				return false;
		}
		return true;
	}
}
