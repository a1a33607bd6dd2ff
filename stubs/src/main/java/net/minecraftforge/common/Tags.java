// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/** Forge's common tags the mod names; members are read from data/forge/tags/... like any tag. */
public class Tags {
	public static class Blocks {
		public static final TagKey<Block> GLASS = tag("glass");
		public static final TagKey<Block> GLASS_PANES = tag("glass_panes");
		public static final TagKey<Block> ORES = tag("ores");

		private static TagKey<Block> tag(String name) {
			return BlockTags.create(new ResourceLocation("forge", name));
		}
	}
}
