// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public class Ghast extends Mob implements Enemy {
	private int explosionPower = 1;
	/** Set by the shooting goal while it charges; drawing the open mouth is not rebuilt. */
	private boolean charging;

	public Ghast(EntityType<? extends Ghast> type, Level level) {
		super(type, level);
		f_21364_ = 5;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0D).m_22268_(Attributes.f_22277_, 100.0D);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		f_21345_.m_25352_(7, new GhastShootFireballGoal());
	}

	public void m_32758_(boolean charging) {
		this.charging = charging;
	}

	public int m_32751_() {
		return explosionPower;
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128344_("ExplosionPower", (byte) explosionPower);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		if (tag.m_128441_("ExplosionPower"))
			explosionPower = tag.m_128445_("ExplosionPower");
	}

	/** Vanilla ghast AI is not rebuilt: the goal is registered (so goal swaps can be seen) and never starts. */
	class GhastShootFireballGoal extends Goal {
		@Override
		public boolean m_8036_() {
			return false;
		}
	}
}
