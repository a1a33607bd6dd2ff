// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
	private int value;
	private int age;

	public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
		super(type, level);
	}

	public ExperienceOrb(Level level, double x, double y, double z, int value) {
		this(EntityType.f_20570_, level);
		m_6034_(x, y, z);
		m_146922_(f_19796_.m_188501_() * 360.0F);
		m_20334_((f_19796_.m_188500_() * 0.2D - 0.1D) * 2.0D, f_19796_.m_188500_() * 0.2D * 2.0D, (f_19796_.m_188500_() * 0.2D - 0.1D) * 2.0D);
		this.value = value;
	}

	/** Splits an amount into orbs of the game's sizes. */
	public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
		while (amount > 0) {
			int v = m_20782_(amount);
			amount -= v;
			level.m_7967_(new ExperienceOrb(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, v));
		}
	}

	public static int m_20782_(int amount) {
		for (int size : new int[] { 2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3 })
			if (amount >= size)
				return size;
		return 1;
	}

	/**
	 * This tick only falls and removes the orb after 6000 ticks, while the game's orb also moves
	 * toward a nearby player and merges with other orbs.
	 */
	@Override
	public void m_8119_() {
		m_6075_();
		ItemEntity.moveFalling(this, 0.03D, 0.98F);
		if (++age >= 6000)
			m_146870_();
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128376_("Age", (short) age);
		tag.m_128405_("Value", value);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		age = tag.m_128448_("Age");
		value = tag.m_128451_("Value");
	}
}
