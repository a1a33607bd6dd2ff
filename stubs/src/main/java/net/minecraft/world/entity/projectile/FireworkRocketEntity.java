// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class FireworkRocketEntity extends Projectile implements ItemSupplier {
	private ItemStack item = ItemStack.f_41583_;
	private int life;
	private int lifetime;
	private boolean shotAtAngle;

	public FireworkRocketEntity(EntityType<? extends FireworkRocketEntity> type, Level level) {
		super(type, level);
	}

	public FireworkRocketEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(EntityType.f_20451_, level);
		m_6034_(x, y, z);
		int flight = 1;
		if (!stack.m_41619_() && stack.m_41782_()) {
			item = stack.m_41777_();
			flight += fireworks().m_128445_("Flight");
		}
		m_20334_(0.002297D * (f_19796_.m_188500_() - f_19796_.m_188500_()), 0.05D, 0.002297D * (f_19796_.m_188500_() - f_19796_.m_188500_()));
		lifetime = 10 * flight + f_19796_.m_188503_(6) + f_19796_.m_188503_(7);
	}

	public FireworkRocketEntity(Level level, ItemStack stack, double x, double y, double z, boolean shotAtAngle) {
		this(level, x, y, z, stack);
		this.shotAtAngle = shotAtAngle;
	}

	public FireworkRocketEntity(Level level, ItemStack stack, Entity shooter, double x, double y, double z, boolean shotAtAngle) {
		this(level, stack, x, y, z, shotAtAngle);
		m_5602_(shooter);
	}

	private CompoundTag fireworks() {
		return item.m_41782_() ? item.m_41783_().m_128469_("Fireworks") : new CompoundTag();
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!shotAtAngle)
			m_20256_(m_20184_().m_82542_(1.15D, 1.0D, 1.15D).m_82520_(0.0D, 0.04D, 0.0D));
		HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
		impact(hit);
		if (m_213877_())
			return;
		Vec3 next = m_20182_().m_82549_(m_20184_());
		updateRotation();
		m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
		if (++life > lifetime && !m_9236_().m_5776_())
			explode();
	}

	private void explode() {
		m_9236_().m_7605_(this, (byte) 17);
		int explosions = fireworks().m_128437_("Explosions", 10).size();
		if (explosions > 0) {
			float power = 5.0F + explosions * 2;
			Entity owner = m_19749_();
			for (LivingEntity target : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(5.0D)))
				if (m_20280_(target) <= 25.0D)
					target.m_6469_(damage(m_9236_(), "fireworks", this, owner), power * (float) Math.sqrt((5.0D - m_20270_(target)) / 5.0D));
		}
		m_146870_();
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		super.m_5790_(result);
		if (!m_9236_().m_5776_())
			explode();
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		super.m_8060_(result);
		// The game explodes on a block hit only when the rocket carries explosions, while here
		// every block hit ends the rocket.
		if (!m_9236_().m_5776_())
			explode();
	}

	@Override
	public ItemStack m_7846_() {
		return item.m_41619_() ? new ItemStack(Items.f_42688_) : item;
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// The game also saves the rocket's item, which this stub neither writes nor reads back.
		tag.m_128405_("Life", life);
		tag.m_128405_("LifeTime", lifetime);
		tag.m_128379_("ShotAtAngle", shotAtAngle);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		life = tag.m_128451_("Life");
		lifetime = tag.m_128451_("LifeTime");
		shotAtAngle = tag.m_128471_("ShotAtAngle");
	}
}
