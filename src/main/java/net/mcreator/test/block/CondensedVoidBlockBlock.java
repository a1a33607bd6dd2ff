/*
 * Full block with fixed strength, sound and instrument settings and a single override.
 */
package net.mcreator.test.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

/**
 * The settled form of the void block: no age, no ticks, so it never spreads.
 */
public class CondensedVoidBlockBlock extends Block {

    public CondensedVoidBlockBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_280658_(NoteBlockInstrument.BASEDRUM)
                .m_60918_(SoundType.f_222473_)
                .m_60913_(1.5f, 6f));
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter world, BlockPos pos) {
        // A constant 15 for every state, level and position; the arguments are ignored, so the
        // value never depends on where the block sits.
        return 15;
    }
}
