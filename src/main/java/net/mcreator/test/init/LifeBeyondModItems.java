/*
 * Declares the items of the life_beyond namespace in one Forge deferred item register, and
 * attaches client-side model properties to a few of them. Each static field registers a name
 * together with a supplier. The supplier runs later, when Forge fires the item registry event, so
 * no Item object is built while this class initializes. Block items go through the block helper,
 * which reuses the id of an already declared block holder and resolves the Block only inside its
 * supplier. On client setup, clientLoad looks up several registered items, attaches item property
 * functions in queued main-thread work, and then hands the event to HuntersStepClient.
 */
package net.mcreator.test.init;

import net.mcreator.test.client.HuntersStepClient;
import net.mcreator.test.item.AgonyEssenceItem;
import net.mcreator.test.item.AgonyLifeFormItem;
import net.mcreator.test.item.AmethystDaggerItem;
import net.mcreator.test.item.AncientHowlingBowItem;
import net.mcreator.test.item.BladeofAbundanceItem;
import net.mcreator.test.item.BladeofNeverEndingItem;
import net.mcreator.test.item.BladeofSamsaraItem;
import net.mcreator.test.item.BloodjarItem;
import net.mcreator.test.item.BrokenRingItem;
import net.mcreator.test.item.BrokenShulkerShellItem;
import net.mcreator.test.item.CalimityQuellerItem;
import net.mcreator.test.item.ChamberofChaosItem;
import net.mcreator.test.item.ChromaBarrierItem;
import net.mcreator.test.item.ChromaDustItem;
import net.mcreator.test.item.ChromaIngotItem;
import net.mcreator.test.item.ChromaStringItem;
import net.mcreator.test.item.ChromaThrowingFlaskItem;
import net.mcreator.test.item.ChromaticAxeItem;
import net.mcreator.test.item.ChromaticHoeItem;
import net.mcreator.test.item.ChromaticPickaxeItem;
import net.mcreator.test.item.ChromaticShovelItem;
import net.mcreator.test.item.ChromaticSwordItem;
import net.mcreator.test.item.CodexRollItem;
import net.mcreator.test.item.CoreofAgonyItem;
import net.mcreator.test.item.CoreofLifeItem;
import net.mcreator.test.item.CoreofVoidItem;
import net.mcreator.test.item.CoveredCrystalItem;
import net.mcreator.test.item.CoveredIngotItem;
import net.mcreator.test.item.CrimsonCrystalItem;
import net.mcreator.test.item.CrimsonIngotItem;
import net.mcreator.test.item.CrimsonResinItem;
import net.mcreator.test.item.Dawn1Item;
import net.mcreator.test.item.DawnAxeItem;
import net.mcreator.test.item.DawnHoeItem;
import net.mcreator.test.item.DawnPickaxeItem;
import net.mcreator.test.item.DawnShovelItem;
import net.mcreator.test.item.DiamondHardenedShieldItem;
import net.mcreator.test.item.DiamondIngotItem;
import net.mcreator.test.item.DragonEyeItem;
import net.mcreator.test.item.DragonFoetusItem;
import net.mcreator.test.item.EmpoweredEyeofEnderItem;
import net.mcreator.test.item.ExtremergyIngotItem;
import net.mcreator.test.item.EyeofShadowItem;
import net.mcreator.test.item.FenrirAmuletItem;
import net.mcreator.test.item.GaiaConstellationItem;
import net.mcreator.test.item.GlacierItem;
import net.mcreator.test.item.GoldenPlateShieldItem;
import net.mcreator.test.item.GoldenRingItem;
import net.mcreator.test.item.HammerofDawnToolItem;
import net.mcreator.test.item.HandJournalItem;
import net.mcreator.test.item.HelheimConstellationItem;
import net.mcreator.test.item.HuntersStepItem;
import net.mcreator.test.item.IncarnationofGreatOceanItem;
import net.mcreator.test.item.InversalKatanaItem;
import net.mcreator.test.item.IronHammerToolItem;
import net.mcreator.test.item.IronShieldItem;
import net.mcreator.test.item.JarofChaosItem;
import net.mcreator.test.item.LifeEssenceItem;
import net.mcreator.test.item.MasterBow1Item;
import net.mcreator.test.item.MechanicalArmItem;
import net.mcreator.test.item.MeltedLifeformVesselItem;
import net.mcreator.test.item.MurasamaKatanaItem;
import net.mcreator.test.item.NamelessBladeItem;
import net.mcreator.test.item.NaturalLifeFormItem;
import net.mcreator.test.item.NightfallAmuletItem;
import net.mcreator.test.item.NightfallBrotherhoodBraceletItem;
import net.mcreator.test.item.NightfallClaymoreItem;
import net.mcreator.test.item.NightfallIngotItem;
import net.mcreator.test.item.NightfallItem;
import net.mcreator.test.item.NightfallShardItem;
import net.mcreator.test.item.ObsidianSkullItem;
import net.mcreator.test.item.PaintedPowerItem;
import net.mcreator.test.item.PatternGuardianItem;
import net.mcreator.test.item.PrideOfTheHogItem;
import net.mcreator.test.item.ReconstructRedstoneDustItem;
import net.mcreator.test.item.ReinforcedNetheriteShieldItem;
import net.mcreator.test.item.SoulCrystalItem;
import net.mcreator.test.item.SoulifiedMembranceItem;
import net.mcreator.test.item.SoulofWindItem;
import net.mcreator.test.item.SoulshardItem;
import net.mcreator.test.item.SpiderFangItem;
import net.mcreator.test.item.SpiderHeartItem;
import net.mcreator.test.item.StarlessNightClaymoreItem;
import net.mcreator.test.item.TagofSwordmanItem;
import net.mcreator.test.item.TagofThiefItem;
import net.mcreator.test.item.TengouFanItem;
import net.mcreator.test.item.TheWallOfNightfallBrotherhoodItem;
import net.mcreator.test.item.ThunderBallItem;
import net.mcreator.test.item.VeiledConstellationItem;
import net.mcreator.test.item.VeiledDescendingItem;
import net.mcreator.test.item.VeiledMaskItem;
import net.mcreator.test.item.VeiledbottleItem;
import net.mcreator.test.item.VoidEssenceItem;
import net.mcreator.test.item.VoidFragmentItem;
import net.mcreator.test.item.VoidLifeFormItem;
import net.mcreator.test.item.WarPatternItem;
import net.mcreator.test.item.WarpedResinItem;
import net.mcreator.test.item.WhiteStormKatanaItem;
import net.mcreator.test.item.WitherBoneItem;
import net.mcreator.test.item.WitherItem;
import net.mcreator.test.item.WovenHeartItem;
import net.mcreator.test.item.WylderGauntletItem;
import net.mcreator.test.item.YinYangMedallionItem;
import net.mcreator.test.procedures.MasterBow1PropertyValueProviderProcedure;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The subscriber annotation makes Forge register clientLoad on the mod event bus only on the
 * physical client. It has no effect on the static fields, which are initialized whenever the class
 * is first loaded.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class LifeBeyondModItems {
	/**
	 * Must stay the first field. Static fields initialize in source order, and every field below
	 * (including those made by block) calls REGISTRY during initialization, so moving it lower
	 * would leave it null and fail with a NullPointerException. The namespace string is joined
	 * with each registered name to form ids such as life_beyond:soulshard. The entries reach the
	 * game only once this register has been attached to the mod event bus.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "life_beyond");
	/**
	 * Block item for the extracter table block. Its registry name is derived by block from the
	 * block holder's id rather than written out here, so renaming the block's entry changes this
	 * item's name too.
	 */
	public static final RegistryObject<Item> EXTRACTER_TABLE = block(LifeBeyondModBlocks.EXTRACTER_TABLE);
	/**
	 * Plain items follow one pattern: a name that is unique within this register, and a supplier
	 * that builds the item class. Registering the same name twice makes the register reject the
	 * second call. Names must be valid resource location paths, which means lowercase letters,
	 * digits, underscore, hyphen, dot and slash.
	 */
	public static final RegistryObject<Item> SOULSHARD = REGISTRY.register("soulshard", () -> new SoulshardItem());
	public static final RegistryObject<Item> SOULIFIED_MEMBRANCE = REGISTRY.register("soulified_membrance", () -> new SoulifiedMembranceItem());
	public static final RegistryObject<Item> EXTREMERGY_INGOT = REGISTRY.register("extremergy_ingot", () -> new ExtremergyIngotItem());
	public static final RegistryObject<Item> MELTED_LIFEFORM_VESSEL = REGISTRY.register("melted_lifeform_vessel", () -> new MeltedLifeformVesselItem());
	public static final RegistryObject<Item> CHROMA_INGOT = REGISTRY.register("chroma_ingot", () -> new ChromaIngotItem());
	/**
	 * The registry name and field say cutlass, while the class built is GlacierItem. Models,
	 * recipes and loot tables find this item by the name glacier_cutlass, not by its class.
	 */
	public static final RegistryObject<Item> GLACIER_CUTLASS = REGISTRY.register("glacier_cutlass", () -> new GlacierItem());
	public static final RegistryObject<Item> DIAMOND_INGOT = REGISTRY.register("diamond_ingot", () -> new DiamondIngotItem());
	public static final RegistryObject<Item> IRON_HAMMER = REGISTRY.register("iron_hammer", () -> new IronHammerToolItem());
	public static final RegistryObject<Item> HAMMEROF_DAWN_TOOL = REGISTRY.register("hammerof_dawn_tool", () -> new HammerofDawnToolItem());
	public static final RegistryObject<Item> VOID_ESSENCE = REGISTRY.register("void_essence", () -> new VoidEssenceItem());
	public static final RegistryObject<Item> AGONY_ESSENCE = REGISTRY.register("agony_essence", () -> new AgonyEssenceItem());
	public static final RegistryObject<Item> LIFE_ESSENCE = REGISTRY.register("life_essence", () -> new LifeEssenceItem());
	public static final RegistryObject<Item> VOID_LIFE_FORM = REGISTRY.register("void_life_form", () -> new VoidLifeFormItem());
	public static final RegistryObject<Item> AGONY_LIFE_FORM = REGISTRY.register("agony_life_form", () -> new AgonyLifeFormItem());
	public static final RegistryObject<Item> NATURAL_LIFE_FORM = REGISTRY.register("natural_life_form", () -> new NaturalLifeFormItem());
	/**
	 * Names such as coreof_life are used exactly as written. Changing their spelling changes the
	 * item id, and saved stacks or data files that use the old id no longer match it.
	 */
	public static final RegistryObject<Item> COREOF_LIFE = REGISTRY.register("coreof_life", () -> new CoreofLifeItem());
	public static final RegistryObject<Item> COREOF_AGONY = REGISTRY.register("coreof_agony", () -> new CoreofAgonyItem());
	public static final RegistryObject<Item> COREOF_VOID = REGISTRY.register("coreof_void", () -> new CoreofVoidItem());
	/**
	 * BLADEOF_NEVER_ENDING, BLADEOF_ABUNDANCE on the next line, and BLADEOF_SAMSARA are each read
	 * back in clientLoad to pass their registered instances to their classes' property helpers.
	 */
	public static final RegistryObject<Item> BLADEOF_NEVER_ENDING = REGISTRY.register("bladeof_never_ending", () -> new BladeofNeverEndingItem());
	public static final RegistryObject<Item> BLADEOF_ABUNDANCE = REGISTRY.register("bladeof_abundance", () -> new BladeofAbundanceItem());
	public static final RegistryObject<Item> CHAMBEROF_CHAOS = REGISTRY.register("chamberof_chaos", () -> new ChamberofChaosItem());
	public static final RegistryObject<Item> TAGOF_SWORDMAN = REGISTRY.register("tagof_swordman", () -> new TagofSwordmanItem());
	public static final RegistryObject<Item> TAGOF_THIEF = REGISTRY.register("tagof_thief", () -> new TagofThiefItem());
	public static final RegistryObject<Item> INVERSAL_KATANA = REGISTRY.register("inversal_katana", () -> new InversalKatanaItem());
	public static final RegistryObject<Item> JAROF_CHAOS = REGISTRY.register("jarof_chaos", () -> new JarofChaosItem());
	public static final RegistryObject<Item> WYLDER_GAUNTLET = REGISTRY.register("wylder_gauntlet", () -> new WylderGauntletItem());
	public static final RegistryObject<Item> BLOODJAR = REGISTRY.register("bloodjar", () -> new BloodjarItem());
	public static final RegistryObject<Item> PATTERN_GUARDIAN = REGISTRY.register("pattern_guardian", () -> new PatternGuardianItem());
	public static final RegistryObject<Item> WAR_PATTERN = REGISTRY.register("war_pattern", () -> new WarPatternItem());
	public static final RegistryObject<Item> YIN_YANG_MEDALLION = REGISTRY.register("yin_yang_medallion", () -> new YinYangMedallionItem());
	public static final RegistryObject<Item> TENGOU_FAN = REGISTRY.register("tengou_fan", () -> new TengouFanItem());
	public static final RegistryObject<Item> DAWN_PICKAXE = REGISTRY.register("dawn_pickaxe", () -> new DawnPickaxeItem());
	public static final RegistryObject<Item> DAWN_SHOVEL = REGISTRY.register("dawn_shovel", () -> new DawnShovelItem());
	public static final RegistryObject<Item> DAWN_AXE = REGISTRY.register("dawn_axe", () -> new DawnAxeItem());
	public static final RegistryObject<Item> DAWN_HOE = REGISTRY.register("dawn_hoe", () -> new DawnHoeItem());
	/**
	 * Each armor piece is its own registry entry, built from the nested class of Dawn1Item for
	 * that slot. The four entries share no state here, so adding or dropping one slot touches only
	 * its own line.
	 */
	public static final RegistryObject<Item> DAWN_1_HELMET = REGISTRY.register("dawn_1_helmet", () -> new Dawn1Item.Helmet());
	public static final RegistryObject<Item> DAWN_1_CHESTPLATE = REGISTRY.register("dawn_1_chestplate", () -> new Dawn1Item.Chestplate());
	public static final RegistryObject<Item> DAWN_1_LEGGINGS = REGISTRY.register("dawn_1_leggings", () -> new Dawn1Item.Leggings());
	public static final RegistryObject<Item> DAWN_1_BOOTS = REGISTRY.register("dawn_1_boots", () -> new Dawn1Item.Boots());
	/**
	 * Same four-slot pattern as the dawn_1 set, using the nested classes of WitherItem.
	 */
	public static final RegistryObject<Item> WITHER_HELMET = REGISTRY.register("wither_helmet", () -> new WitherItem.Helmet());
	public static final RegistryObject<Item> WITHER_CHESTPLATE = REGISTRY.register("wither_chestplate", () -> new WitherItem.Chestplate());
	public static final RegistryObject<Item> WITHER_LEGGINGS = REGISTRY.register("wither_leggings", () -> new WitherItem.Leggings());
	public static final RegistryObject<Item> WITHER_BOOTS = REGISTRY.register("wither_boots", () -> new WitherItem.Boots());
	public static final RegistryObject<Item> IRON_SHIELD = REGISTRY.register("iron_shield", () -> new IronShieldItem());
	public static final RegistryObject<Item> OBSIDIAN_SKULL = REGISTRY.register("obsidian_skull", () -> new ObsidianSkullItem());
	public static final RegistryObject<Item> WITHER_BONE = REGISTRY.register("wither_bone", () -> new WitherBoneItem());
	public static final RegistryObject<Item> MECHANICAL_ARM = REGISTRY.register("mechanical_arm", () -> new MechanicalArmItem());
	public static final RegistryObject<Item> SPIDER_FANG = REGISTRY.register("spider_fang", () -> new SpiderFangItem());
	public static final RegistryObject<Item> INCARNATIONOF_GREAT_OCEAN = REGISTRY.register("incarnationof_great_ocean", () -> new IncarnationofGreatOceanItem());
	public static final RegistryObject<Item> SOULOF_WIND = REGISTRY.register("soulof_wind", () -> new SoulofWindItem());
	public static final RegistryObject<Item> EYEOF_SHADOW = REGISTRY.register("eyeof_shadow", () -> new EyeofShadowItem());
	public static final RegistryObject<Item> DRAGON_FOETUS = REGISTRY.register("dragon_foetus", () -> new DragonFoetusItem());
	public static final RegistryObject<Item> DRAGON_EYE = REGISTRY.register("dragon_eye", () -> new DragonEyeItem());
	/**
	 * Read in clientLoad through MASTER_BOW_1.get() to attach the pulling property. get() is valid
	 * only once item registration has run, which is why that lookup sits in client setup and not
	 * in a static initializer.
	 */
	public static final RegistryObject<Item> MASTER_BOW_1 = REGISTRY.register("master_bow_1", () -> new MasterBow1Item());
	public static final RegistryObject<Item> VOID_FRAGMENT = REGISTRY.register("void_fragment", () -> new VoidFragmentItem());
	/**
	 * Created through block, so the VOIDBLOCK Block is not resolved until this item's supplier
	 * runs, which Forge does after blocks have been registered.
	 */
	public static final RegistryObject<Item> VOIDBLOCK = block(LifeBeyondModBlocks.VOIDBLOCK);
	public static final RegistryObject<Item> VEILEDBOTTLE = REGISTRY.register("veiledbottle", () -> new VeiledbottleItem());
	public static final RegistryObject<Item> PAINTED_POWER = REGISTRY.register("painted_power", () -> new PaintedPowerItem());
	/**
	 * The field says halberd, while the class is CalimityQuellerItem. clientLoad passes this
	 * field's item to that class's registerItemProperty.
	 */
	public static final RegistryObject<Item> CALIMITY_QUELLER_HALBERD = REGISTRY.register("calimity_queller_halberd", () -> new CalimityQuellerItem());
	public static final RegistryObject<Item> NAMELESS_BLADE = REGISTRY.register("nameless_blade", () -> new NamelessBladeItem());
	public static final RegistryObject<Item> BLADEOF_SAMSARA = REGISTRY.register("bladeof_samsara", () -> new BladeofSamsaraItem());
	public static final RegistryObject<Item> AMETHYST_DAGGER = REGISTRY.register("amethyst_dagger", () -> new AmethystDaggerItem());
	public static final RegistryObject<Item> GOLDEN_RING = REGISTRY.register("golden_ring", () -> new GoldenRingItem());
	public static final RegistryObject<Item> BROKEN_RING = REGISTRY.register("broken_ring", () -> new BrokenRingItem());
	public static final RegistryObject<Item> VEILED_MASK = REGISTRY.register("veiled_mask", () -> new VeiledMaskItem());
	public static final RegistryObject<Item> BROKEN_SHULKER_SHELL = REGISTRY.register("broken_shulker_shell", () -> new BrokenShulkerShellItem());
	public static final RegistryObject<Item> FENRIR_AMULET = REGISTRY.register("fenrir_amulet", () -> new FenrirAmuletItem());
	public static final RegistryObject<Item> THUNDER_BALL = REGISTRY.register("thunder_ball", () -> new ThunderBallItem());
	public static final RegistryObject<Item> STARLESS_NIGHT_CLAYMORE = REGISTRY.register("starless_night_claymore", () -> new StarlessNightClaymoreItem());
	public static final RegistryObject<Item> HAND_JOURNAL = REGISTRY.register("hand_journal", () -> new HandJournalItem());
	public static final RegistryObject<Item> NIGHTFALL_INGOT = REGISTRY.register("nightfall_ingot", () -> new NightfallIngotItem());
	public static final RegistryObject<Item> NIGHTFALL_HELMET = REGISTRY.register("nightfall_helmet", () -> new NightfallItem.Helmet());
	public static final RegistryObject<Item> NIGHTFALL_CHESTPLATE = REGISTRY.register("nightfall_chestplate", () -> new NightfallItem.Chestplate());
	public static final RegistryObject<Item> NIGHTFALL_LEGGINGS = REGISTRY.register("nightfall_leggings", () -> new NightfallItem.Leggings());
	public static final RegistryObject<Item> NIGHTFALL_BOOTS = REGISTRY.register("nightfall_boots", () -> new NightfallItem.Boots());
	public static final RegistryObject<Item> NIGHTFALL_SHARD = REGISTRY.register("nightfall_shard", () -> new NightfallShardItem());
	public static final RegistryObject<Item> NIGHTFALL_DEEPSLATE_ORE = block(LifeBeyondModBlocks.NIGHTFALL_DEEPSLATE_ORE);
	public static final RegistryObject<Item> NIGHTFALL_AMULET = REGISTRY.register("nightfall_amulet", () -> new NightfallAmuletItem());
	public static final RegistryObject<Item> EMPOWERED_EYEOF_ENDER = REGISTRY.register("empowered_eyeof_ender", () -> new EmpoweredEyeofEnderItem());
	public static final RegistryObject<Item> SPIDER_HEART = REGISTRY.register("spider_heart", () -> new SpiderHeartItem());
	public static final RegistryObject<Item> WOVEN_HEART = REGISTRY.register("woven_heart", () -> new WovenHeartItem());
	/**
	 * The lifeless log, leaves, grass and vines block items get default Item.Properties from
	 * block, so none of them gets a custom stack size, durability or rarity here.
	 */
	public static final RegistryObject<Item> LIFELESS_LOG = block(LifeBeyondModBlocks.LIFELESS_LOG);
	public static final RegistryObject<Item> LIFELESS_LEAVES = block(LifeBeyondModBlocks.LIFELESS_LEAVES);
	public static final RegistryObject<Item> LIFELESSGRASS = block(LifeBeyondModBlocks.LIFELESSGRASS);
	public static final RegistryObject<Item> LIFELESS_VINES = block(LifeBeyondModBlocks.LIFELESS_VINES);
	public static final RegistryObject<Item> CONDENSED_VOID_BLOCK = block(LifeBeyondModBlocks.CONDENSED_VOID_BLOCK);
	public static final RegistryObject<Item> SOUL_STONE = block(LifeBeyondModBlocks.SOUL_STONE);
	public static final RegistryObject<Item> SOUL_CRYSTAL = REGISTRY.register("soul_crystal", () -> new SoulCrystalItem());
	public static final RegistryObject<Item> CRYSTALLIZED_SOUL_STONE = block(LifeBeyondModBlocks.CRYSTALLIZED_SOUL_STONE);
	public static final RegistryObject<Item> CRIMSON_RESIN = REGISTRY.register("crimson_resin", () -> new CrimsonResinItem());
	public static final RegistryObject<Item> WARPED_RESIN = REGISTRY.register("warped_resin", () -> new WarpedResinItem());
	public static final RegistryObject<Item> CRIMSON_CRYSTAL = REGISTRY.register("crimson_crystal", () -> new CrimsonCrystalItem());
	public static final RegistryObject<Item> RECONSTRUCT_REDSTONE_DUST = REGISTRY.register("reconstruct_redstone_dust", () -> new ReconstructRedstoneDustItem());
	public static final RegistryObject<Item> COVERED_CRYSTAL = REGISTRY.register("covered_crystal", () -> new CoveredCrystalItem());
	public static final RegistryObject<Item> COVERED_INGOT = REGISTRY.register("covered_ingot", () -> new CoveredIngotItem());
	public static final RegistryObject<Item> CRIMSON_INGOT = REGISTRY.register("crimson_ingot", () -> new CrimsonIngotItem());
	public static final RegistryObject<Item> MURASAMA_KATANA = REGISTRY.register("murasama_katana", () -> new MurasamaKatanaItem());
	public static final RegistryObject<Item> CHROMATIC_SWORD = REGISTRY.register("chromatic_sword", () -> new ChromaticSwordItem());
	public static final RegistryObject<Item> CHROMATIC_PICKAXE = REGISTRY.register("chromatic_pickaxe", () -> new ChromaticPickaxeItem());
	public static final RegistryObject<Item> CHROMATIC_AXE = REGISTRY.register("chromatic_axe", () -> new ChromaticAxeItem());
	public static final RegistryObject<Item> CHROMATIC_SHOVEL = REGISTRY.register("chromatic_shovel", () -> new ChromaticShovelItem());
	public static final RegistryObject<Item> CHROMATIC_HOE = REGISTRY.register("chromatic_hoe", () -> new ChromaticHoeItem());
	public static final RegistryObject<Item> CHROMA_DUST = REGISTRY.register("chroma_dust", () -> new ChromaDustItem());
	public static final RegistryObject<Item> NIGHTFALL_BROTHERHOOD_BRACELET = REGISTRY.register("nightfall_brotherhood_bracelet", () -> new NightfallBrotherhoodBraceletItem());
	public static final RegistryObject<Item> NIGHTFALL_CLAYMORE = REGISTRY.register("nightfall_claymore", () -> new NightfallClaymoreItem());
	public static final RegistryObject<Item> GOLDEN_PLATE_SHIELD = REGISTRY.register("golden_plate_shield", () -> new GoldenPlateShieldItem());
	public static final RegistryObject<Item> DIAMOND_HARDENED_SHIELD = REGISTRY.register("diamond_hardened_shield", () -> new DiamondHardenedShieldItem());
	public static final RegistryObject<Item> REINFORCED_NETHERITE_SHIELD = REGISTRY.register("reinforced_netherite_shield", () -> new ReinforcedNetheriteShieldItem());
	public static final RegistryObject<Item> PRIDE_OF_THE_HOG = REGISTRY.register("pride_of_the_hog", () -> new PrideOfTheHogItem());
	public static final RegistryObject<Item> CHROMA_BARRIER = REGISTRY.register("chroma_barrier", () -> new ChromaBarrierItem());
	public static final RegistryObject<Item> THE_WALL_OF_NIGHTFALL_BROTHERHOOD = REGISTRY.register("the_wall_of_nightfall_brotherhood", () -> new TheWallOfNightfallBrotherhoodItem());
	/**
	 * Its property setup goes through the static registerItemProperty of AncientHowlingBowItem in
	 * clientLoad, not through an inline ItemProperties call like master_bow_1.
	 */
	public static final RegistryObject<Item> ANCIENT_HOWLING_BOW = REGISTRY.register("ancient_howling_bow", () -> new AncientHowlingBowItem());
	/**
	 * The client-side setup tied to hunters_step goes through HuntersStepClient.onClientSetup at
	 * the end of clientLoad, outside the queued task.
	 */
	public static final RegistryObject<Item> HUNTERS_STEP = REGISTRY.register("hunters_step", () -> new HuntersStepItem());
	/**
	 * Passed to the registerItemProperty of VeiledDescendingItem in clientLoad.
	 */
	public static final RegistryObject<Item> VEILED_DESCENDING = REGISTRY.register("veiled_descending", () -> new VeiledDescendingItem());
	public static final RegistryObject<Item> GAIA_CONSTELLATION = REGISTRY.register("gaia_constellation", () -> new GaiaConstellationItem());
	public static final RegistryObject<Item> HELHEIM_CONSTELLATION = REGISTRY.register("helheim_constellation", () -> new HelheimConstellationItem());
	public static final RegistryObject<Item> VEILED_CONSTELLATION = REGISTRY.register("veiled_constellation", () -> new VeiledConstellationItem());
	public static final RegistryObject<Item> CHROMA_STRING = REGISTRY.register("chroma_string", () -> new ChromaStringItem());
	public static final RegistryObject<Item> CHROMA_THROWING_FLASK = REGISTRY.register("chroma_throwing_flask", () -> new ChromaThrowingFlaskItem());
	public static final RegistryObject<Item> CODEX_ROLL = REGISTRY.register("codex_roll", () -> new CodexRollItem());
	/**
	 * Last entry. New items can be appended after it, as long as each name stays unique in this
	 * register.
	 */
	public static final RegistryObject<Item> WHITE_STORM_KATANA = REGISTRY.register("white_storm_katana", () -> new WhiteStormKatanaItem());

	/**
	 * Registers a BlockItem for a block holder that is already declared. getId() is read
	 * immediately, which works before the block exists because the holder carries its id from
	 * creation. block.get() stays inside the supplier, since calling it during class
	 * initialization would throw while the block is not yet registered. For example, passing
	 * LifeBeyondModBlocks.SOUL_STONE queues an entry named from that holder's id, and when the
	 * supplier runs it wraps the registered Block.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		// A new Item.Properties is built on each supplier call, so block items never share a
		// properties object. m_135815_ is applied to the block holder's id to produce the name
		// handed to REGISTRY.
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}

	/**
	 * Runs once on the mod bus during client setup, which Forge fires after the registries have
	 * been filled, so the get() calls below return the registered instances.
	 */
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// Client setup handlers may run in parallel across mods. For that reason the property
		// registration is queued with enqueueWork, so it runs on the main thread after the
		// parallel phase instead of writing to the shared ItemProperties state concurrently.
		event.enqueueWork(() -> {
			// Adds the life_beyond:master_bow_1_pulling property, whose value item model overrides
			// can use to pick a variant. The function receives the stack, the level, the holding
			// entity and an int named itemEntityId. It ignores the level and the int, and returns
			// the procedure's result cast to float, the type a property function must return. The
			// entity may be null, for stacks rendered with no holder, and is passed on unchanged.
			ItemProperties.register(MASTER_BOW_1.get(), new ResourceLocation("life_beyond:master_bow_1_pulling"),
					(itemStackToRender, clientWorld, entity, itemEntityId) -> (float) MasterBow1PropertyValueProviderProcedure.execute(entity, itemStackToRender));
			// These six calls each pass a registered item to a static registerItemProperty on that
			// item's own class. Keeping them inside the queued task runs them on the main thread,
			// together with the bow property above.
			BladeofAbundanceItem.registerItemProperty(BLADEOF_ABUNDANCE.get());
			BladeofNeverEndingItem.registerItemProperty(BLADEOF_NEVER_ENDING.get());
			BladeofSamsaraItem.registerItemProperty(BLADEOF_SAMSARA.get());
			// The halberd field feeds the helper of CalimityQuellerItem, the same class its
			// supplier builds.
			CalimityQuellerItem.registerItemProperty(CALIMITY_QUELLER_HALBERD.get());
			AncientHowlingBowItem.registerItemProperty(ANCIENT_HOWLING_BOW.get());
			VeiledDescendingItem.registerItemProperty(VEILED_DESCENDING.get());
		});
		// Called directly, not inside the queued task, so it runs on the setup event's thread
		// right after the task above is queued and before that task executes. It receives the
		// event object itself.
		HuntersStepClient.onClientSetup(event);
	}
}
