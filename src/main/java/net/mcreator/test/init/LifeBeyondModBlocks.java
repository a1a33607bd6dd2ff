/*
 * Declares the mod's block registry: a Forge DeferredRegister for life_beyond and one
 * RegistryObject per block. Each block is created lazily by a supplier lambda that calls the block
 * class's no-argument constructor. Other code reads blocks through each holder's get(), which
 * works only after block registration has run.
 */
package net.mcreator.test.init;

import net.mcreator.test.block.CondensedVoidBlockBlock;
import net.mcreator.test.block.CrystallizedSoulStoneBlock;
import net.mcreator.test.block.ExtracterTableBlock;
import net.mcreator.test.block.LifelessLeavesBlock;
import net.mcreator.test.block.LifelessVinesBlock;
import net.mcreator.test.block.LifelessWoodBlock;
import net.mcreator.test.block.LifelessgrassBlock;
import net.mcreator.test.block.NightfallDeepslateOreBlock;
import net.mcreator.test.block.SoulStoneBlock;
import net.mcreator.test.block.VoidblockBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LifeBeyondModBlocks {
	/**
	 * This string is the namespace in every registry name, so EXTRACTER_TABLE becomes
	 * life_beyond:extracter_table.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "life_beyond");
	public static final RegistryObject<Block> EXTRACTER_TABLE = REGISTRY.register("extracter_table", () -> new ExtracterTableBlock());
	public static final RegistryObject<Block> VOIDBLOCK = REGISTRY.register("voidblock", () -> new VoidblockBlock());
	public static final RegistryObject<Block> NIGHTFALL_DEEPSLATE_ORE = REGISTRY.register("nightfall_deepslate_ore", () -> new NightfallDeepslateOreBlock());
	/**
	 * The id lifeless_log is paired with the LifelessWoodBlock class; saved worlds and data files
	 * refer to the id, not the class name.
	 */
	public static final RegistryObject<Block> LIFELESS_LOG = REGISTRY.register("lifeless_log", () -> new LifelessWoodBlock());
	public static final RegistryObject<Block> LIFELESS_LEAVES = REGISTRY.register("lifeless_leaves", () -> new LifelessLeavesBlock());
	/**
	 * Ids are stored in saved worlds, so renaming lifelessgrass or any other id here changes the
	 * key under which existing worlds find the block.
	 */
	public static final RegistryObject<Block> LIFELESSGRASS = REGISTRY.register("lifelessgrass", () -> new LifelessgrassBlock());
	public static final RegistryObject<Block> LIFELESS_VINES = REGISTRY.register("lifeless_vines", () -> new LifelessVinesBlock());
	public static final RegistryObject<Block> CONDENSED_VOID_BLOCK = REGISTRY.register("condensed_void_block", () -> new CondensedVoidBlockBlock());
	public static final RegistryObject<Block> SOUL_STONE = REGISTRY.register("soul_stone", () -> new SoulStoneBlock());
	public static final RegistryObject<Block> CRYSTALLIZED_SOUL_STONE = REGISTRY.register("crystallized_soul_stone", () -> new CrystallizedSoulStoneBlock());
}
