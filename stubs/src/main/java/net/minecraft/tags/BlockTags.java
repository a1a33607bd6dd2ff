// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
	public static final TagKey<Block> f_13095_ = tag("wooden_doors");
	public static final TagKey<Block> f_13102_ = tag("wooden_trapdoors");
	public static final TagKey<Block> f_13106_ = tag("logs");
	public static final TagKey<Block> f_13035_ = tag("leaves");
	public static final TagKey<Block> f_13029_ = tag("sand");
	public static final TagKey<Block> f_13061_ = tag("base_stone_overworld");
	public static final TagKey<Block> f_13062_ = tag("base_stone_nether");
	public static final TagKey<Block> f_13069_ = tag("dragon_immune");
	public static final TagKey<Block> f_13070_ = tag("wither_immune");
	public static final TagKey<Block> f_13075_ = tag("portals");
	public static final TagKey<Block> f_13077_ = tag("nylium");
	public static final TagKey<Block> f_13078_ = tag("wart_blocks");
	public static final TagKey<Block> f_13085_ = tag("soul_fire_base_blocks");
	public static final TagKey<Block> f_144274_ = tag("dirt");
	public static final TagKey<Block> f_144279_ = tag("snow");
	public static final TagKey<Block> f_144287_ = tag("features_cannot_replace");
	public static final TagKey<Block> f_198156_ = tag("terracotta");

	private static TagKey<Block> tag(String name) {
		return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(name));
	}

	public static TagKey<Block> create(ResourceLocation name) {
		return TagKey.m_203882_(Registries.f_256747_, name);
	}
}
