// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
	public static final ResourceKey<DamageType> f_268450_ = register("lightning_bolt");
	public static final ResourceKey<DamageType> f_268546_ = register("lava");
	public static final ResourceKey<DamageType> f_268671_ = register("fall");
	public static final ResourceKey<DamageType> f_268515_ = register("magic");
	public static final ResourceKey<DamageType> f_268482_ = register("wither");
	public static final ResourceKey<DamageType> f_268444_ = register("freeze");
	public static final ResourceKey<DamageType> f_268464_ = register("mob_attack");
	public static final ResourceKey<DamageType> f_268566_ = register("player_attack");
	public static final ResourceKey<DamageType> f_268530_ = register("indirect_magic");
	/**
	 * Package-private here; in the game these three keys are public like the rest.
	 */
	static final ResourceKey<DamageType> GENERIC = register("generic");
	static final ResourceKey<DamageType> ON_FIRE = register("on_fire");
	static final ResourceKey<DamageType> ARROW = register("arrow");

	private static ResourceKey<DamageType> register(String id) {
		return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(id));
	}
}
