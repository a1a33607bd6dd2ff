/*
 * Defines the Nightfall armour material inline and four concrete pieces that differ only in armour
 * Type and texture. Each piece passes its Type with fresh Properties. The shared constructor adds
 * Rarity.RARE and a new anonymous ArmorMaterial, whose per-piece numbers come from two arrays
 * indexed by m_20749_ of the type's slot. Leggings return LAYER_2 from getArmorTexture; helmet,
 * chestplate and boots return LAYER_1.
 */
package net.mcreator.test.item;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * The four Nightfall armour pieces; their low-light set bonus lives in ArmorSetBonusHandler.
 */
public abstract class NightfallItem extends ArmorItem {

	private static final String LAYER_1 = "life_beyond:textures/models/armor/nightfall__layer_1.png";
	private static final String LAYER_2 = "life_beyond:textures/models/armor/nightfall__layer_2.png";

	public NightfallItem(Type type, Properties properties) {
		super(new ArmorMaterial() {
			@Override
			public int m_266425_(Type type) {
				// Indexed feet, legs, chest, head.
				return new int[] {13, 15, 16, 11}[type.m_266308_().m_20749_()] * 33;
			}

			@Override
			public int m_7366_(Type type) {
				// Uses the same indexing with no multiplier, so the boots and helmet get 3, the
				// leggings 6 and the chestplate 8.
				return new int[] {3, 6, 8, 3}[type.m_266308_().m_20749_()];
			}

			@Override
			public int m_6646_() {
				return 12;
			}

			@Override
			public SoundEvent m_7344_() {
				return SoundEvents.f_271165_;
			}

			@Override
			public Ingredient m_6230_() {
				return Ingredient.m_43927_(new ItemStack[] { new ItemStack(LifeBeyondModItems.NIGHTFALL_INGOT.get()) });
			}

			@Override
			public String m_6082_() {
				return "nightfall";
			}

			@Override
			public float m_6651_() {
				return 2f;
			}

			@Override
			public float m_6649_() {
				return 0f;
			}
		}, type, properties.m_41497_(Rarity.RARE));
	}

	public static class Helmet extends NightfallItem {
		public Helmet() {
			super(Type.HELMET, new Properties());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return LAYER_1;
		}
	}

	public static class Chestplate extends NightfallItem {
		public Chestplate() {
			super(Type.CHESTPLATE, new Properties());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return LAYER_1;
		}
	}

	public static class Leggings extends NightfallItem {
		public Leggings() {
			super(Type.LEGGINGS, new Properties());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return LAYER_2;
		}
	}

	public static class Boots extends NightfallItem {
		public Boots() {
			super(Type.BOOTS, new Properties());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return LAYER_1;
		}
	}
}
