// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;

public class PointedDripstoneBlock extends Block {
	public PointedDripstoneBlock(BlockBehaviour.Properties properties) {
		super(properties);
		m_49959_(f_49792_.m_61090_().m_61124_(BlockStateProperties.f_155997_, Direction.UP).m_61124_(BlockStateProperties.f_155998_, DripstoneThickness.TIP));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// The game's block also has a waterlogged property; here only direction and thickness
		// exist.
		builder.m_61104_(BlockStateProperties.f_155997_, BlockStateProperties.f_155998_);
	}
}
