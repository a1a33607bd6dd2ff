// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
	private final LevelAccessor level;
	private final BlockPos pos;
	private final BlockState state;

	public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
		this.pos = pos;
		this.level = level;
		this.state = state;
	}

	public LevelAccessor getLevel() {
		return level;
	}

	public BlockPos getPos() {
		return pos;
	}

	public BlockState getState() {
		return state;
	}

	/** A player breaks a block. Cancel: the block stays. */
	@Cancelable
	public static class BreakEvent extends BlockEvent {
		private final Player player;

		/**
		 * This stub holds no experience to drop, while Forge's BreakEvent has getExpToDrop and
		 * setExpToDrop.
		 */
		public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
			super(level, pos, state);
			this.player = player;
		}

		public Player getPlayer() {
			return player;
		}
	}

	/** A tool turns a block into another (strip, till, flatten...). Cancel: no change. */
	@Cancelable
	public static class BlockToolModificationEvent extends BlockEvent {
		private final UseOnContext context;
		private final ToolAction toolAction;
		private final boolean simulate;
		/**
		 * This stub has no setFinalState, so getFinalState always returns the original state; in
		 * Forge a listener can set another.
		 */
		private BlockState state;

		public BlockToolModificationEvent(BlockState originalState, UseOnContext context, ToolAction toolAction, boolean simulate) {
			super(context.m_43725_(), context.m_8083_(), originalState);
			this.context = context;
			this.state = originalState;
			this.toolAction = toolAction;
			this.simulate = simulate;
		}

		public Player getPlayer() {
			return context.m_43723_();
		}

		public ItemStack getHeldItemStack() {
			return context.m_43722_();
		}

		public ToolAction getToolAction() {
			return toolAction;
		}

		public boolean isSimulated() {
			return simulate;
		}

		public UseOnContext getContext() {
			return context;
		}

		public BlockState getFinalState() {
			return state;
		}
	}
}
