// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/** A source block of water or lava: its fluid state is not empty. The flowing of fluids is not rebuilt. */
public class LiquidBlock extends Block {
	public LiquidBlock(BlockBehaviour.Properties properties) {
		super(properties.m_60910_().replaceable());
	}

	@Override
	public FluidState m_5888_(BlockState state) {
		return new FluidState(state);
	}
}
