// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** The stand-in's blocks hold no block entities; the type exists for the game's signatures. */
public abstract class BlockEntity {
	protected final BlockPos f_58858_;

	protected BlockEntity(BlockPos pos, BlockState state) {
		this.f_58858_ = pos;
	}
}
