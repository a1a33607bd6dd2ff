/*
 * Thrown flask that, on its first impact on the server, strips every harmful effect from living
 * entities near the hit point, plays glass-break sound and particles, and removes itself. The
 * shattered flag makes that sequence run at most once. The range check combines a box with a
 * squared distance test. A ring of particles drawn at CLEANSE_RADIUS marks the edge of that range.
 * The static shoot overloads throw it along an entity's rotation or aim it at a target.
 */
package net.mcreator.test.entity;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.test.init.LifeBeyondModEntities;
import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

public class ThrowingFlaskEntity extends ThrowableItemProjectile {

	public static final ItemStack PROJECTILE_ITEM = new ItemStack(LifeBeyondModItems.CHROMA_THROWING_FLASK.get());

	private static final double CLEANSE_RADIUS = 4.0;
	private static final double CLEANSE_HEIGHT = 2.0;

	/**
	 * Set before any effect runs, so a second hit handled before removal cannot cleanse or play
	 * effects again.
	 */
	private boolean shattered = false;

	public ThrowingFlaskEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(LifeBeyondModEntities.THROWING_FLASK.get(), world);
	}

	public ThrowingFlaskEntity(EntityType<? extends ThrowingFlaskEntity> type, Level world) {
		super(type, world);
	}

	public ThrowingFlaskEntity(EntityType<? extends ThrowingFlaskEntity> type, double x, double y, double z,
			Level world) {
		super(type, x, y, z, world);
	}

	public ThrowingFlaskEntity(EntityType<? extends ThrowingFlaskEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	protected Item m_7881_() {
		return LifeBeyondModItems.CHROMA_THROWING_FLASK.get();
	}

	@Override
	protected float m_7139_() {
		return 0.05F;
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_6532_(HitResult result) {
		super.m_6532_(result);
		if (!this.m_9236_().m_5776_() && !shattered) {
			shattered = true;
			Vec3 center = result.m_82450_();
			ServerLevel server = (ServerLevel) this.m_9236_();

			cleanse(server, center);
			playBreakEffects(server, center);

			this.m_146870_();
		}
	}

	private void cleanse(ServerLevel server, Vec3 center) {
		// The box reaches 4 blocks horizontally and 2 vertically, and only entities passing
		// m_5801_ are returned. Combined with the squared check of 16, the zone is a radius-4
		// sphere cut to ±2 in height. An entity at offset (3,0,3) is inside the box, but its 18 >
		// 16, so it is skipped.
		AABB area = new AABB(center, center).m_82377_(CLEANSE_RADIUS, CLEANSE_HEIGHT, CLEANSE_RADIUS);
		double radiusSqr = CLEANSE_RADIUS * CLEANSE_RADIUS;
		for (LivingEntity target : server.m_6443_(LivingEntity.class, area, LivingEntity::m_5801_)) {
			if (target.m_20238_(center) > radiusSqr) {
				continue;
			}
			// Harmful effects are collected first and removed afterwards, so the effect collection
			// is not changed while it is being iterated.
			List<MobEffect> harmful = new ArrayList<>();
			for (MobEffectInstance instance : target.m_21220_()) {
				if (instance.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
					harmful.add(instance.m_19544_());
				}
			}
			// Targets with nothing to remove get no particles.
			if (harmful.isEmpty()) {
				continue;
			}
			for (MobEffect effect : harmful) {
				target.m_21195_(effect);
			}
			// The particles appear at 60% of the target's m_20206_ height above its y.
			server.m_8767_(ParticleTypes.f_123748_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.6, target.m_20189_(), 8, 0.3, 0.4, 0.3, 0.0);
		}
	}

	private void playBreakEffects(ServerLevel server, Vec3 center) {
		server.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_, SoundEvents.f_12436_, SoundSource.NEUTRAL, 1.0F, 1.0F);
		server.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(this.m_7881_())), center.f_82479_, center.f_82480_, center.f_82481_, 12, 0.15, 0.15, 0.15, 0.08);
		// The cloud spreads 0.5 horizontally and 0.3 vertically, scaled from the cleanse
		// dimensions.
		server.m_8767_(ParticleTypes.f_123751_, center.f_82479_, center.f_82480_ + 0.1, center.f_82481_, 30, CLEANSE_RADIUS * 0.125, CLEANSE_HEIGHT * 0.15, CLEANSE_RADIUS * 0.125, 0.0);
		// The count is max(24, 48) = 48 points spaced 7.5° apart on a circle of radius 4, each
		// 0.15 above the centre.
		int points = (int) Math.max(24, CLEANSE_RADIUS * 12);
		for (int i = 0; i < points; i++) {
			double angle = (Math.PI * 2 * i) / points;
			double px = center.f_82479_ + Math.cos(angle) * CLEANSE_RADIUS;
			double pz = center.f_82481_ + Math.sin(angle) * CLEANSE_RADIUS;
			server.m_8767_(ParticleTypes.f_175829_, px, center.f_82480_ + 0.15, pz, 1, 0, 0, 0, 0);
		}
	}

	public static ThrowingFlaskEntity shoot(Level world, LivingEntity entity, RandomSource random) {
		// The defaults are power 1, with damage and knockback 0.
		return shoot(world, entity, random, 1F, 0, 0);
	}

	public static ThrowingFlaskEntity shoot(Level world, LivingEntity entity, RandomSource random, float pullingPower) {
		return shoot(world, entity, random, pullingPower, 0, 0);
	}

	public static ThrowingFlaskEntity shoot(Level world, LivingEntity entity, RandomSource random, float power,
			double damage, int knockback) {
		ThrowingFlaskEntity flask = new ThrowingFlaskEntity(LifeBeyondModEntities.THROWING_FLASK.get(), entity, world);
		// The speed is 0.5 × max(power, 0.1), so power 1 gives 0.5 and any power of 0.1 or less
		// gives the 0.05 floor. The call passes -20 alongside both rotations, with inaccuracy 1.
		flask.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), -20, 0.5f * Math.max(power, 0.1f), 1);
		flask.m_20225_(true);
		world.m_7967_(flask);
		world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12437_,
				SoundSource.PLAYERS, 0.5f, 0.4f / (random.m_188501_() * 0.4f + 0.8f));
		return flask;
	}

	public static ThrowingFlaskEntity shoot(LivingEntity entity, LivingEntity target) {
		ThrowingFlaskEntity flask = new ThrowingFlaskEntity(LifeBeyondModEntities.THROWING_FLASK.get(), entity,
				entity.m_9236_());
		double dx = target.m_20185_() - entity.m_20185_();
		// The flask's own y is subtracted here, so dy is already relative to it.
		double dy = target.m_20186_() + target.m_20192_() - 1.1 - flask.m_20186_();
		double dz = target.m_20189_() - entity.m_20189_();
		// Adding 0.2 times the horizontal distance raises the aim with range. The speed is 0.75
		// with inaccuracy 8.
		flask.m_6686_(dx, dy + Math.hypot(dx, dz) * 0.2, dz, 0.75f, 8);
		flask.m_20225_(true);
		entity.m_9236_().m_7967_(flask);
		entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
				SoundEvents.f_12437_, SoundSource.PLAYERS, 0.5f, 0.4f / (RandomSource.m_216327_().m_188501_() * 0.4f + 0.8f));
		return flask;
	}
}
