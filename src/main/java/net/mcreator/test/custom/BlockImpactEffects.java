/*
 * Decides whether a struck block has an impact effect, then applies it on the server to the
 * entities that were hit. A caller can ask hasEffect first, then call apply with the block state,
 * the impact centre, the target list and a base damage. apply either sets off an explosion and
 * stops, or damages every target, gives each the status of the block's first matching category,
 * and then spawns silverfish, bees or an iron golem aimed at the first target. Both entry points
 * share the category tests, so adding a block to one test changes both the check and the outcome.
 */
package net.mcreator.test.custom;

import java.util.List;

import net.mcreator.test.LifeBeyondMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractGlassBlock;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.InfestedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

// Effetti d'impatto legati al tipo di blocco: danno ai bersagli, effetti di stato
// (metallo/ghiaccio/fuoco/rallentamento/soul) ed eventuali spawn (silverfish, api, golem) o esplosione.

public class BlockImpactEffects {

    /**
     * Both metal effects in applyStatus use this as their duration, each with its own amplifier,
     * 10 and 3.
     */
    private static final int STUN_TICKS = 40;          // Slowness + Mining Fatigue
    /**
     * Added on top of the target's current freeze counter rather than replacing it, so repeated
     * ice hits stack.
     */
    private static final int FREEZE_EXTRA = 200;        // tick di congelamento aggiuntivi
    private static final int FIRE_SECONDS = 6;          // secondi di fuoco
    private static final int SLOW_TICKS = 100;          // durata Slowness
    private static final int SLOW_AMP = 2;              // Slowness III
    private static final int WITHER_TICKS = 200;        // durata Wither
    private static final int WITHER_AMP = 1;            // Wither II

    private static final float AMETHYST_MULT = 1.5f;    // +50% danno per ametista e vetro
    private static final int SILVERFISH_COUNT = 3;      // silverfish generati

    private static final int BEE_COUNT = 3;             // api generate
    private static final int BEE_ANGER_TICKS = 400;     // ~20 s di rabbia verso il bersaglio
    private static final int GOLEM_TICKS = 300;         // ~15 s, poi il golem sparisce
    private static final float TNT_POWER = 4.0f;        // potenza dell'esplosione

    /** true se il blocco ha un effetto d'impatto. */
    public static boolean hasEffect(BlockState state) {
        // Some categories counted here, such as infested, bee nest and amethyst or glass, get no
        // status in applyStatus; they count as effects because of spawns, extra damage or the
        // explosion.
        Block b = state.m_60734_();

        return isMetal(state)
                || isIce(state) || b == Blocks.f_50450_
                || isInfested(state)
                || isBeeNest(state)
                || isAmethystOrGlass(state)
                || isSlow(state)
                || b == Blocks.f_50085_
                || isSoul(state)
                || b == Blocks.f_50077_;
    }

    /**
     * Each target takes baseDamage times the multiplier: a base of 6 on a glass or amethyst block
     * deals 9 to every target, and on any other block it deals 6. One owner-based DamageSource is
     * reused for every hit.
     */
    public static void apply(ServerLevel level, Player owner, BlockState state, Vec3 center,
                             List<LivingEntity> targets, float baseDamage) {
        // esplosione al centro dell'impatto, senza danno diretto
        if (state.m_60734_() == Blocks.f_50077_) {
            // The explosion runs before the empty-target check and then returns, so it happens
            // even when nothing was hit, and no target takes baseDamage.
            level.m_254849_(owner, center.f_82479_, center.f_82480_, center.f_82481_, TNT_POWER,
                    Level.ExplosionInteraction.TNT);
            return;
        }

        // Every other effect, spawns included, needs at least one target, so an empty list makes
        // the call do nothing.
        if (targets.isEmpty()) return;

        DamageSource src = level.m_269111_().m_269075_(owner);
        float mult = isAmethystOrGlass(state) ? AMETHYST_MULT : 1f;
        for (LivingEntity t : targets) {
            t.m_6469_(src, baseDamage * mult);
            // Status follows each target's own damage call, one target at a time.
            applyStatus(state, t);
        }

        // Gli spawn puntano al primo bersaglio.
        LivingEntity primary = targets.get(0);
        // Spawns happen once per call, not once per target, and only after all the damage has been
        // dealt.
        if (isInfested(state)) spawnSilverfish(level, center, primary);
        if (isBeeNest(state)) spawnBees(level, center, primary);
        if (state.m_60734_() == Blocks.f_50085_) spawnTempGolem(level, center, primary);
    }

