// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class ItemEntity extends Entity {
	private static final int NEVER = 32767;
	private ItemStack item = ItemStack.f_41583_;
	private int age;
	private int pickupDelay;
	private int health = 5;
	public int lifespan = 6000;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(level, x, y, z, stack, level.f_46441_.m_188500_() * 0.2D - 0.1D, 0.2D, level.f_46441_.m_188500_() * 0.2D - 0.1D);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
		this(EntityType.f_20461_, level);
		m_6034_(x, y, z);
		m_20334_(dx, dy, dz);
		m_146922_(f_19796_.m_188501_() * 360.0F);
		m_32045_(stack);
	}

	public ItemStack m_32055_() {
		return item;
	}

	public void m_32045_(ItemStack stack) {
		item = stack;
	}

	public void m_32010_(int delay) {
		pickupDelay = delay;
	}

	public void m_32060_() {
		pickupDelay = 10;
	}

	public void m_32062_() {
		pickupDelay = NEVER;
	}

	@Override
	public void m_8119_() {
		if (!item.m_41619_() && item.m_41720_().onEntityItemUpdate(item, this))
			return;
		if (item.m_41619_()) {
			m_146870_();
			return;
		}
		m_6075_();
		if (pickupDelay > 0 && pickupDelay != NEVER)
			pickupDelay--;
		moveFalling(this, 0.04D, 0.98F);
		// Unlike the game, no item-expire event is fired here, so no handler can extend the
		// lifespan.
		if (!m_9236_().m_5776_() && ++age >= lifespan)
			m_146870_();
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_6673_(source))
			return false;
		// The amount is truncated before subtracting: 0.5 damage leaves health at 5, where the
		// game computes (int)(5 − 0.5) = 4.
		health -= (int) amount;
		if (health <= 0)
			m_146870_();
		return true;
	}

	/** A player touching the item: EntityItemPickupEvent, then into the inventory once the delay is over. */
	public void m_6123_(Player player) {
		if (m_9236_().m_5776_() || pickupDelay > 0)
			return;
		int hook = ForgeEventFactory.onItemPickup(this, player);
		if (hook < 0)
			return;
		int count = item.m_41613_();
		// This stub has no owner check, post-pickup event, pickup animation or stat, unlike the
		// game.
		if (hook == 1 || count <= 0 || player.m_150109_().m_36054_(item)) {
			if (item.m_41619_()) {
				m_146870_();
				item.m_41764_(count);
			}
		}
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		// The game also saves the lifespan, which this stub does not.
		tag.m_128376_("Health", (short) health);
		tag.m_128376_("Age", (short) age);
		tag.m_128376_("PickupDelay", (short) pickupDelay);
		if (!item.m_41619_())
			tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		health = tag.m_128448_("Health");
		age = tag.m_128448_("Age");
		if (tag.m_128441_("PickupDelay"))
			pickupDelay = tag.m_128448_("PickupDelay");
		m_32045_(ItemStack.m_41712_(tag.m_128469_("Item")));
		if (item.m_41619_())
			m_146870_();
	}

	/** Plain falling for dropped things: gravity, drag, and a stop on top of the first block with a collision shape. */
	public static void moveFalling(Entity e, double gravity, float drag) {
		Vec3 v = e.m_20184_();
		if (!e.m_20068_())
			v = v.m_82520_(0.0D, -gravity, 0.0D);
		Level level = e.m_9236_();
		double x = e.m_20185_() + v.f_82479_, y = e.m_20186_() + v.f_82480_, z = e.m_20189_() + v.f_82481_;
		boolean ground = false;
		if (v.f_82480_ <= 0.0D)
			for (int by = (int) Math.floor(e.m_20186_()) - 1; by >= (int) Math.floor(y); by--) {
				BlockPos pos = BlockPos.m_274561_(x, by, z);
				if (!level.m_8055_(pos).m_60812_(level, pos).m_83281_()) {
					y = by + 1.0D;
					v = new Vec3(v.f_82479_, 0.0D, v.f_82481_);
					ground = true;
					break;
				}
			}
		if (y < e.m_20186_())
			e.f_19789_ += (float) (e.m_20186_() - y);
		e.m_6034_(x, y, z);
		e.m_6853_(ground);
		double h = ground ? drag * 0.6D : drag;
		e.m_20256_(v.m_82542_(h, 0.98D, h));
	}
}
