// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.decoration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemFrame extends HangingEntity {
	private ItemStack item = ItemStack.f_41583_;

	public ItemFrame(EntityType<? extends ItemFrame> type, Level level) {
		super(type, level);
	}

	public void m_31805_(ItemStack stack) {
		item = stack.m_41777_();
		item.m_41764_(Math.min(1, item.m_41613_()));
	}

	/** An empty frame takes one of the held item. */
	@Override
	public InteractionResult m_6096_(Player player, InteractionHand hand) {
		ItemStack held = player.m_21120_(hand);
		// An occupied frame passes here; in the game the server turns its item one step and
		// consumes the interaction.
		if (!item.m_41619_() || held.m_41619_())
			return InteractionResult.PASS;
		if (!m_9236_().m_5776_()) {
			m_31805_(held);
			if (!player.m_150110_().f_35937_)
				held.m_41774_(1);
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		if (!item.m_41619_())
			tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		item = ItemStack.m_41712_(tag.m_128469_("Item"));
	}
}
