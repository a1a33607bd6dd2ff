// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.item.enchantment;

import java.util.function.BiFunction;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraftforge.registries.ForgeRegistries;

/** The game's enchantments the mod and the stand-in name, with the game's ids, levels, damage bonuses and exclusions. */
public class Enchantments {
	private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
	private static final EquipmentSlot[] HAND = {EquipmentSlot.MAINHAND};
	/**
	 * Every enchantment here keeps Enchantment's default cost range, while in Minecraft each has
	 * its own, so the enchanting table picks other levels here.
	 */
	public static final Enchantment f_44965_ = register("protection", new Vanilla(Enchantment.Rarity.COMMON, EnchantmentCategory.ARMOR, 4, "protection", null, ARMOR));
	public static final Enchantment f_44966_ = register("fire_protection", new Vanilla(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.ARMOR, 4, "protection", null, ARMOR));
	public static final Enchantment f_44968_ = register("blast_protection", new Vanilla(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR, 4, "protection", null, ARMOR));
	public static final Enchantment f_44969_ = register("projectile_protection", new Vanilla(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.ARMOR, 4, "protection", null, ARMOR));
	/**
	 * Sharpness, smite and bane of arthropods reject axes here, while Minecraft's damage
	 * enchantments accept any AxeItem. Bane of arthropods also has no on-hit slowness here.
	 */
	public static final Enchantment f_44977_ = register("sharpness", new Vanilla(Enchantment.Rarity.COMMON, EnchantmentCategory.WEAPON, 5, "damage",
			(level, type) -> 1.0F + Math.max(0, level - 1) * 0.5F, HAND));
	public static final Enchantment f_44978_ = register("smite", new Vanilla(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 5, "damage",
			(level, type) -> type == MobType.f_21641_ ? level * 2.5F : 0.0F, HAND));
	public static final Enchantment f_44979_ = register("bane_of_arthropods", new Vanilla(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 5, "damage",
			(level, type) -> type == MobType.f_21642_ ? level * 2.5F : 0.0F, HAND));
	public static final Enchantment f_44981_ = register("fire_aspect", new Vanilla(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, 2, null, null, HAND));
	public static final Enchantment f_44986_ = register("unbreaking", new Vanilla(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, 3, null, null, EquipmentSlot.values()));
	public static final Enchantment f_44988_ = register("power", new Vanilla(Enchantment.Rarity.COMMON, EnchantmentCategory.BOW, 5, null, null, HAND));
	public static final Enchantment f_44989_ = register("punch", new Vanilla(Enchantment.Rarity.RARE, EnchantmentCategory.BOW, 2, null, null, HAND));
	public static final Enchantment f_44990_ = register("flame", new Vanilla(Enchantment.Rarity.RARE, EnchantmentCategory.BOW, 1, null, null, HAND));
	public static final Enchantment f_44952_ = register("infinity", new Vanilla(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.BOW, 1, null, null, HAND));
	public static final Enchantment f_44959_ = register("multishot", new Vanilla(Enchantment.Rarity.RARE, EnchantmentCategory.CROSSBOW, 1, null, null, HAND));

	private static Enchantment register(String id, Enchantment enchantment) {
		ForgeRegistries.register(ForgeRegistries.ENCHANTMENTS, id, enchantment);
		return enchantment;
	}

	/** Enchantments of one exclusion group (the protections, the damage ones) do not go together. */
	private static class Vanilla extends Enchantment {
		private final int maxLevel;
		private final String group;
		private final BiFunction<Integer, MobType, Float> damageBonus;

		Vanilla(Rarity rarity, EnchantmentCategory category, int maxLevel, String group, BiFunction<Integer, MobType, Float> damageBonus, EquipmentSlot... slots) {
			super(rarity, category, slots);
			this.maxLevel = maxLevel;
			this.group = group;
			this.damageBonus = damageBonus;
		}

		@Override
		public int m_6586_() {
			return maxLevel;
		}

		@Override
		public float m_7335_(int level, MobType type) {
			return damageBonus == null ? 0.0F : damageBonus.apply(level, type);
		}

		@Override
		protected boolean m_5975_(Enchantment other) {
			return super.m_5975_(other) && (group == null || !(other instanceof Vanilla v && group.equals(v.group)));
		}
	}
}
