/*
 * Declares only the block's properties and overrides nothing, so everything else is the base
 * Block's; m_60913_ gets 4.5 and 3 as two separate values, unlike the single value other blocks
 * set.
 */
package net.mcreator.test.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

/**
 * Deepslate ore; what it drops comes from its loot table.
 */
public class NightfallDeepslateOreBlock extends Block {

    public NightfallDeepslateOreBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_280658_(NoteBlockInstrument.BASEDRUM)
                .m_60918_(SoundType.f_154677_)
                .m_60913_(4.5f, 3f)
                .m_60999_());
    }
}
