/*
 * Holds a deferred register of world-generation features in the life_beyond namespace, with one
 * entry, soul_stone_replace, built by SoulStoneReplaceFeature's constructor and typed for
 * NoneFeatureConfiguration.
 */
package net.mcreator.test.init;

import net.mcreator.test.SoulStoneReplaceFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LifeBeyondCustomFeatures {
	/**
	 * Entries resolve only after this register is attached to a mod event bus and feature
	 * registration has run.
	 */
	public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES, "life_beyond");
	public static final RegistryObject<Feature<NoneFeatureConfiguration>> SOUL_STONE_REPLACE = REGISTRY.register("soul_stone_replace", SoulStoneReplaceFeature::new);
}
