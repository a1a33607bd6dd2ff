// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/** The game's items the mod names, with the game's ids; every block of the game's Blocks gets its BlockItem, as in the game. */
public class Items {
	/**
	 * Air, string, ender_eye, glass_bottle, white_banner and firework_rocket are plain Items here,
	 * while Minecraft gives each its own item class and behaviour.
	 */
	public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
	public static final Item f_42386_ = register("iron_axe", new AxeItem(Tiers.IRON, 6.0F, -3.1F, new Item.Properties()));
	public static final Item f_42401_ = register("string", new Item(new Item.Properties()));
	public static final Item f_42411_ = register("bow", new BowItem(new Item.Properties().m_41503_(384)));
	public static final Item f_42412_ = register("arrow", new ArrowItem(new Item.Properties()));
	public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
	public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
	public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties()));
	public static final Item f_42433_ = register("golden_axe", new AxeItem(Tiers.GOLD, 6.0F, -3.0F, new Item.Properties()));
	public static final Item f_42454_ = register("leather", new Item(new Item.Properties()));
	public static final Item f_42484_ = register("flint", new Item(new Item.Properties()));
	public static final Item f_42545_ = register("ender_eye", new Item(new Item.Properties()));
	public static final Item f_42584_ = register("ender_pearl", new Item(new Item.Properties().m_41487_(16)));
	public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
	public static final Item f_42593_ = register("blaze_powder", new Item(new Item.Properties()));
	public static final Item f_42660_ = register("white_banner", new Item(new Item.Properties().m_41487_(16)));
	public static final Item f_151049_ = register("amethyst_shard", new Item(new Item.Properties()));
	public static final Item f_42688_ = register("firework_rocket", new Item(new Item.Properties()));

	/** Blocks of the game that have no item. */
	private static final Set<String> NO_ITEM = Set.of("air", "cave_air", "void_air", "water", "lava", "fire", "soul_fire", "bubble_column",
			"nether_portal", "end_portal", "end_gateway", "moving_piston", "piston_head", "frosted_ice");

	static {
		Block air = Blocks.f_50016_;
		// Each minecraft block that is not skipped gets a plain BlockItem under the block's own
		// id, while in Minecraft some such blocks have no item, an item with another id, or
		// another item class.
		for (Block block : ForgeRegistries.BLOCKS.getValues()) {
			ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
			String path = id.m_135815_();
			if (block == air || !id.m_135827_().equals("minecraft") || NO_ITEM.contains(path) || path.contains("wall_") || path.startsWith("potted_")
					|| ForgeRegistries.ITEMS.containsKey(id))
				continue;
			ForgeRegistries.register(ForgeRegistries.ITEMS, id.toString(), new BlockItem(block, new Item.Properties()));
		}
	}

	private static Item register(String id, Item item) {
		ForgeRegistries.register(ForgeRegistries.ITEMS, id, item);
		return item;
	}
}