    /**
     * Categories are tested in a fixed order and only the first match applies, so a block that
     * passed both the metal and ice tests would only stun.
     */
    private static void applyStatus(BlockState state, LivingEntity target) {
        if (isMetal(state)) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_,   STUN_TICKS, 10));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, STUN_TICKS, 3));

        } else if (isIce(state)) {
            target.m_146917_(target.m_146888_() + FREEZE_EXTRA);

        } else if (state.m_60734_() == Blocks.f_50450_) {
            target.m_20254_(FIRE_SECONDS);
        } else if (isSlow(state)) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, SLOW_TICKS, SLOW_AMP));
        }
        else if (isSoul(state)) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, WITHER_TICKS, WITHER_AMP));
        }
    }

    private static void spawnSilverfish(ServerLevel level, Vec3 center, LivingEntity target) {
        for (int i = 0; i < SILVERFISH_COUNT; i++) {
            Silverfish s = EntityType.f_20523_.m_20615_(level);
            // A failed creation skips only that entity, so fewer than SILVERFISH_COUNT may appear.
            if (s == null) continue;
            // Placed exactly at the impact centre with a random yaw from 0 up to 360 degrees and
            // zero pitch, as are the bees and the golem.
            s.m_7678_(center.f_82479_, center.f_82480_, center.f_82481_,
                    level.f_46441_.m_188501_() * 360f, 0f);
            if (target != null) s.m_6710_(target);
            level.m_7967_(s);
        }
    }

    private static void spawnBees(ServerLevel level, Vec3 center, LivingEntity target) {
        for (int i = 0; i < BEE_COUNT; i++) {
            Bee b = EntityType.f_20550_.m_20615_(level);
            if (b == null) continue;
            // Bees start half a block above the centre, unlike the silverfish and the golem.
            b.m_7678_(center.f_82479_, center.f_82480_ + 0.5, center.f_82481_,
                    level.f_46441_.m_188501_() * 360f, 0f);
            if (target != null) {
                // api arrabbiate contro il bersaglio
                b.m_6710_(target);
                // Besides the direct target set just above, the target is also stored by UUID with
                // a timer of BEE_ANGER_TICKS.
                b.m_6925_(target.m_20148_());
                b.m_7870_(BEE_ANGER_TICKS);
            }
            level.m_7967_(b);
        }
    }

    private static void spawnTempGolem(ServerLevel level, Vec3 center, LivingEntity target) {
        IronGolem golem = EntityType.f_20460_.m_20615_(level);
        if (golem == null) return;
        golem.m_7678_(center.f_82479_, center.f_82480_, center.f_82481_,
                level.f_46441_.m_188501_() * 360f, 0f);
        golem.m_28887_(true);
        if (target != null) golem.m_6710_(target);
        // The golem is added to the world before the removal is queued.
        level.m_7967_(golem);

        // Rimuove il golem dopo GOLEM_TICKS tick se è ancora presente.
        // The task holds the golem instance. The check stops the delayed removal from acting on a
        // golem that is already gone.
        LifeBeyondMod.queueServerWork(GOLEM_TICKS, () -> {
            if (golem.m_6084_() && !golem.m_213877_()) golem.m_146870_();
        });
    }

    /** Incudini, alcuni blocchi fissi e ogni blocco con "copper" nell'id (minerali esclusi). */
    private static boolean isMetal(BlockState state) {
        Block b = state.m_60734_();
        if (b instanceof AnvilBlock) return true;
        if (b == Blocks.f_50075_ || b == Blocks.f_50074_
                || b == Blocks.f_50721_ || b == Blocks.f_152598_
                || b == Blocks.f_152600_ || b == Blocks.f_152599_) return true;
        // Reached only when none of the fixed checks matched; only the id path is tested, not the
        // namespace. For example, cut_copper_stairs counts as metal, while copper_ore and
        // deepslate_copper_ore do not, and a block with no registry key returns false.
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(b);
        if (id != null) {
            String p = id.m_135815_();
            return p.contains("copper") && !p.contains("ore");
        }
        return false;
    }

    private static boolean isIce(BlockState state) {
        Block b = state.m_60734_();
        return b == Blocks.f_50126_ || b == Blocks.f_50354_
                || b == Blocks.f_50568_ || b == Blocks.f_50449_;
    }

    private static boolean isInfested(BlockState state) { return state.m_60734_() instanceof InfestedBlock; }
    private static boolean isBeeNest(BlockState state) { return state.m_60734_() instanceof BeehiveBlock; }

    private static boolean isAmethystOrGlass(BlockState state) {
        Block b = state.m_60734_();
        return b == Blocks.f_152490_ || b == Blocks.f_152491_
                || state.m_60734_() instanceof AbstractGlassBlock;

    }

    private static boolean isSlow(BlockState state) {
        Block b = state.m_60734_();
        return b == Blocks.f_50719_
                || b == Blocks.f_50374_
                || b == Blocks.f_152499_;
    }

    private static boolean isSoul(BlockState state) {
        Block b = state.m_60734_();
        return b == Blocks.f_50135_ || b == Blocks.f_50136_;
    }
}
