/*
 * World-generation feature that scans the full 16×16 column containing the placement origin. Each
 * f_50134_ block in Biomes.f_48199_ is replaced with SOUL_STONE's default state. Returns true only
 * if at least one block changed.
 */
package net.mcreator.test;

import net.mcreator.test.init.LifeBeyondModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * 把 chunk 內指定 biome 中的指定方塊換成 SOUL_STONE block。
 *
 * 流程：
 *  1. 掃 chunk 內 y < MAX_SCAN_Y 的所有方塊
 *  2. 確認該位置 biome 符合（避免影響其他區）
 *  3. 直接 setBlock 为 SOUL_STONE
 *
 * deterministic（純位置+biome 判定、不用 RNG）。
 */
public class SoulStoneReplaceFeature extends Feature<NoneFeatureConfiguration> {
    private static final int MAX_SCAN_Y = 128;  // 掃描高度上限

    public SoulStoneReplaceFeature() { super(NoneFeatureConfiguration.f_67815_); }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        BlockPos origin = ctx.m_159777_();
        // Clearing the low four bits rounds down to the chunk edge, also for negatives: -5 becomes
        // -16.
        int cx = origin.m_123341_() & ~15;
        int cz = origin.m_123343_() & ~15;
        int minY = level.m_141937_();
        // The upper bound is exclusive and is the lower of 128 and the level's limit.
        int maxY = Math.min(MAX_SCAN_Y, level.m_151558_());
        BlockState soul = LifeBeyondModBlocks.SOUL_STONE.get().m_49966_();
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        boolean placedAny = false;
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = minY; y < maxY; y++) {
                    p.m_122178_(cx + x, y, cz + z);
                    // The block test comes first, so the biome lookup only runs on matching
                    // blocks.
                    if (level.m_8055_(p).m_60713_(Blocks.f_50134_) && level.m_204166_(p).m_203565_(Biomes.f_48199_)) {
                        level.m_7731_(p, soul, 2);
                        placedAny = true;
                    }
                }
            }
        }
        return placedAny;
    }
}
