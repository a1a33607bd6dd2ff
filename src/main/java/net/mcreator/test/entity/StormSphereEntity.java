/*
 * Lightning projectile built on AbstractArrow. When it strikes a block or an entity on the server,
 * it spawns thunder and spark particles, plays a randomly picked thunder sound, and deals flat
 * damage to living entities inside a sphere around the impact. Both hit handlers run the effects
 * first, then the base arrow hit logic, then the area damage. The static shoot factories build,
 * aim and add the sphere to the world and play a launch sound. Both item accessors return the
 * shared PROJECTILE_ITEM stack.
 */
package net.mcreator.test.entity;

import java.util.List;

import net.mcreator.test.init.LifeBeyondModEntities;
import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class StormSphereEntity extends AbstractArrow implements ItemSupplier {

	/**
	 * One stack, built when the class initialises, is shared by the displayed item and the item
	 * returned by m_7941_.
	 */
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(LifeBeyondModItems.THUNDER_BALL.get());

	/**
	 * The search box is a cube 7 blocks wide (2 × 3.5). Entities in its corners are then dropped
	 * by the squared distance limit of 12.25.
	 */
	private static final float AOE_RADIUS = 3.5F;
	/**
	 * Every living target in range takes the same amount, whatever its distance from the centre.
	 */
	private static final float AOE_DAMAGE = 6.0F;

	public StormSphereEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(LifeBeyondModEntities.STORM_SPHERE.get(), world);
	}

	public StormSphereEntity(EntityType<? extends StormSphereEntity> type, Level world) {
		super(type, world);
	}

	public StormSphereEntity(EntityType<? extends StormSphereEntity> type, double x, double y, double z,
			Level world) {
		super(type, x, y, z, world);
	}

	public StormSphereEntity(EntityType<? extends StormSphereEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public ItemStack m_7846_() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected ItemStack m_7941_() {
		return PROJECTILE_ITEM;
	}

	// Thundering particle on impact
	private void spawnThunderingParticle() {
		if (!this.m_9236_().m_5776_()) {
			// The cast to ServerLevel relies on the side check just above.
			ServerLevel serverLevel = (ServerLevel) this.m_9236_();
			double px = this.m_20185_();
			double py = this.m_20186_();
			double pz = this.m_20189_();
			
			// The particle is looked up by name. Only when it resolves to a SimpleParticleType are
			// entity event 3 broadcast and the single ray spawned, 5 blocks above the impact. The
			// two spark bursts below are spawned either way.
			ParticleType<?> particleType = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("life_beyond:thundering"));
			if (particleType instanceof SimpleParticleType simpleParticle) {
				this.m_9236_().m_7605_(this, (byte) 3);
				
				// Main thundering ray
				serverLevel.m_8767_(
					simpleParticle,
					px,
					py + 5,
					pz,
					1,
					0.0,
					0.0,
					0.0,
					0.0
				);
			}
			
			// Electric sparks around the impact point
			serverLevel.m_8767_(
				ParticleTypes.f_175830_,
				px,
				py + 0.5,
				pz,
				30,
				0.4,
				0.4,
				0.4,
				0.15
			);
			
			serverLevel.m_8767_(
				ParticleTypes.f_123815_,
				px,
				py + 0.3,
				pz,
				20,
				0.6,
				0.3,
				0.6,
				0.1
			);
		}
	}

	// Play thunder impact sound
	private void playImpactSound() {
		if (!this.m_9236_().m_5776_()) {
			int idx = this.m_9236_().m_213780_().m_188503_(3) + 4; // 4,5,6
			String soundName = "life_beyond:thunder" + idx;
			SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(soundName));
			// If the lookup yields null, the impact stays silent instead of failing.
			if (sound != null) {
				// The pitch is 0.9 plus the random float times 0.2, so a float in [0,1) gives 0.9
				// to 1.1.
				this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, SoundSource.PLAYERS, 1.0f, 0.9f + this.m_9236_().m_213780_().m_188501_() * 0.2f);
			}
		}
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		spawnThunderingParticle();
		playImpactSound();
		// The effects use the sphere's own position, while the area damage is centred on the exact
		// hit point taken from the result.
		super.m_8060_(result);
		Vec3 hitPos = result.m_82450_();
		triggerAreaDamage(hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_);
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		spawnThunderingParticle();
		playImpactSound();
		// The struck entity's position is captured before super, which may hurt or move it. That
		// entity can take the arrow hit and then the area damage too, unless it is the shooter.
		Entity struck = result.m_82443_();
		double cx = struck.m_20185_();
		double cy = struck.m_20186_();
		double cz = struck.m_20189_();
		
		super.m_5790_(result);
		triggerAreaDamage(cx, cy, cz);
	}

	@Override
	protected void m_7761_(LivingEntity entity) {
		super.m_7761_(entity);
		entity.m_21317_(entity.m_21234_() - 1);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.f_36703_) {
			this.m_146870_(); // instantly despawn of hitting ground
		}
	}

	/**
	 * Checks each living entity in the box against the true sphere. A target offset (2,2,2) has
	 * distSq 12 ≤ 12.25 and is hit; one at (2.5,2.5,0) has 12.5 and is skipped.
	 */
	private void triggerAreaDamage(double cx, double cy, double cz) {
		Level level = this.m_9236_();
		if (level.m_5776_()) return; // server only
		// If the owner is null, the shooter comparison never matches and the instanceof test below
		// fails, so the second damage source is used.
		Entity shooter = this.m_19749_();
		AABB searchBox = new AABB(
			cx - AOE_RADIUS,
			cy - AOE_RADIUS,
			cz - AOE_RADIUS,
			cx + AOE_RADIUS,
			cy + AOE_RADIUS,
			cz + AOE_RADIUS
		);
		List<LivingEntity> nearby = level.m_45976_(LivingEntity.class, searchBox);
		for (LivingEntity target : nearby) {
			if (target == shooter) continue;
			double distSq = target.m_20275_(cx, cy, cz);
			if (distSq > AOE_RADIUS * AOE_RADIUS) continue;
			// A LivingEntity owner gets the damage attributed to it; any other owner, or none,
			// uses the other source from the same factory.
			DamageSource src = shooter instanceof LivingEntity ? level.m_269111_().m_269333_((LivingEntity) shooter) : level.m_269111_().m_269425_();
			target.m_6469_(src, AOE_DAMAGE);
		}
	}

	public static StormSphereEntity shoot(Level world, LivingEntity entity, RandomSource random) {
		// The default power of 1.2 becomes launch speed 2.4, because the main overload doubles
		// power.
		return shoot(world, entity, random, 1.2f, 10.0, 1);
	}

	public static StormSphereEntity shoot(Level world, LivingEntity entity, RandomSource random, float pullingPower) {
		// A pull of 1.0 reproduces the default power of 1.2.
		return shoot(world, entity, random, pullingPower * 1.2f, 10.0, 1);
	}

	public static StormSphereEntity shoot(Level world, LivingEntity entity, RandomSource random, float power,
			double damage, int knockback) {
		StormSphereEntity sphere = new StormSphereEntity(LifeBeyondModEntities.STORM_SPHERE.get(), entity, world);
		// The direction is the entity's vector from m_20252_(1), the speed is power × 2 and the
		// inaccuracy is 0.
		sphere.m_6686_(entity.m_20252_(1).f_82479_, entity.m_20252_(1).f_82480_, entity.m_20252_(1).f_82481_, power * 2, 0);
		sphere.m_20225_(true);
		sphere.m_36762_(true);
		sphere.m_36781_(damage);
		sphere.m_36735_(knockback);
		world.m_7967_(sphere);

		world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:electrify")),
				SoundSource.PLAYERS, 1, 1f / (random.m_188501_() * 0.5f + 1) + (power / 2));
		return sphere;
	}

	public static StormSphereEntity shoot(LivingEntity entity, LivingEntity target) {
		StormSphereEntity sphere = new StormSphereEntity(LifeBeyondModEntities.STORM_SPHERE.get(), entity, entity.m_9236_());
		double dx = target.m_20185_() - entity.m_20185_();
		// dy starts as an absolute height, the target's y plus m_20192_ minus 1.1. The sphere's
		// own y is subtracted on the next line.
		double dy = target.m_20186_() + target.m_20192_() - 1.1;
		double dz = target.m_20189_() - entity.m_20189_();
		// 0.2 times the horizontal distance is added to the vertical component, so a target 10
		// blocks away raises it by 2.0. The speed is a fixed 2.4 with inaccuracy 12.
		sphere.m_6686_(dx, dy - sphere.m_20186_() + Math.hypot(dx, dz) * 0.2f, dz, 2.4f, 12);
		sphere.m_20225_(true);
		sphere.m_36781_(10);
		sphere.m_36735_(1);
		sphere.m_36762_(true);
		entity.m_9236_().m_7967_(sphere);
		entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:electrify")),
				SoundSource.PLAYERS, 1, 1f / (RandomSource.m_216327_().m_188501_() * 0.5f + 1));
		return sphere;
	}
}
