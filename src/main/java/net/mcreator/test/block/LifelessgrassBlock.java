/*
 * Plain block defined only by its sound type and a 0.6 strength; it overrides nothing, so all
 * behaviour comes from Block.
 */
package net.mcreator.test.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class LifelessgrassBlock extends Block {

    public LifelessgrassBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60918_(SoundType.f_56740_)
                .m_60978_(0.6f));
    }
}
