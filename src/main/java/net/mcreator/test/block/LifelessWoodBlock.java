/*
 * Defines a wood block that drives a repeating spread process through VoidSpreadProcedure and
 * keeps nearby leaves from being changed later. When it is placed, and only when world.m_5776_()
 * is false, it first marks the surrounding leaves, then schedules a tick for itself with a delay
 * from spreadDelay. Each scheduled tick runs the spread at its own coordinates and schedules the
 * next tick only while that call returns true. A neighbor update restarts the chain, unless a tick
 * for this block is already pending there.
 */
package net.mcreator.test.block;

import net.mcreator.test.procedures.VoidSpreadProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class LifelessWoodBlock extends Block {

    public LifelessWoodBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_278183_()
                .m_280658_(NoteBlockInstrument.BASS)
                .m_60918_(SoundType.f_56736_)
                .m_60913_(1.75f, 1.5f));
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter world, BlockPos pos) {
        return 15;
    }

    @Override
    public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.m_6807_(blockstate, world, pos, oldState, moving);
        if (world.m_5776_()) return;
        // Leaves are changed before the first tick is scheduled, so they are already marked when
        // spreading starts.
        persistNearbyLeaves(world, pos);
        if (world instanceof ServerLevel serverLevel) {
            serverLevel.m_186460_(pos, this, VoidSpreadProcedure.spreadDelay(serverLevel, pos));
        }
    }

    @Override
    public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        super.m_213897_(blockstate, world, pos, random);
        boolean keepGoing = VoidSpreadProcedure.execute(world,
                pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        // A false result ends the chain; only a later neighbor update starts it again.
        if (keepGoing) {
            world.m_186460_(pos, this, VoidSpreadProcedure.spreadDelay(world, pos));
        }
    }

    @Override
    public void m_6861_(BlockState blockstate, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
        super.m_6861_(blockstate, world, pos, neighborBlock, fromPos, moving);
        if (world instanceof ServerLevel serverLevel
                && !serverLevel.m_183326_().m_183582_(pos, this)) {
            serverLevel.m_186460_(pos, this, VoidSpreadProcedure.spreadDelay(serverLevel, pos));
        }
    }

    /** Marks leaves around the placed wood as persistent so they don't decay. */
    private void persistNearbyLeaves(Level world, BlockPos pos) {
        int radius = 5;
        // The box runs from pos-5 to pos+5 inclusive on each axis: 11 x 11 x 11 = 1331 positions
        // per placement.
        for (BlockPos leafPos : BlockPos.m_121940_(pos.m_7918_(-radius, -radius, -radius), pos.m_7918_(radius, radius, radius))) {
            BlockState leafState = world.m_8055_(leafPos);
            // Skips any block that is not in the leaves tag, lacks the f_54419_ property, or
            // already has it set to true, so only leaves with it false are rewritten.
            if (!leafState.m_204336_(BlockTags.f_13035_) || !leafState.m_61138_(LeavesBlock.f_54419_) || leafState.m_61143_(LeavesBlock.f_54419_)) continue;
            // Flag 2 is passed to m_7731_.
            world.m_7731_(leafPos.m_7949_(), leafState.m_61124_(LeavesBlock.f_54419_, true), 2);
        }
    }
}
