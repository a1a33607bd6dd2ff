// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity {
	private int warmupDelayTicks;
	private boolean sentSpikeEvent;
	private int lifeTicks = 22;
	private LivingEntity owner;
	private UUID ownerUUID;

	public EvokerFangs(EntityType<? extends EvokerFangs> type, Level level) {
		super(type, level);
	}

	public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
		this(EntityType.f_20569_, level);
		warmupDelayTicks = warmupDelay;
		this.owner = owner;
		ownerUUID = owner == null ? null : owner.m_20148_();
		m_146922_(yRot * (180F / (float) Math.PI));
		m_6034_(x, y, z);
	}

	public LivingEntity m_19749_() {
		if (owner == null && ownerUUID != null && m_9236_() instanceof ServerLevel level && level.m_8791_(ownerUUID) instanceof LivingEntity living)
			owner = living;
		return owner;
	}

	/** Waits out the warmup, bites once at -8 (6 damage to each living in reach), then lives 22 ticks. */
	@Override
	public void m_8119_() {
		m_6075_();
		// On the client this stub does nothing, unlike Minecraft, which counts down the bite
		// animation client-side after entity event 4.
		if (m_9236_().m_5776_() || --warmupDelayTicks >= 0)
			return;
		if (warmupDelayTicks == -8)
			for (LivingEntity target : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82377_(0.2D, 0.0D, 0.2D)))
				dealDamageTo(target);
		if (!sentSpikeEvent) {
			m_9236_().m_7605_(this, (byte) 4);
			sentSpikeEvent = true;
		}
		if (--lifeTicks < 0)
			m_146870_();
	}

	private void dealDamageTo(LivingEntity target) {
		LivingEntity caster = m_19749_();
		if (!target.m_6084_() || target.m_20147_() || target == caster)
			return;
		// Here allies are only two illager-type mobs, unlike Minecraft, which asks the caster's
		// isAlliedTo and so also weighs teams.
		if (caster == null)
			target.m_6469_(m_269291_().m_269425_(), 6.0F);
		else if (!(caster.m_6336_() == MobType.f_21643_ && target.m_6336_() == MobType.f_21643_))
			target.m_6469_(m_269291_().m_269104_(this, caster), 6.0F);
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128405_("Warmup", warmupDelayTicks);
		if (ownerUUID != null)
			tag.m_128362_("Owner", ownerUUID);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		warmupDelayTicks = tag.m_128451_("Warmup");
		if (tag.m_128403_("Owner"))
			ownerUUID = tag.m_128342_("Owner");
	}
}
