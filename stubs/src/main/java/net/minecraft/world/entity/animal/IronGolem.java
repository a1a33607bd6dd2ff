// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class IronGolem extends AbstractGolem implements NeutralMob {
	private int remainingPersistentAngerTime;
	private UUID persistentAngerTarget;
	/**
	 * This flag is not saved to NBT in this stub, and neither are the anger fields; the game saves
	 * all of them.
	 */
	private boolean playerCreated;

	public IronGolem(EntityType<? extends IronGolem> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 100.0D).m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22278_, 1.0D).m_22268_(Attributes.f_22281_, 15.0D);
	}

	public boolean m_28876_() {
		return playerCreated;
	}

	public void m_28887_(boolean playerCreated) {
		this.playerCreated = playerCreated;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!m_9236_().m_5776_() && remainingPersistentAngerTime > 0 && --remainingPersistentAngerTime == 0) {
			persistentAngerTarget = null;
			m_6703_(null);
			m_6710_(null);
		}
	}

	@Override
	public int m_6784_() {
		return remainingPersistentAngerTime;
	}

	@Override
	public void m_7870_(int ticks) {
		remainingPersistentAngerTime = ticks;
	}

	@Override
	public UUID m_6120_() {
		return persistentAngerTarget;
	}

	@Override
	public void m_6925_(UUID target) {
		persistentAngerTarget = target;
	}
}
