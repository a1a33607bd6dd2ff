// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** The fluid in a block: none, or the source fluid of a liquid block. */
public class FluidState {
	public static final FluidState EMPTY = new FluidState(null);
	private final BlockState legacyBlock;

	public FluidState(BlockState legacyBlock) {
		this.legacyBlock = legacyBlock;
	}

	public boolean m_76178_() {
		return legacyBlock == null;
	}

	public BlockState m_76188_() {
		return legacyBlock == null ? Blocks.f_50016_.m_49966_() : legacyBlock;
	}
}
