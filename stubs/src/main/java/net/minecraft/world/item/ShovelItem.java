// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.common.ToolActions;

public class ShovelItem extends DiggerItem {
	public ShovelItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
		super(attackDamage, attackSpeed, tier, mineable("shovel"), properties);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		if (context.m_43719_() == Direction.DOWN || !context.m_43725_().m_8055_(context.m_8083_().m_7494_()).m_60795_())
			return InteractionResult.PASS;
		return modifyBlock(context, ToolActions.SHOVEL_FLATTEN);
	}
}
