package net.mcreator.test.procedures;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.items.ItemHandlerHelper;

public class ResinHarvestProcedure {

	@SubscribeEvent
	public static void onAxeStrip(BlockEvent.BlockToolModificationEvent event) {
		// Simulated modifications are only queries, so they give no resin. Other tool actions are
		// ignored.
		if (event.isSimulated() || event.getToolAction() != ToolActions.AXE_STRIP) {
			return;
		}

		Player player = event.getPlayer();
		if (player == null) {
			return;
		}

		Level level = player.m_9236_();
		if (level.m_5776_()) {
			return;
		}

		// Only execute if player has empty glass bottle in off-hand.
		ItemStack offhand = player.m_21206_();
		if (offhand.m_41720_() != Items.f_42590_) {
			return;
		}

		BlockState original = event.getState();

		// Determine resin type and chance based on the block being stripped.
		float chance;
		ItemStack resin;

		if (original.m_60713_(Blocks.f_50695_)) {
			chance = 0.05f; // 5%
			resin = new ItemStack(LifeBeyondModItems.CRIMSON_RESIN.get());
		} else if (original.m_60713_(Blocks.f_50686_)) {
			chance = 0.07f; // 7%
			resin = new ItemStack(LifeBeyondModItems.WARPED_RESIN.get());
		} else {
			return;
		}

		// Random check - only proceed if roll is below the chance.
		if (player.m_217043_().m_188501_() >= chance) {
			return;
		}

		// Consume the bottle first (if not creative), then give the resin item.
		if (!player.m_150110_().f_35937_) {
			offhand.m_41774_(1);
		}

		ItemHandlerHelper.giveItemToPlayer(player, resin);
	}
}
