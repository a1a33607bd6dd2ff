// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> f_20532_ = register("player", Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F));

	// --- vanilla types (H2) ---
	public static final EntityType<net.minecraft.world.entity.projectile.Arrow> f_20548_ = vanilla("arrow", net.minecraft.world.entity.projectile.Arrow::new, MobCategory.MISC, 0.5F, 0.5F);
	public static final EntityType<net.minecraft.world.entity.projectile.ThrownTrident> f_20487_ = vanilla("trident", net.minecraft.world.entity.projectile.ThrownTrident::new, MobCategory.MISC, 0.5F, 0.5F);
	public static final EntityType<net.minecraft.world.entity.projectile.SpectralArrow> f_20478_ = vanilla("spectral_arrow", net.minecraft.world.entity.projectile.SpectralArrow::new, MobCategory.MISC, 0.5F, 0.5F);
	public static final EntityType<net.minecraft.world.entity.projectile.LargeFireball> f_20463_ = vanilla("fireball", net.minecraft.world.entity.projectile.LargeFireball::new, MobCategory.MISC, 1.0F, 1.0F);
	public static final EntityType<net.minecraft.world.entity.projectile.SmallFireball> f_20527_ = vanilla("small_fireball", net.minecraft.world.entity.projectile.SmallFireball::new, MobCategory.MISC, 0.3125F, 0.3125F);
	public static final EntityType<net.minecraft.world.entity.projectile.WitherSkull> f_20498_ = vanilla("wither_skull", net.minecraft.world.entity.projectile.WitherSkull::new, MobCategory.MISC, 0.3125F, 0.3125F);
	public static final EntityType<net.minecraft.world.entity.projectile.EvokerFangs> f_20569_ = vanilla("evoker_fangs", net.minecraft.world.entity.projectile.EvokerFangs::new, MobCategory.MISC, 0.5F, 0.8F);
	public static final EntityType<net.minecraft.world.entity.projectile.FireworkRocketEntity> f_20451_ = vanilla("firework_rocket", net.minecraft.world.entity.projectile.FireworkRocketEntity::new, MobCategory.MISC, 0.25F, 0.25F);
	public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ = vanilla("item", net.minecraft.world.entity.item.ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F);
	public static final EntityType<net.minecraft.world.entity.item.FallingBlockEntity> f_20450_ = vanilla("falling_block", net.minecraft.world.entity.item.FallingBlockEntity::new, MobCategory.MISC, 0.98F, 0.98F);
	public static final EntityType<ExperienceOrb> f_20570_ = vanilla("experience_orb", ExperienceOrb::new, MobCategory.MISC, 0.5F, 0.5F);
	public static final EntityType<Display.BlockDisplay> f_268573_ = vanilla("block_display", Display.BlockDisplay::new, MobCategory.MISC, 0.0F, 0.0F);
	public static final EntityType<net.minecraft.world.entity.decoration.ItemFrame> f_20462_ = vanilla("item_frame", net.minecraft.world.entity.decoration.ItemFrame::new, MobCategory.MISC, 0.5F, 0.5F);
	public static final EntityType<net.minecraft.world.entity.decoration.ArmorStand> f_20529_ = vanilla("armor_stand", net.minecraft.world.entity.decoration.ArmorStand::new, MobCategory.MISC, 0.5F, 1.975F, false, LivingEntity.m_21183_());
	public static final EntityType<net.minecraft.world.entity.monster.Zombie> f_20501_ = vanilla("zombie", net.minecraft.world.entity.monster.Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F, false, net.minecraft.world.entity.monster.Zombie.m_34328_());
	public static final EntityType<net.minecraft.world.entity.monster.Husk> f_20458_ = vanilla("husk", net.minecraft.world.entity.monster.Husk::new, MobCategory.MONSTER, 0.6F, 1.95F, false, net.minecraft.world.entity.monster.Zombie.m_34328_());
	public static final EntityType<net.minecraft.world.entity.monster.Drowned> f_20562_ = vanilla("drowned", net.minecraft.world.entity.monster.Drowned::new, MobCategory.MONSTER, 0.6F, 1.95F, false, net.minecraft.world.entity.monster.Zombie.m_34328_());
	public static final EntityType<net.minecraft.world.entity.monster.ZombieVillager> f_20530_ = vanilla("zombie_villager", net.minecraft.world.entity.monster.ZombieVillager::new, MobCategory.MONSTER, 0.6F, 1.95F, false, net.minecraft.world.entity.monster.Zombie.m_34328_());
	public static final EntityType<net.minecraft.world.entity.monster.ZombifiedPiglin> f_20531_ = vanilla("zombified_piglin", net.minecraft.world.entity.monster.ZombifiedPiglin::new, MobCategory.MONSTER, 0.6F, 1.95F, true, net.minecraft.world.entity.monster.ZombifiedPiglin.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.Skeleton> f_20524_ = vanilla("skeleton", net.minecraft.world.entity.monster.Skeleton::new, MobCategory.MONSTER, 0.6F, 1.99F, false, net.minecraft.world.entity.monster.AbstractSkeleton.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.Stray> f_20481_ = vanilla("stray", net.minecraft.world.entity.monster.Stray::new, MobCategory.MONSTER, 0.6F, 1.99F, false, net.minecraft.world.entity.monster.AbstractSkeleton.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.WitherSkeleton> f_20497_ = vanilla("wither_skeleton", net.minecraft.world.entity.monster.WitherSkeleton::new, MobCategory.MONSTER, 0.7F, 2.4F, true, net.minecraft.world.entity.monster.AbstractSkeleton.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.Creeper> f_20558_ = vanilla("creeper", net.minecraft.world.entity.monster.Creeper::new, MobCategory.MONSTER, 0.6F, 1.7F, false, net.minecraft.world.entity.monster.Creeper.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.Spider> f_20479_ = vanilla("spider", net.minecraft.world.entity.monster.Spider::new, MobCategory.MONSTER, 1.4F, 0.9F, false, net.minecraft.world.entity.monster.Spider.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.CaveSpider> f_20554_ = vanilla("cave_spider", net.minecraft.world.entity.monster.CaveSpider::new, MobCategory.MONSTER, 0.7F, 0.5F, false, net.minecraft.world.entity.monster.CaveSpider.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.EnderMan> f_20566_ = vanilla("enderman", net.minecraft.world.entity.monster.EnderMan::new, MobCategory.MONSTER, 0.6F, 2.9F, false, net.minecraft.world.entity.monster.EnderMan.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.Endermite> f_20567_ = vanilla("endermite", net.minecraft.world.entity.monster.Endermite::new, MobCategory.MONSTER, 0.4F, 0.3F, false, net.minecraft.world.entity.monster.Endermite.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.Silverfish> f_20523_ = vanilla("silverfish", net.minecraft.world.entity.monster.Silverfish::new, MobCategory.MONSTER, 0.4F, 0.3F, false, net.minecraft.world.entity.monster.Silverfish.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.Evoker> f_20568_ = vanilla("evoker", net.minecraft.world.entity.monster.Evoker::new, MobCategory.MONSTER, 0.6F, 1.95F, false, net.minecraft.world.entity.monster.Evoker.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.Vindicator> f_20493_ = vanilla("vindicator", net.minecraft.world.entity.monster.Vindicator::new, MobCategory.MONSTER, 0.6F, 1.95F, false, net.minecraft.world.entity.monster.Vindicator.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.Pillager> f_20513_ = vanilla("pillager", net.minecraft.world.entity.monster.Pillager::new, MobCategory.MONSTER, 0.6F, 1.95F, false, net.minecraft.world.entity.monster.Pillager.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.Illusioner> f_20459_ = vanilla("illusioner", net.minecraft.world.entity.monster.Illusioner::new, MobCategory.MONSTER, 0.6F, 1.95F, false, net.minecraft.world.entity.monster.Illusioner.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.Witch> f_20495_ = vanilla("witch", net.minecraft.world.entity.monster.Witch::new, MobCategory.MONSTER, 0.6F, 1.95F, false, net.minecraft.world.entity.monster.Witch.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.Blaze> f_20551_ = vanilla("blaze", net.minecraft.world.entity.monster.Blaze::new, MobCategory.MONSTER, 0.6F, 1.8F, true, net.minecraft.world.entity.monster.Blaze.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.Ghast> f_20453_ = vanilla("ghast", net.minecraft.world.entity.monster.Ghast::new, MobCategory.MONSTER, 4.0F, 4.0F, true, net.minecraft.world.entity.monster.Ghast.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.Phantom> f_20509_ = vanilla("phantom", net.minecraft.world.entity.monster.Phantom::new, MobCategory.MONSTER, 0.9F, 0.5F, false, net.minecraft.world.entity.monster.Phantom.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.ElderGuardian> f_20563_ = vanilla("elder_guardian", net.minecraft.world.entity.monster.ElderGuardian::new, MobCategory.MONSTER, 1.9975F, 1.9975F, false, net.minecraft.world.entity.monster.ElderGuardian.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.Shulker> f_20521_ = vanilla("shulker", net.minecraft.world.entity.monster.Shulker::new, MobCategory.MONSTER, 1.0F, 1.0F, true, net.minecraft.world.entity.monster.Shulker.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.Zoglin> f_20500_ = vanilla("zoglin", net.minecraft.world.entity.monster.Zoglin::new, MobCategory.MONSTER, 1.3964844F, 1.4F, true, net.minecraft.world.entity.monster.Zoglin.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.piglin.Piglin> f_20511_ = vanilla("piglin", net.minecraft.world.entity.monster.piglin.Piglin::new, MobCategory.MONSTER, 0.6F, 1.95F, false, net.minecraft.world.entity.monster.piglin.Piglin.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.piglin.PiglinBrute> f_20512_ = vanilla("piglin_brute", net.minecraft.world.entity.monster.piglin.PiglinBrute::new, MobCategory.MONSTER, 0.6F, 1.95F, false, net.minecraft.world.entity.monster.piglin.PiglinBrute.createAttributes());
	public static final EntityType<net.minecraft.world.entity.monster.warden.Warden> f_217015_ = vanilla("warden", net.minecraft.world.entity.monster.warden.Warden::new, MobCategory.MONSTER, 0.9F, 2.9F, true, net.minecraft.world.entity.monster.warden.Warden.createAttributes());
	public static final EntityType<net.minecraft.world.entity.animal.IronGolem> f_20460_ = vanilla("iron_golem", net.minecraft.world.entity.animal.IronGolem::new, MobCategory.MISC, 1.4F, 2.7F, false, net.minecraft.world.entity.animal.IronGolem.createAttributes());
	public static final EntityType<net.minecraft.world.entity.animal.Bee> f_20550_ = vanilla("bee", net.minecraft.world.entity.animal.Bee::new, MobCategory.CREATURE, 0.7F, 0.6F, false, net.minecraft.world.entity.animal.Bee.createAttributes());
	public static final EntityType<net.minecraft.world.entity.animal.horse.Horse> f_20457_ = vanilla("horse", net.minecraft.world.entity.animal.horse.Horse::new, MobCategory.CREATURE, 1.3964844F, 1.6F, false, net.minecraft.world.entity.animal.horse.AbstractHorse.createAttributes());
	public static final EntityType<net.minecraft.world.entity.npc.Villager> f_20492_ = vanilla("villager", net.minecraft.world.entity.npc.Villager::new, MobCategory.MISC, 0.6F, 1.95F, false, net.minecraft.world.entity.npc.Villager.createAttributes());

	private static <T extends Entity> EntityType<T> vanilla(String id, EntityFactory<T> factory, MobCategory category, float w, float h) {
		return register(id, Builder.m_20704_(factory, category).m_20699_(w, h));
	}

	private static <T extends LivingEntity> EntityType<T> vanilla(String id, EntityFactory<T> factory, MobCategory category, float w, float h, boolean fireImmune,
			net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder attributes) {
		Builder<T> builder = Builder.m_20704_(factory, category).m_20699_(w, h);
		EntityType<T> type = register(id, fireImmune ? builder.m_20719_() : builder);
		net.minecraft.world.entity.ai.attributes.DefaultAttributes.register(type, attributes.m_22265_());
		return type;
	}
	// --- end vanilla types ---

	private static <T extends Entity> EntityType<T> register(String id, EntityType<T> type) {
		ForgeRegistries.register(ForgeRegistries.ENTITY_TYPES, id, type);
		return type;
	}

	private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
		return register(id, builder.m_20712_(id));
	}

	private final EntityFactory<T> factory;
	private final EntityDimensions dimensions;
	private final boolean fireImmune;
	private String descriptionId;

	/**
	 * The category and the client factory are taken but not kept in this stub, unlike the game's
	 * EntityType, which stores the category and, with Forge, the client factory for spawn packets.
	 */
	public EntityType(EntityFactory<T> factory, MobCategory category, boolean fireImmune, EntityDimensions dimensions,
			BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory) {
		this.factory = factory;
		this.fireImmune = fireImmune;
		this.dimensions = dimensions;
	}

	public T m_20615_(Level level) {
		return factory.m_20721_(this, level);
	}

	/** Creates the entity at the block's centre with a random yaw and adds it to the level. */
	public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
		// The spawn reason is not used here, and unlike the game's spawn, no finalizeSpawn is run
		// on a new Mob, so its spawn-time setup does not happen in this stub.
		T entity = m_20615_(level);
		if (entity == null)
			return null;
		entity.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.m_213780_().m_188501_() * 360.0F - 180.0F, 0.0F);
		if (entity instanceof Mob mob) {
			mob.f_20885_ = mob.m_146908_();
			mob.f_20883_ = mob.m_146908_();
		}
		level.m_7967_(entity);
		return entity;
	}

	public boolean m_204039_(TagKey<EntityType<?>> tag) {
		return tag.contains(ForgeRegistries.ENTITY_TYPES.getKey(this));
	}

	public EntityDimensions m_20680_() {
		return dimensions;
	}

	public boolean m_20672_() {
		return fireImmune;
	}

	public String m_20675_() {
		if (descriptionId == null) {
			ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
			descriptionId = id == null ? "entity.unregistered_sadface" : "entity." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
		}
		return descriptionId;
	}

	@Override
	public String toString() {
		return "EntityType[" + ForgeRegistries.ENTITY_TYPES.getKey(this) + "]";
	}

	public interface EntityFactory<T extends Entity> {
		T m_20721_(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private final MobCategory category;
		private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
		private boolean fireImmune;
		private BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;

		private Builder(EntityFactory<T> factory, MobCategory category) {
			this.factory = factory;
			this.category = category;
		}

		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory, category);
		}

		public static <T extends Entity> Builder<T> m_20710_(MobCategory category) {
			return new Builder<>((type, level) -> null, category);
		}

		public Builder<T> m_20699_(float width, float height) {
			dimensions = EntityDimensions.m_20395_(width, height);
			return this;
		}

		public Builder<T> m_20719_() {
			fireImmune = true;
			return this;
		}

		/**
		 * The tracking range is dropped in this stub, while Forge's builder keeps it to decide how
		 * far away clients are sent the entity.
		 */
		public Builder<T> setTrackingRange(int range) {
			return this;
		}

		/**
		 * The update interval is dropped here, while Forge's builder stores it as the rate at
		 * which tracking updates are sent.
		 */
		public Builder<T> setUpdateInterval(int interval) {
			return this;
		}

		/**
		 * This flag is dropped here, while Forge's builder stores whether velocity updates are
		 * sent to clients.
		 */
		public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
			return this;
		}

		public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> factory) {
			customClientFactory = factory;
			return this;
		}

		public EntityType<T> m_20712_(String id) {
			return new EntityType<>(factory, category, fireImmune, dimensions, customClientFactory);
		}
	}
}
