/*
 * Registers the mod's three projectile entity types through a DeferredRegister under the
 * life_beyond namespace. All three use MobCategory.MISC, velocity updates, tracking range 64,
 * update interval 1 and a custom client factory from the entity's constructor.
 */
package net.mcreator.test.init;

import net.mcreator.test.entity.SonicArrowEntity;
import net.mcreator.test.entity.StormSphereEntity;
import net.mcreator.test.entity.ThrowingFlaskEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LifeBeyondModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "life_beyond");
	/**
	 * The sonic arrow's builder gets 0.5 for both m_20699_ arguments; the storm sphere and
	 * throwing flask each get 0.25.
	 */
	public static final RegistryObject<EntityType<SonicArrowEntity>> SONIC_ARROW = register("sonic_arrow",
			EntityType.Builder.<SonicArrowEntity>m_20704_(SonicArrowEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.setCustomClientFactory(SonicArrowEntity::new).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<StormSphereEntity>> STORM_SPHERE = register("storm_sphere",
			EntityType.Builder.<StormSphereEntity>m_20704_(StormSphereEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.setCustomClientFactory(StormSphereEntity::new).m_20699_(0.25f, 0.25f));
	public static final RegistryObject<EntityType<ThrowingFlaskEntity>> THROWING_FLASK = register("throwing_flask",
			EntityType.Builder.<ThrowingFlaskEntity>m_20704_(ThrowingFlaskEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.setCustomClientFactory(ThrowingFlaskEntity::new).m_20699_(0.25f, 0.25f));

	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		// The lambda captures the builder, so m_20712_ runs with the registry name only when the
		// registry calls the supplier, not when the field is initialised.
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}
}
