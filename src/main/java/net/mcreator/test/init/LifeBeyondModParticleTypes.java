/*
 * Declares the mod's particle types in a Forge deferred register under the life_beyond namespace,
 * so each is created and added to the game's particle type registry when that registry is filled.
 * Each field is a RegistryObject handle whose get() only yields the SimpleParticleType once
 * registration has run. Client code looks these handles up to attach sprite providers, and
 * spawning code passes them as particle options. Apart from the name, the only setting that
 * differs between entries is the boolean given to each constructor.
 */
package net.mcreator.test.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All members are static, so loading the class creates the register and queues every entry. This
 * must happen before the particle type registry is filled, or the entries are never added.
 */
public class LifeBeyondModParticleTypes {
    /**
     * Entries get ids of the form life_beyond:<name>, such as life_beyond:shock. None of them is
     * created unless this register is attached to the mod event bus, and each name must be unique
     * within the namespace.
     */
    public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "life_beyond");
    /**
     * The true argument sets the type's override-limiter flag, which lets the client spawn these
     * particles far from the camera and regardless of the reduced-particles option. Thirteen
     * entries here pass true, and the other twenty pass false.
     */
    public static final RegistryObject<SimpleParticleType> SHOCK = REGISTRY.register("shock", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> ELECTRYIFED = REGISTRY.register("electryifed", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> MARKING_STRIKE = REGISTRY.register("marking_strike", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> DOOMSTRIKE_1 = REGISTRY.register("doomstrike_1", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> DOOMSTRIKE_2 = REGISTRY.register("doomstrike_2", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> DOOMSTRIKE_3 = REGISTRY.register("doomstrike_3", () -> new SimpleParticleType(true));
    /**
     * False keeps the normal limiter, so the client may skip these particles when they are distant
     * or when particles are reduced.
     */
    public static final RegistryObject<SimpleParticleType> FROSTBITE_CLOUD = REGISTRY.register("frostbite_cloud", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> FROSTBITECLOUD_2 = REGISTRY.register("frostbitecloud_2", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> FROSTBITE_CLOUD_3 = REGISTRY.register("frostbite_cloud_3", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> FROST_AMULET = REGISTRY.register("frost_amulet", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> BUFFSPARK = REGISTRY.register("buffspark", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> VOIDDROPLETS = REGISTRY.register("voiddroplets", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> VOIDSPARK = REGISTRY.register("voidspark", () -> new SimpleParticleType(false));
    /**
     * This entry returns to true, so it ignores the distance and particle-setting limits like the
     * shock and strike types above.
     */
    public static final RegistryObject<SimpleParticleType> THUNDERING = REGISTRY.register("thundering", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> MARK = REGISTRY.register("mark", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> AGONYBLOOD = REGISTRY.register("agonyblood", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> LIFELESSDUST = REGISTRY.register("lifelessdust", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> SONIC_WAVE = REGISTRY.register("sonic_wave", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> BLOOD_STORM = REGISTRY.register("blood_storm", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> CHARGE_UP = REGISTRY.register("charge_up", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> VEILED_SONIC_WAVE = REGISTRY.register("veiled_sonic_wave", () -> new SimpleParticleType(false));
    /**
     * The three numbered strike stages are separate types, each with its own id, and each needs
     * its own provider on the client.
     */
    public static final RegistryObject<SimpleParticleType> HELHEIMSTRIKE_1 = REGISTRY.register("helheimstrike_1", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> HELHEIMSTRIKE_2 = REGISTRY.register("helheimstrike_2", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> HELHEIMSTRIKE_3 = REGISTRY.register("helheimstrike_3", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> SPIRIT_MARK = REGISTRY.register("spirit_mark", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> WHITE_THUNDER = REGISTRY.register("white_thunder", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> BLACK_THUNDER = REGISTRY.register("black_thunder", () -> new SimpleParticleType(true));
    /**
     * Flower marks 0 to 5 are six distinct types. Their names must match the client particle
     * definitions looked up by id.
     */
    public static final RegistryObject<SimpleParticleType> FLOWER_MARK_0 = REGISTRY.register("flower_mark_0", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> FLOWER_MARK_1 = REGISTRY.register("flower_mark_1", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> FLOWER_MARK_2 = REGISTRY.register("flower_mark_2", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> FLOWER_MARK_3 = REGISTRY.register("flower_mark_3", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> FLOWER_MARK_4 = REGISTRY.register("flower_mark_4", () -> new SimpleParticleType(false));
    /**
     * Any entry added to this class also needs a registerSpriteSet line in LifeBeyondModParticles,
     * or the client has no provider to build it.
     */
    public static final RegistryObject<SimpleParticleType> FLOWER_MARK_5 = REGISTRY.register("flower_mark_5", () -> new SimpleParticleType(false));
}
