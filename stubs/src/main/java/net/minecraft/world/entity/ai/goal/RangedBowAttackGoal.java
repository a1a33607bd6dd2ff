// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.BowItem;

/** Draws the bow (the mob uses the item) and shoots through performRangedAttack after 20 ticks of drawing. */
public class RangedBowAttackGoal<T extends Monster & RangedAttackMob> extends Goal {
	private final T mob;
	private final double speedModifier;
	private int attackIntervalMin;
	private final float attackRadiusSqr;
	private int attackTime = -1;

	public RangedBowAttackGoal(T mob, double speedModifier, int attackIntervalMin, float attackRadius) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.attackIntervalMin = attackIntervalMin;
		this.attackRadiusSqr = attackRadius * attackRadius;
		m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	private InteractionHand bowHand() {
		return mob.m_21205_().m_41720_() instanceof BowItem ? InteractionHand.MAIN_HAND
				: mob.m_21206_().m_41720_() instanceof BowItem ? InteractionHand.OFF_HAND : null;
	}

	@Override
	public boolean m_8036_() {
		return mob.m_5448_() != null && bowHand() != null;
	}

	@Override
	public void m_8041_() {
		attackTime = -1;
		mob.m_5810_();
	}

	@Override
	public boolean m_183429_() {
		return true;
	}

	@Override
	public void m_8037_() {
		LivingEntity target = mob.m_5448_();
		if (target == null)
			return;
		double distanceSqr = mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
		boolean sees = mob.m_142582_(target);
		// Unlike the game, there is no seen-time count or strafing here: the mob halts once the
		// target is in range and visible.
		if (distanceSqr > attackRadiusSqr || !sees)
			mob.m_21573_().m_5624_(target, speedModifier);
		else
			mob.m_21573_().m_26573_();
		mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
		if (mob.m_6117_()) {
			int drawn = mob.m_21252_();
			// Drawing stops as soon as sight is lost; the game waits until the target has been
			// unseen for over 60 ticks.
			if (!sees)
				mob.m_5810_();
			else if (drawn >= 20) {
				mob.m_5810_();
				mob.m_6504_(target, BowItem.m_40661_(drawn));
				attackTime = attackIntervalMin;
			}
		} else if (--attackTime <= 0 && sees && bowHand() != null)
			mob.m_6672_(bowHand());
	}
}
