// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class GoalSelector {
	private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
		@Override
		public boolean m_8036_() {
			return false;
		}
	});
	private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
	private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
	/**
	 * Nothing in this stub ever adds to this set, so it never holds a goal back; in the game,
	 * disableControlFlag and setControlFlag change it.
	 */
	private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

	public void m_25352_(int priority, Goal goal) {
		availableGoals.add(new WrappedGoal(priority, goal));
	}

	public void m_262460_(Predicate<Goal> filter) {
		availableGoals.stream().filter(w -> filter.test(w.m_26015_())).filter(WrappedGoal::m_7620_).forEach(WrappedGoal::m_8041_);
		availableGoals.removeIf(w -> filter.test(w.m_26015_()));
	}

	public Set<WrappedGoal> m_148105_() {
		return availableGoals;
	}

	private boolean disabled(WrappedGoal goal) {
		for (Goal.Flag flag : goal.m_7684_())
			if (disabledFlags.contains(flag))
				return true;
		return false;
	}

	private boolean replaceable(WrappedGoal goal) {
		for (Goal.Flag flag : goal.m_7684_())
			if (!lockedFlags.getOrDefault(flag, NO_GOAL).m_26002_(goal))
				return false;
		return true;
	}

	public void m_25373_() {
		for (WrappedGoal goal : List.copyOf(availableGoals))
			if (goal.m_7620_() && (disabled(goal) || !goal.m_8045_()))
				goal.m_8041_();
		lockedFlags.entrySet().removeIf(e -> !e.getValue().m_7620_());
		for (WrappedGoal goal : List.copyOf(availableGoals))
			if (!goal.m_7620_() && !disabled(goal) && replaceable(goal) && goal.m_8036_()) {
				for (Goal.Flag flag : goal.m_7684_()) {
					lockedFlags.getOrDefault(flag, NO_GOAL).m_8041_();
					lockedFlags.put(flag, goal);
				}
				goal.m_8056_();
			}
		m_186081_(true);
	}

	public void m_186081_(boolean all) {
		for (WrappedGoal goal : List.copyOf(availableGoals))
			if (goal.m_7620_() && (all || goal.m_183429_()))
				goal.m_8037_();
	}
}
