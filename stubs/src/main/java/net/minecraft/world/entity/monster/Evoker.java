// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Evoker extends SpellcasterIllager {
	public Evoker(EntityType<? extends Evoker> type, Level level) {
		super(type, level);
		f_21364_ = 10;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.5D).m_22268_(Attributes.f_22277_, 12.0D).m_22268_(Attributes.f_22276_, 24.0D);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		f_21345_.m_25352_(4, new EvokerSummonSpellGoal());
		f_21345_.m_25352_(5, new EvokerAttackSpellGoal());
		f_21345_.m_25352_(6, new EvokerWololoSpellGoal());
	}

	/**
	 * These goals never start in this stub, while the game's evoker uses them to summon vexes,
	 * raise fangs and recolour sheep.
	 */
	class EvokerSummonSpellGoal extends SpellcasterUseSpellGoal {
	}

	class EvokerAttackSpellGoal extends SpellcasterUseSpellGoal {
	}

	class EvokerWololoSpellGoal extends SpellcasterUseSpellGoal {
	}
}
