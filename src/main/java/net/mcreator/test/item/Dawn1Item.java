/*
 * Defines a four-piece armor set that shares one inline ArmorMaterial and one texture path. The
 * constructor builds the material, which takes its per-piece numbers from fixed four-entry arrays.
 * It also adds Rarity.EPIC to whatever properties the caller passes. Each nested subclass fixes
 * its Type, passes properties after calling m_41486_(), and returns the shared texture.
 * initializeClient swaps in a DawnArmorModel model for each equipment slot.
 */
package net.mcreator.test.item;

import java.util.function.Consumer;

import net.mcreator.test.armor.DawnArmorModel;
import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public abstract class Dawn1Item extends ArmorItem {

	/**
	 * All four subclasses return this single path, whatever slot or type argument they receive.
	 */
	private static final String ARMOR_TEXTURE = "life_beyond:textures/models/armor/dawn_1_3d.png";

	/**
	 * A new anonymous ArmorMaterial is built on each constructor call, so every subclass instance
	 * holds its own copy with identical values.
	 */
	public Dawn1Item(Type type, Properties properties) {
		super(new ArmorMaterial() {
			@Override
			public int m_266425_(Type type) {
				final int[] DURABILITY = {13, 15, 16, 11};
				// The index from type.m_266308_().m_20749_() must lie in 0..3. For example, index
				// 0 gives 13 × 50 = 650 and index 3 gives 11 × 50 = 550.
				return DURABILITY[type.m_266308_().m_20749_()] * 50;
			}

			@Override
			public int m_7366_(Type type) {
				final int[] DEFENSE = {4, 7, 10, 5};
				// Uses the same index as the durability lookup but applies no scaling, so index 2
				// yields 10.
				return DEFENSE[type.m_266308_().m_20749_()];
			}

			@Override
			public int m_6646_() {
				return 25;
			}

			@Override
			public SoundEvent m_7344_() {
				return SoundEvents.f_271165_;
			}

			@Override
			public Ingredient m_6230_() {
				// Resolves MELTED_LIFEFORM_VESSEL through its registry holder on every call, so
				// that item must already be registered when this runs.
				return Ingredient.m_43927_(new ItemStack[] { new ItemStack(LifeBeyondModItems.MELTED_LIFEFORM_VESSEL.get()) });
			}

			@Override
			public String m_6082_() {
				return "dawn_1";
			}

			@Override
			public float m_6651_() {
				return 5f;
			}

			@Override
			public float m_6649_() {
				return 0.2f;
			}
		}, type, properties.m_41497_(Rarity.EPIC));
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(new IClientItemExtensions() {
			@Override
			public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
				// Falls back to the model passed in whenever DawnArmorModel has none for this
				// slot.
				HumanoidModel<?> model = DawnArmorModel.get(equipmentSlot);
				return model != null ? model : original;
			}
		});
	}

	/* ---- Inner subclasses for each armor slot ---- */

	public static class Helmet extends Dawn1Item {
		public Helmet() {
			super(Type.HELMET, new Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return ARMOR_TEXTURE;
		}
	}

	public static class Chestplate extends Dawn1Item {
		public Chestplate() {
			super(Type.CHESTPLATE, new Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return ARMOR_TEXTURE;
		}
	}

	public static class Leggings extends Dawn1Item {
		public Leggings() {
			super(Type.LEGGINGS, new Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return ARMOR_TEXTURE;
		}
	}

	public static class Boots extends Dawn1Item {
		public Boots() {
			super(Type.BOOTS, new Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return ARMOR_TEXTURE;
		}
	}
}
