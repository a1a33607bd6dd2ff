package net.mcreator.test.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Leaves keep the vanilla distance/persistent states, so VoidSpreadProcedure and LifelessWoodBlock
 * can mark them persistent like any other leaves. The default state is persistent: the void places
 * it as it is, and the lifeless log counts as no log for the game's leaf distance, so leaves that
 * were not persistent would decay.
 */
public class LifelessLeavesBlock extends LeavesBlock {

    public LifelessLeavesBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_278183_()
                .m_60918_(SoundType.f_56740_)
                .m_60978_(0.2f)
                .m_60955_());
        m_49959_(m_49966_().m_61124_(f_54419_, true));
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter world, BlockPos pos) {
        return 1;
    }
}
