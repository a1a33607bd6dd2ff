// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks the mod names (plus a few plain ones a scene is built from), with their 1.20.1 ids. */
public class Blocks {
	public static final Block f_50016_ = register("air", new AirBlock(p(0)));
	public static final Block f_50069_ = register("stone", new Block(p(1.5F, 6).m_60999_()));
	/**
	 * The game makes grass_block a GrassBlock, sand a SandBlock and gravel a GravelBlock; here
	 * they are plain blocks.
	 */
	public static final Block f_50440_ = register("grass_block", new Block(p(0.6F)));
	public static final Block f_50493_ = register("dirt", new Block(p(0.5F)));
	public static final Block f_50652_ = register("cobblestone", new Block(p(2, 6).m_60999_()));
	public static final Block f_50752_ = register("bedrock", new Block(p(-1, 3600000)));
	public static final Block f_49990_ = register("water", new LiquidBlock(p(100)));
	public static final Block f_49992_ = register("sand", new Block(p(0.5F)));
	public static final Block f_49994_ = register("gravel", new Block(p(0.6F)));
	/**
	 * Logs here are plain blocks with no states; in the game they are RotatedPillarBlocks with an
	 * axis property.
	 */
	public static final Block f_49999_ = register("oak_log", new Block(p(2).m_278183_()));
	public static final Block f_50000_ = register("spruce_log", new Block(p(2).m_278183_()));
	public static final Block f_50001_ = register("birch_log", new Block(p(2).m_278183_()));
	public static final Block f_50002_ = register("jungle_log", new Block(p(2).m_278183_()));
	public static final Block f_50003_ = register("acacia_log", new Block(p(2).m_278183_()));
	public static final Block f_271170_ = register("cherry_log", new Block(p(2).m_278183_()));
	public static final Block f_50004_ = register("dark_oak_log", new Block(p(2).m_278183_()));
	public static final Block f_220832_ = register("mangrove_log", new Block(p(2).m_278183_()));
	/**
	 * The game uses SaplingBlock for saplings and MangrovePropaguleBlock for the propagule; here
	 * they are plain BushBlocks.
	 */
	public static final Block f_50746_ = register("oak_sapling", new BushBlock(plant()));
	public static final Block f_50747_ = register("spruce_sapling", new BushBlock(plant()));
	public static final Block f_50748_ = register("birch_sapling", new BushBlock(plant()));
	public static final Block f_50749_ = register("jungle_sapling", new BushBlock(plant()));
	public static final Block f_50750_ = register("acacia_sapling", new BushBlock(plant()));
	public static final Block f_271334_ = register("cherry_sapling", new BushBlock(plant()));
	public static final Block f_50751_ = register("dark_oak_sapling", new BushBlock(plant()));
	public static final Block f_220831_ = register("mangrove_propagule", new BushBlock(plant()));
	public static final Block f_50050_ = register("oak_leaves", new LeavesBlock(p(0.2F).m_60977_().m_60955_()));
	public static final Block f_50058_ = register("glass", new GlassBlock(p(0.3F).m_60955_()));
	public static final Block f_50062_ = register("sandstone", new Block(p(0.8F).m_60999_()));
	/**
	 * Cobweb, tnt and spawner are plain blocks here; the game gives them WebBlock, TntBlock and
	 * SpawnerBlock.
	 */
	public static final Block f_50033_ = register("cobweb", new Block(p(4).m_60910_().m_60999_()));
	public static final Block f_50074_ = register("gold_block", new Block(p(3, 6).m_60999_()));
	public static final Block f_50075_ = register("iron_block", new Block(p(5, 6).m_60999_()));
	public static final Block f_50077_ = register("tnt", new Block(p(0)));
	public static final Block f_50085_ = register("spawner", new Block(p(5).m_60999_().m_60955_()));
	public static final Block f_50093_ = register("farmland", new FarmBlock(p(0.6F)));
	public static final Block f_50154_ = register("oak_door", new DoorBlock(p(3).m_60955_()));
	/**
	 * The game makes ice an IceBlock and frosted_ice a FrostedIceBlock with an age property.
	 */
	public static final Block f_50126_ = register("ice", new Block(p(0.5F).m_60911_(0.98F).m_60977_().m_60955_()));
	public static final Block f_50127_ = register("snow_block", new Block(p(0.2F).m_60999_()));
	public static final Block f_50129_ = register("clay", new Block(p(0.6F)));
	public static final Block f_50133_ = register("pumpkin", new Block(p(1)));
	public static final Block f_50134_ = register("netherrack", new Block(p(0.4F).m_60999_()));
	/**
	 * Soul sand, cocoa, slime, magma and honey are plain blocks here; the game gives each its own
	 * class, cocoa with age and facing states.
	 */
	public static final Block f_50135_ = register("soul_sand", new Block(p(0.5F).m_60956_(0.4F)));
	public static final Block f_50136_ = register("soul_soil", new Block(p(0.5F)));
	public static final Block f_50186_ = register("melon", new Block(p(1)));
	public static final Block f_50259_ = register("end_stone", new Block(p(3, 9).m_60999_()));
	public static final Block f_50262_ = register("cocoa", new Block(p(0.2F, 3).m_60977_().m_60955_()));
	public static final Block f_50322_ = register("anvil", new AnvilBlock(p(5, 1200).m_60999_()));
	public static final Block f_50354_ = register("packed_ice", new Block(p(0.5F).m_60911_(0.98F)));
	public static final Block f_50374_ = register("slime_block", new Block(p(0).m_60911_(0.8F).m_60955_()));
	public static final Block f_50394_ = register("red_sandstone", new Block(p(0.8F).m_60999_()));
	public static final Block f_50449_ = register("frosted_ice", new Block(p(0.5F).m_60911_(0.98F).m_60977_().m_60955_()));
	public static final Block f_50450_ = register("magma_block", new Block(p(0.5F).m_60999_().m_60953_(s -> 3)));
	public static final Block f_50568_ = register("blue_ice", new Block(p(2.8F).m_60911_(0.989F)));
	public static final Block f_50686_ = register("warped_stem", new Block(p(2)));
	public static final Block f_50695_ = register("crimson_stem", new Block(p(2)));
	public static final Block f_50701_ = register("shroomlight", new Block(p(1).m_60953_(s -> 15)));
	public static final Block f_50717_ = register("bee_nest", new BeehiveBlock(p(0.3F).m_278183_()));
	public static final Block f_50719_ = register("honey_block", new Block(p(0).m_60956_(0.4F).m_60967_(0.5F).m_60955_()));
	public static final Block f_50721_ = register("netherite_block", new Block(p(50, 1200).m_60999_()));
	public static final Block f_152490_ = register("amethyst_block", new Block(p(1.5F).m_60999_()));
	public static final Block f_152491_ = register("budding_amethyst", new Block(p(1.5F).m_60977_().m_60999_()));
	public static final Block f_152497_ = register("calcite", new Block(p(0.75F).m_60999_()));
	public static final Block f_152499_ = register("powder_snow", new Block(p(0.25F).m_60955_()));
	public static final Block f_152537_ = register("dripstone_block", new Block(p(1.5F, 1).m_60999_()));
	public static final Block f_152588_ = register("pointed_dripstone", new PointedDripstoneBlock(p(1.5F, 3).m_60955_()));
	public static final Block f_152597_ = register("smooth_basalt", new Block(p(1.25F, 4.2F).m_60999_()));
	public static final Block f_152598_ = register("raw_iron_block", new Block(p(5, 6).m_60999_()));
	public static final Block f_152599_ = register("raw_copper_block", new Block(p(5, 6).m_60999_()));
	public static final Block f_152600_ = register("raw_gold_block", new Block(p(5, 6).m_60999_()));

	private static BlockBehaviour.Properties p(float strength) {
		return BlockBehaviour.Properties.m_284310_().m_60978_(strength);
	}

	private static BlockBehaviour.Properties p(float destroyTime, float resistance) {
		return BlockBehaviour.Properties.m_284310_().m_60913_(destroyTime, resistance);
	}

	private static BlockBehaviour.Properties plant() {
		return p(0).m_60910_().m_60977_();
	}

	private static Block register(String id, Block block) {
		ForgeRegistries.register(ForgeRegistries.BLOCKS, id, block);
		return block;
	}
}
