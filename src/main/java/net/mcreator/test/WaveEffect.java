/*
 * Runs a delayed, ring-by-ring shockwave on the server around a centre block. createShockwave
 * computes the surface positions of each ring and queues one task per position, with the delay
 * growing with the radius, so the wave moves outward over time. Each task shows a particle, may
 * turn the block into a falling block through canDestroy and launchBlock, and hurts, poisons and
 * lifts non-player mobs through applyImpact. All tasks of one wave share a set of hit entities, a
 * per-chunk structure cache and a cap on launched blocks.
 */
package net.mcreator.test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class WaveEffect {

    // Visual expansion settings
    private static final int MIN_RADIUS       = 2;     // first visible ring at the center
    private static final int EXTRA_RADIUS      = 3;     // rings reach this far past the damage zone
    private static final int TICKS_PER_RING    = 2;     // ticks between each ring
    /**
     * How many blocks findSurface scans downward from an air cell or upward from a solid one.
     */
    private static final int SURFACE_SEARCH    = 4;

    // Block flight settings
    private static final int   MAX_FLYING_BLOCKS    = 220;
    /**
     * Blocks with a higher explosion resistance are never launched.
     */
    private static final float MAX_BREAK_RESISTANCE = 5.0f;

    // Blocks within this many layers above the world bottom are never launched
    private static final int BOTTOM_SAFE_MARGIN = 5;

    // Only launch clearly natural terrain (dirt, stone, sand, etc.)
    private static final boolean NATURAL_TERRAIN_ONLY = true;

    // Skip any block that is part of a generated structure (chunk-cached for performance)
    private static final boolean PROTECT_STRUCTURES = true;

    // Impact settings
    private static final int    POISON_DURATION  = 100;  // 5 seconds
    private static final int    POISON_AMPLIFIER = 2;    // Poison III
    private static final double KNOCK_UP         = 1.8;  // upward velocity

    /**
     * Does nothing on a client level; every position is computed immediately, but its effects only
     * run when its queued task fires.
     */
    public static void createShockwave(Level world, BlockPos center, int maxRadius, int damage) {
        if (!(world instanceof ServerLevel level)) return;

        // With maxRadius 5 the rings run from 2 to 8, with the last three past the given radius.
        int finalRadius = maxRadius + EXTRA_RADIUS;

        // Entities already knocked by this wave — never hit twice
        Set<UUID> alreadyHit = new HashSet<>();

        // Chunk key -> whether any structure is present there
        Map<Long, Boolean> structureChunkCache = new HashMap<>();

        // Mutable counter — capped so we never spawn hundreds of entities at once
        int[] flyingBudget = { MAX_FLYING_BLOCKS };

        // Each ring is delayed by radius × 2 ticks, so radius 2 fires at tick 4 and radius 8 at
        // tick 16.
        for (int radius = MIN_RADIUS; radius <= finalRadius; radius++) {
            int delay = radius * TICKS_PER_RING;

            for (BlockPos pos : getRing(level, center, radius)) {
                // The queued lambdas all capture the same set, map and array, which is why the
                // budget is kept in a one-element array the lambdas can decrement.
                LifeBeyondMod.queueServerWork(delay, () -> {
                    // Re-checked at run time, because the chunk may have unloaded during the
                    // delay.
                    if (!level.m_46749_(pos)) return;

                    level.m_8767_(
                            ParticleTypes.f_235902_,
                            pos.m_123341_() + 0.5,
                            pos.m_123342_() + 1.1,
                            pos.m_123343_() + 0.5,
                            1, 0, 0, 0, 0
                    );

                    // After 220 launched blocks the rest of the wave only shows particles and
                    // hurts mobs.
                    if (flyingBudget[0] > 0 && canDestroy(level, pos, structureChunkCache)) {
                        flyingBudget[0]--;
                        launchBlock(level, pos);
                    }

                    // Impact runs at every ring position, including those past maxRadius, whether
                    // or not a block was launched.
                    applyImpact(level, pos, damage, alreadyHit);
                });
            }
        }
    }

    /**
     * Returns true only when the block and its neighbours pass every check; each failed check
     * rejects the block immediately.
     */
    private static boolean canDestroy(ServerLevel level, BlockPos pos,
                                      Map<Long, Boolean> structureCache) {
        // With a bottom of -64 the margin rejects every block at y -59 or lower.
        if (pos.m_123342_() <= level.m_141937_() + BOTTOM_SAFE_MARGIN) return false;

        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        // Any block holding a fluid, such as a waterlogged one, is rejected.
        if (!state.m_60819_().m_76178_()) return false;
        // A negative destroy speed marks an unbreakable block.
        if (state.m_60800_(level, pos) < 0) return false;
        if (state.m_60734_().m_7325_() > MAX_BREAK_RESISTANCE) return false;

        if (state.m_204336_(BlockTags.f_13070_)
                || state.m_204336_(BlockTags.f_13069_)
                || state.m_204336_(BlockTags.f_13075_)
                || state.m_204336_(BlockTags.f_144287_)) return false;

        // Blocks carrying a block entity are never launched.
        if (level.m_7702_(pos) != null) return false;

        if (NATURAL_TERRAIN_ONLY && !isNaturalTerrain(state)) return false;

        // The block below must be solid, fluid-free and sturdy on its top face, so removing this
        // block cannot leave a floating or fluid gap.
        BlockPos belowPos = pos.m_7495_();
        BlockState below = level.m_8055_(belowPos);
        if (below.m_60795_()) return false;
        if (!below.m_60819_().m_76178_()) return false;
        if (!below.m_60783_(level, belowPos, Direction.UP)) return false;

        // Whatever sits on top must be fluid-free and either air, replaceable, or natural terrain
        // itself.
        BlockState above = level.m_8055_(pos.m_7494_());
        if (!above.m_60819_().m_76178_()) return false;
        if (!above.m_60795_() && !above.m_247087_()) {
            if (!isNaturalTerrain(above)) return false;
        }

        // Done last, so the structure lookup only runs for blocks that passed everything else.
        if (PROTECT_STRUCTURES && isInsideStructure(level, pos, structureCache)) return false;

        return true;
    }

    /**
     * True when the state is in any of the listed block tags or the Forge ores tag, or is one of
     * the listed blocks.
     */
    private static boolean isNaturalTerrain(BlockState state) {
        return state.m_204336_(BlockTags.f_144274_)
                || state.m_204336_(BlockTags.f_13029_)
                || state.m_204336_(BlockTags.f_13061_)
                || state.m_204336_(BlockTags.f_13062_)
                || state.m_204336_(BlockTags.f_13077_)
                || state.m_204336_(BlockTags.f_198156_)
                || state.m_204336_(BlockTags.f_144279_)
                || state.m_204336_(Tags.Blocks.ORES)
                || state.m_60713_(Blocks.f_49994_)
                || state.m_60713_(Blocks.f_50129_)
                || state.m_60713_(Blocks.f_50062_)
                || state.m_60713_(Blocks.f_50394_)
                || state.m_60713_(Blocks.f_50135_)
                || state.m_60713_(Blocks.f_50136_)
                || state.m_60713_(Blocks.f_50259_)
                || state.m_60713_(Blocks.f_50450_)
                || state.m_60713_(Blocks.f_152497_)
                || state.m_60713_(Blocks.f_152537_)
                || state.m_60713_(Blocks.f_50652_);
    }

    /**
     * The cache only remembers whether a chunk has any structure at all; chunks that do still get
     * a per-block check of whether the position lies inside a structure piece.
     */
    private static boolean isInsideStructure(ServerLevel level, BlockPos pos,
                                             Map<Long, Boolean> cache) {
        long key = ChunkPos.m_151388_(pos);
        Boolean cached = cache.get(key);
        // A cached false means the chunk has no structures, so no lookup is needed.
        if (cached != null && !cached) return false;

        if (cached == null) {
            boolean hasAny = !level.m_215010_().m_220522_(pos).isEmpty();
            cache.put(key, hasAny);
            if (!hasAny) return false;
        }

        // True as soon as one structure present at this position has a valid piece containing it.
        for (Structure structure : level.m_215010_().m_220522_(pos).keySet()) {
            if (level.m_215010_().m_220524_(pos, structure).m_73603_()) return true;
        }
        return false;
    }

    /**
     * Replaces the block with an upward-moving falling block carrying the same block type, then
     * clears the original.
     */
    private static void launchBlock(ServerLevel level, BlockPos pos) {
        String blockName = ForgeRegistries.BLOCKS.getKey(level.m_8055_(pos).m_60734_()).toString();

        // The summon runs as a command at the block's centre with permission level 4 and no output
        // source, and places the entity one block higher.
        level.m_7654_().m_129892_().m_230957_(
                new CommandSourceStack(
                        CommandSource.f_80164_,
                        new Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5),
                        Vec2.f_82462_,
                        level,
                        4,
                        "",
                        Component.m_237113_(""),
                        level.m_7654_(),
                        null
                ).m_81324_(),
                "/summon falling_block ~ ~1 ~ {BlockState:{Name:\""
                        + blockName
                        + "\"},Time:1,Motion:[0.0, 0.2, 0.0]}"
        );

        // Flag 3 updates neighbours and sends the change to clients; the name was already read
        // above, so clearing afterwards loses nothing.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /**
     * Hurts each non-player living entity near the position at most once for the whole wave,
     * poisons it and sets its vertical speed.
     */
    private static void applyImpact(ServerLevel level, BlockPos pos,
                                    int damage, Set<UUID> alreadyHit) {
        // The block's box grown by 1 sideways and 2 up and down covers a 3 × 5 × 3 region.
        AABB aabb = new AABB(pos).m_82377_(1.0, 2.0, 1.0);

        for (LivingEntity e : level.m_45976_(LivingEntity.class, aabb)) {
            if (e instanceof Player) continue;
            // add returns false for an entity hit earlier in this wave, so later rings skip it.
            if (!alreadyHit.add(e.m_20148_())) continue;

            e.m_6469_(new DamageSource(
                    level.m_9598_()
                            .m_175515_(Registries.f_268580_)
                            .m_246971_(DamageTypes.f_268671_)
            ), damage);

            e.m_7292_(new MobEffectInstance(
                    MobEffects.f_19614_,
                    POISON_DURATION,
                    POISON_AMPLIFIER
            ));

            // Keeps the horizontal motion but overwrites the vertical speed with 1.8.
            e.m_20334_(e.m_20184_().m_7096_(), KNOCK_UP, e.m_20184_().m_7094_());
            // Marks the entity so its changed motion is sent to clients.
            e.f_19864_ = true;
        }
    }

    /**
     * Returns one surface position per loaded column whose horizontal distance from the centre is
     * within half a block of the radius, in scan order.
     */
    private static Iterable<BlockPos> getRing(Level world, BlockPos center, int radius) {
        Set<BlockPos> positions = new LinkedHashSet<>();

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                double dist = Math.sqrt(x * x + z * z);

                // For radius 2, offset (2,1) at 2.24 is kept, while (1,1) at 1.41 and (2,2) at
                // 2.83 fall outside 1.5 to 2.5.
                if (dist >= radius - 0.5 && dist <= radius + 0.5) {
                    BlockPos base = new BlockPos(
                            center.m_123341_() + x,
                            center.m_123342_(),
                            center.m_123343_() + z
                    );

                    if (world.m_46749_(base)) {
                        positions.add(findSurface(world, base));
                    }
                }
            }
        }

        return new ArrayList<>(positions);
    }

    /**
     * Moves a position vertically to the top solid block within 4 blocks, or returns it unchanged
     * if none is found.
     */
    private static BlockPos findSurface(Level world, BlockPos pos) {
        // From air it scans down; with the start at y 64 and ground topping out at 62, 63 is air
        // and 62 is returned.
        if (world.m_46859_(pos)) {
            for (int i = 0; i < SURFACE_SEARCH; i++) {
                if (!world.m_46859_(pos.m_6625_(i))) return pos.m_6625_(i);
            }
        } else {
            // From solid it returns the block under the first air above; with solid at 64 to 66
            // and air at 67, 66 is returned.
            for (int i = 1; i <= SURFACE_SEARCH; i++) {
                if (world.m_46859_(pos.m_6630_(i))) return pos.m_6630_(i - 1);
            }
        }
        // Reached when no change is found within the search range, so the position may still be
        // air or buried.
        return pos;
    }
}
