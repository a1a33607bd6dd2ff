// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public abstract class SpellcasterIllager extends AbstractIllager {
	protected int spellCastingTickCount;
	private IllagerSpell currentSpell = IllagerSpell.NONE;

	protected SpellcasterIllager(EntityType<? extends SpellcasterIllager> type, Level level) {
		super(type, level);
	}

	/** Server: a spell is being cast while the casting tick count runs; client: while a spell is set. */
	public boolean m_33736_() {
		return m_9236_().m_5776_() ? currentSpell != IllagerSpell.NONE : spellCastingTickCount > 0;
	}

	public void setIsCastingSpell(IllagerSpell spell) {
		currentSpell = spell;
	}

	public IllagerSpell m_33737_() {
		return currentSpell;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!m_9236_().m_5776_() && spellCastingTickCount > 0)
			spellCastingTickCount--;
	}

	public enum IllagerSpell {
		NONE(0), SUMMON_VEX(1), FANGS(2), WOLOLO(3), DISAPPEAR(4), BLINDNESS(5);

		final int id;

		IllagerSpell(int id) {
			this.id = id;
		}
	}

	/** Vanilla spell AI is not rebuilt: these goals are registered (so goal swaps can be seen) and never start. */
	protected abstract class SpellcasterUseSpellGoal extends Goal {
		@Override
		public boolean m_8036_() {
			return false;
		}
	}
}
