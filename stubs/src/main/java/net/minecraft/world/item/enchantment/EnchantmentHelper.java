// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Enchantments live in the stack's "Enchantments" list of {id, lvl}, as in the game. */
public class EnchantmentHelper {
	public static CompoundTag m_182443_(ResourceLocation id, int level) {
		CompoundTag tag = new CompoundTag();
		tag.m_128359_("id", String.valueOf(id));
		tag.m_128376_("lvl", (short) level);
		return tag;
	}

	public static int m_182438_(CompoundTag tag) {
		return Math.max(0, Math.min(255, tag.m_128451_("lvl")));
	}

	public static ResourceLocation m_182446_(CompoundTag tag) {
		String id = tag.m_128461_("id");
		// A malformed id goes straight to the ResourceLocation constructor, while Minecraft parses
		// it leniently and returns null.
		return id.isEmpty() ? null : new ResourceLocation(id);
	}

	public static ResourceLocation m_182432_(Enchantment enchantment) {
		return ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
	}

	public static int getTagEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
		if (stack.m_41619_())
			return 0;
		ResourceLocation id = m_182432_(enchantment);
		ListTag list = stack.m_41785_();
		for (int i = 0; i < list.size(); ++i) {
			CompoundTag tag = list.m_128728_(i);
			if (id != null && id.equals(m_182446_(tag)))
				return m_182438_(tag);
		}
		return 0;
	}

	public static int m_44843_(Enchantment enchantment, ItemStack stack) {
		return stack.getEnchantmentLevel(enchantment);
	}

	public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
		// Reads only the Enchantments list, even for an enchanted book, while Minecraft reads a
		// book's StoredEnchantments.
		return m_44882_(stack.m_41785_());
	}

	public static Map<Enchantment, Integer> m_44882_(ListTag list) {
		Map<Enchantment, Integer> map = new LinkedHashMap<>();
		for (int i = 0; i < list.size(); ++i) {
			CompoundTag tag = list.m_128728_(i);
			ResourceLocation id = m_182446_(tag);
			Enchantment enchantment = id == null ? null : ForgeRegistries.ENCHANTMENTS.getValue(id);
			if (enchantment != null)
				map.put(enchantment, m_182438_(tag));
		}
		return map;
	}

	public static float m_44833_(ItemStack stack, MobType type) {
		float bonus = 0.0F;
		for (Map.Entry<Enchantment, Integer> e : m_44831_(stack).entrySet())
			bonus += e.getKey().m_7335_(e.getValue(), type);
		return bonus;
	}

	/** The enchanting table's roll: enchantability-adjusted level, one weighted pick, then more while the dice allow. */
	public static ItemStack m_220292_(RandomSource random, ItemStack stack, int level, boolean treasure) {
		// The stack is enchanted in place, even a plain book, while Minecraft swaps a book for a
		// new enchanted book that holds the picks as stored enchantments.
		for (EnchantmentInstance instance : m_220297_(random, stack, level, treasure))
			stack.m_41663_(instance.f_44947_, instance.f_44948_);
		return stack;
	}

	public static List<EnchantmentInstance> m_220297_(RandomSource random, ItemStack stack, int level, boolean treasure) {
		List<EnchantmentInstance> chosen = new ArrayList<>();
		int enchantability = stack.m_41720_().getEnchantmentValue(stack);
		if (enchantability <= 0)
			return chosen;
		level += 1 + random.m_188503_(enchantability / 4 + 1) + random.m_188503_(enchantability / 4 + 1);
		float f = (random.m_188501_() + random.m_188501_() - 1.0F) * 0.15F;
		level = Math.max(1, Math.round(level + level * f));
		List<EnchantmentInstance> available = m_44817_(level, stack, treasure);
		if (!available.isEmpty()) {
			chosen.add(pick(random, available));
			while (random.m_188503_(50) <= level) {
				m_44862_(available, chosen.get(chosen.size() - 1));
				if (available.isEmpty())
					break;
				chosen.add(pick(random, available));
				level /= 2;
			}
		}
		return chosen;
	}

	private static EnchantmentInstance pick(RandomSource random, List<EnchantmentInstance> list) {
		int total = list.stream().mapToInt(EnchantmentInstance::weight).sum();
		int roll = random.m_188503_(total);
		for (EnchantmentInstance instance : list) {
			roll -= instance.weight();
			if (roll < 0)
				return instance;
		}
		return list.get(list.size() - 1);
	}

	public static void m_44862_(List<EnchantmentInstance> list, EnchantmentInstance picked) {
		list.removeIf(instance -> !picked.f_44947_.m_44695_(instance.f_44947_));
	}

	public static List<EnchantmentInstance> m_44817_(int level, ItemStack stack, boolean treasure) {
		List<EnchantmentInstance> list = new ArrayList<>();
		for (Enchantment enchantment : ForgeRegistries.ENCHANTMENTS) {
			// Books get no special case here, while Minecraft also lets a book take any
			// enchantment allowed on books.
			if ((!enchantment.m_6591_() || treasure) && enchantment.m_6592_() && enchantment.canApplyAtEnchantingTable(stack)) {
				for (int i = enchantment.m_6586_(); i > enchantment.m_44702_() - 1; --i) {
					if (level >= enchantment.m_6183_(i) && level <= enchantment.m_6175_(i)) {
						list.add(new EnchantmentInstance(enchantment, i));
						break;
					}
				}
			}
		}
		return list;
	}
}
