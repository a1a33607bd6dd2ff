package net.mcreator.test.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Hanging vine with a single state: VoidSpreadProcedure places the default state in a column under
 * lifeless leaves.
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
}
