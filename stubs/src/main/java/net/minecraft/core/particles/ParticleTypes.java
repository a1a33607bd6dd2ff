// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.core.particles;

import net.minecraftforge.registries.ForgeRegistries;

/** The game's particle types the mod names, with the game's ids. */
public class ParticleTypes {
	public static final SimpleParticleType f_123744_ = register("flame", new SimpleParticleType(false));
	public static final SimpleParticleType f_123745_ = register("soul_fire_flame", new SimpleParticleType(false));
	public static final SimpleParticleType f_123748_ = register("happy_villager", new SimpleParticleType(false));
	public static final SimpleParticleType f_123751_ = register("instant_effect", new SimpleParticleType(false));
	public static final SimpleParticleType f_123756_ = register("lava", new SimpleParticleType(false));
	public static final SimpleParticleType f_123760_ = register("portal", new SimpleParticleType(false));
	public static final SimpleParticleType f_123762_ = register("smoke", new SimpleParticleType(false));
	public static final SimpleParticleType f_123767_ = register("totem_of_undying", new SimpleParticleType(false));
	public static final SimpleParticleType f_123777_ = register("campfire_cosy_smoke", new SimpleParticleType(false));
	public static final SimpleParticleType f_123797_ = register("crit", new SimpleParticleType(false));
	public static final SimpleParticleType f_123810_ = register("end_rod", new SimpleParticleType(false));
	/**
	 * Registered with overrideLimiter false here; the game registers explosion with true.
	 */
	public static final SimpleParticleType f_123813_ = register("explosion", new SimpleParticleType(false));
	public static final SimpleParticleType f_123815_ = register("firework", new SimpleParticleType(false));
	public static final SimpleParticleType f_175821_ = register("snowflake", new SimpleParticleType(false));
	public static final SimpleParticleType f_175827_ = register("falling_dripstone_water", new SimpleParticleType(false));
	public static final SimpleParticleType f_175829_ = register("glow", new SimpleParticleType(false));
	public static final SimpleParticleType f_175830_ = register("wax_on", new SimpleParticleType(false));
	public static final SimpleParticleType f_235898_ = register("sculk_soul", new SimpleParticleType(false));
	/**
	 * The game also registers sonic_boom with overrideLimiter true, not false.
	 */
	public static final SimpleParticleType f_235902_ = register("sonic_boom", new SimpleParticleType(false));
	/**
	 * These types have no codec or deserializer for their options, unlike the game's.
	 */
	public static final ParticleType<BlockParticleOption> f_123794_ = register("block", new ParticleType<BlockParticleOption>(false) {
	});
	public static final ParticleType<DustParticleOptions> f_123805_ = register("dust", new ParticleType<DustParticleOptions>(false) {
	});
	public static final ParticleType<ItemParticleOption> f_123752_ = register("item", new ParticleType<ItemParticleOption>(false) {
	});
	public static final ParticleType<ShriekParticleOption> f_235901_ = register("shriek", new ParticleType<ShriekParticleOption>(false) {
	});

	private static <T extends ParticleType<?>> T register(String id, T type) {
		ForgeRegistries.register(ForgeRegistries.PARTICLE_TYPES, id, type);
		return type;
	}
}
