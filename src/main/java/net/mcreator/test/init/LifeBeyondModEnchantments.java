/*
 * Registers the mod's eight enchantments in a Forge DeferredRegister for life_beyond. Each one is
 * built by a supplier lambda on demand, so no enchantment instance exists until registration runs.
 * Callers then resolve an enchantment through its RegistryObject's get().
 */
package net.mcreator.test.init;

import net.mcreator.test.enchantment.DodgeEnchantment;
import net.mcreator.test.enchantment.DownfallEnchantment;
import net.mcreator.test.enchantment.DuallistesEnchantment;
import net.mcreator.test.enchantment.MarkingEnchantment;
import net.mcreator.test.enchantment.NatureGraceEnchantment;
import net.mcreator.test.enchantment.SonicshotEnchantment;
import net.mcreator.test.enchantment.StoneStanceEnchantment;
import net.mcreator.test.enchantment.VoidStrikeEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LifeBeyondModEnchantments {
	/**
	 * The namespace combines with each id, so duallistes becomes life_beyond:duallistes.
	 */
	public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "life_beyond");
	/**
	 * Ids must be unique within this register, because registering the same name twice makes
	 * register throw. Each supplier returns a fresh instance.
	 */
	public static final RegistryObject<Enchantment> DUALLISTES = REGISTRY.register("duallistes", () -> new DuallistesEnchantment());
	public static final RegistryObject<Enchantment> MARKING = REGISTRY.register("marking", () -> new MarkingEnchantment());
	public static final RegistryObject<Enchantment> STONE_STANCE = REGISTRY.register("stone_stance", () -> new StoneStanceEnchantment());
	public static final RegistryObject<Enchantment> DOWNFALL = REGISTRY.register("downfall", () -> new DownfallEnchantment());
	public static final RegistryObject<Enchantment> DODGE = REGISTRY.register("dodge", () -> new DodgeEnchantment());
	public static final RegistryObject<Enchantment> NATURE_GRACE = REGISTRY.register("nature_grace", () -> new NatureGraceEnchantment());
	public static final RegistryObject<Enchantment> VOID_STRIKE = REGISTRY.register("void_strike", () -> new VoidStrikeEnchantment());
	public static final RegistryObject<Enchantment> SONICSHOT = REGISTRY.register("sonicshot", () -> new SonicshotEnchantment());
}
