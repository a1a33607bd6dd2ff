package net.mcreator.test.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Hanging vine with a single state: VoidSpreadProcedure places the default state in a column under
 * lifeless leaves, each piece held by the block above it.
 */
public class LifelessVinesBlock extends Block {

	public LifelessVinesBlock() {
		super(BlockBehaviour.Properties.m_284310_()
				.m_278183_()
				.m_60918_(SoundType.f_56740_)
				.m_60978_(0.2f)
				.m_60910_()
				.m_60955_());
	}

	@Override
	public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
		BlockPos abovePos = pos.m_7494_();
		BlockState above = world.m_8055_(abovePos);
		return above.m_60734_() == this || above.m_60783_(world, abovePos, Direction.DOWN);
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos pos, BlockPos facingPos) {
		// Losing the support above drops the whole column, one piece per update.
		if (facing == Direction.UP && !this.m_7898_(state, world, pos))
			return Blocks.f_50016_.m_49966_();
		return super.m_7417_(state, facing, facingState, world, pos, facingPos);
	}
}
