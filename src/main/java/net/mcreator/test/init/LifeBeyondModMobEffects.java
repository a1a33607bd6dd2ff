/*
 * Registers six mob effects under life_beyond, each built lazily by its supplier and reached
 * through its RegistryObject's get() once registration has run.
 */
package net.mcreator.test.init;

import net.mcreator.test.potion.EclipseFenrirMobEffect;
import net.mcreator.test.potion.EndVeilMobEffect;
import net.mcreator.test.potion.LunarHatiMobEffect;
import net.mcreator.test.potion.NearAngerMobEffect;
import net.mcreator.test.potion.SolarskrolMobEffect;
import net.mcreator.test.potion.SturdinessMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LifeBeyondModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "life_beyond");
	/**
	 * The id blood_sick is backed by NearAngerMobEffect; commands and saved data use the id, while
	 * the class supplies the effect's behaviour.
	 */
	public static final RegistryObject<MobEffect> BLOOD_SICK = REGISTRY.register("blood_sick", () -> new NearAngerMobEffect());
	public static final RegistryObject<MobEffect> END_VEIL = REGISTRY.register("end_veil", () -> new EndVeilMobEffect());
	public static final RegistryObject<MobEffect> STURDINESS = REGISTRY.register("sturdiness", () -> new SturdinessMobEffect());
	public static final RegistryObject<MobEffect> SOLARSKROL = REGISTRY.register("solarskrol", () -> new SolarskrolMobEffect());
	/**
	 * LunarHatiClaymoreHandler reads this holder with get() during player ticks, which come after
	 * registration has completed.
	 */
	public static final RegistryObject<MobEffect> LUNAR_HATI = REGISTRY.register("lunar_hati", () -> new LunarHatiMobEffect());
	public static final RegistryObject<MobEffect> ECLIPSE_FENRIR = REGISTRY.register("eclipse_fenrir", () -> new EclipseFenrirMobEffect());
}
