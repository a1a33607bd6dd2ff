/*
 * Defines a block type whose instrument, sound, strength of 0.4 and one further flag are set in
 * the constructor, with one override that returns a fixed number.
 */
package net.mcreator.test.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class SoulStoneBlock extends Block {

    public SoulStoneBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_280658_(NoteBlockInstrument.BASEDRUM)
                .m_60918_(SoundType.f_56720_)
                .m_60978_(0.4F)
                .m_60999_());
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter world, BlockPos pos) {
        // Returns 15 for every state and position, ignoring its arguments.
        return 15;
    }
}
