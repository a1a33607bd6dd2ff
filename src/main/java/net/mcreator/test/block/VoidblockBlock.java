package net.mcreator.test.block;

import net.mcreator.test.init.LifeBeyondModBlocks;
import net.mcreator.test.procedures.VoidSpreadProcedure;
import net.mcreator.test.voidbiome.LifelessZoneManager;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

/**
 * The Void's spread block. Every STEP_TICKS ticks it ages by one step and,
 * every SPREAD_EVERY-th step, tries to spread. It turns into condensed void
 * block when fully surrounded, when it reaches MAX_STEPS, or by a small
 * random chance once it is at least CONDENSE_MIN_STEPS old; the condensation
 * is reported to LifelessZoneManager.
 *
 * AGE property (0-MAX_STEPS) drives:
 *   - Spread success chance: spreadChance(age), high while young and
 *     decreasing with age.
 *   - Max growth steps before condensing: 480 steps x 150 ticks.
 *
 * Schedules a tick to itself whenever placed or updated.
 */
public class VoidblockBlock extends Block {

    /**
     * The spread step clamps the age to MAX_STEPS so it never leaves this range.
     */
    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, VoidblockBlock.MAX_STEPS);

    // Ticks between spread steps.
    private static final int STEP_TICKS = 150;
    // Age thresholds / limits.
    private static final int YOUNG_STEPS     = 36;
    /**
     * 16 steps x 150 ticks gives 2400 ticks before random condensation can start.
     */
    private static final int CONDENSE_MIN_STEPS = 16;
    /**
     * This chance is rolled once per step, from age 16 on.
     */
    private static final float CONDENSE_CHANCE  = 0.006F;
    /**
     * 480 steps x 150 ticks gives at most 72000 ticks before condensing.
     */
    private static final int MAX_STEPS       = 480;
    /**
     * Spread is tried at ages 0, 5, 10, ..., 480, which is at most 97 attempts.
     */
    private static final int SPREAD_EVERY    = 5;

    public VoidblockBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_280658_(NoteBlockInstrument.BASEDRUM)
                .m_60918_(SoundType.f_222473_)
                .m_60978_(0.2F)
                .m_60956_(1F)
                .m_60967_(1F));
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter world, BlockPos pos) {
        return 13;
    }

    /**
     * Per-step spread chance. High in the young stage, then decreasing
     * linearly with age down to a minimum of 0.01.
     */
    private static float spreadChance(int age) {
        // Only multiples of 5 reach here. For example, age 0 gives 0.65 and age 35 gives about
        // 0.358, then age 40 drops to 0.096.
        if (age < YOUNG_STEPS) {
            return 0.65F - (age / (float)YOUNG_STEPS) * 0.30F;  // 0.65 -> 0.35
        }
        // Slow-down: each mature step shaves another tenth of a percent.
        float chance = 0.10F - (age - YOUNG_STEPS) * 0.001F;    // 0.10 -> 0.01
        // The floor applies from age 126 on: 0.10 - 90 x 0.001 = 0.01.
        return Math.max(chance, 0.01F);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
        super.m_6807_(state, level, pos, oldState, moved);
        if (!level.m_5776_())
            level.m_186460_(pos, this, STEP_TICKS);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
        int age = state.m_61143_(AGE);

        // Every SPREAD_EVERY-th step attempts spread (using the spread-chance
        // curve). On other steps, only check whether the block is fully walled
        // in, in which case it condenses immediately.
        boolean surrounded;
        if (age % SPREAD_EVERY == 0) {
            surrounded = VoidSpreadProcedure.voidSpread(level, pos, spreadChance(age));
        } else {
            surrounded = VoidSpreadProcedure.isSurrounded(level, pos);
        }

        // A surrounded block condenses even at age 0. At age 480 the spread attempt still runs
        // before condensing.
        boolean shouldCondense = surrounded
                || age >= MAX_STEPS
                || (age >= CONDENSE_MIN_STEPS && rand.m_188501_() < CONDENSE_CHANCE);

        if (shouldCondense) {
            level.m_7731_(pos, LifeBeyondModBlocks.CONDENSED_VOID_BLOCK.get().m_49966_(), 3);
            // This is reported after the block has already been replaced at pos.
            LifelessZoneManager.notifyCondensedVoid(level, pos);
        } else {
            level.m_7731_(pos, state.m_61124_(AGE, Math.min(age + 1, MAX_STEPS)), 2);
            // A tick is scheduled only in this branch, so a condensed position gets no further
            // tick from this block.
            level.m_186460_(pos, this, STEP_TICKS);
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean moved) {
        super.m_6861_(state, level, pos, block, fromPos, moved);
        // Schedules only when m_183582_ reports false for this position and block, so repeated
        // neighbour changes do not stack ticks.
        if (level instanceof ServerLevel sl
                && !sl.m_183326_().m_183582_(pos, this))
            sl.m_186460_(pos, this, STEP_TICKS);
    }
}
