// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
	/**
	 * Tests false even for an empty stack, while Minecraft's empty ingredient accepts an empty
	 * stack.
	 */
	public static final Ingredient f_43901_ = new Ingredient(stack -> false, () -> new ItemStack[0]);
	private final Predicate<ItemStack> test;

	/** An ingredient given by its test; its item list is every registered item that passes. */
	protected Ingredient(Predicate<ItemStack> test) {
		this(test, () -> ForgeRegistries.ITEMS.getValues().stream().map(ItemStack::new).filter(test).toArray(ItemStack[]::new));
	}

	/**
	 * The item supplier is ignored, so no item list is kept, while Minecraft's Ingredient keeps
	 * its items and hands them out.
	 */
	private Ingredient(Predicate<ItemStack> test, Supplier<ItemStack[]> items) {
		this.test = test;
	}

	public static Ingredient m_204132_(TagKey<Item> tag) {
		return new Ingredient(stack -> stack.m_204117_(tag));
	}

	public static Ingredient m_43927_(ItemStack... stacks) {
		ItemStack[] kept = Arrays.stream(stacks).filter(s -> s != null && !s.m_41619_()).map(ItemStack::m_41777_).toArray(ItemStack[]::new);
		if (kept.length == 0)
			return f_43901_;
		return new Ingredient(stack -> Arrays.stream(kept).anyMatch(s -> stack.m_150930_(s.m_41720_())), () -> kept.clone());
	}

	public static Ingredient m_43929_(ItemLike... items) {
		return m_43927_(Arrays.stream(items).filter(Objects::nonNull).map(ItemStack::new).toArray(ItemStack[]::new));
	}

	public static Ingredient m_151265_() {
		return f_43901_;
	}

	@Override
	public boolean test(ItemStack stack) {
		return stack != null && test.test(stack);
	}
}
