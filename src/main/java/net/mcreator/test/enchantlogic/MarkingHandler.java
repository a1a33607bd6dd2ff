package net.mcreator.test.enchantlogic;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * {@code marking}: hitting an enemy with a marking weapon marks it for 20 seconds
 * (400 ticks). Hits on a marked enemy deal 1.5x damage, and each such hit has a
 * 35 % chance to renew the mark (restarting the timer); otherwise the mark is removed.
 * A mark particle is shown at the center of the marked enemy's hitbox.
 *
 * <p>The mark is stored in the target's PersistentData under {@link #KEY_MARK} as the
 * game time (long) at which it expires; the mark is valid while the current game time
 * is below that value.
 */
@Mod.EventBusSubscriber(modid = "life_beyond")
public class MarkingHandler {
    private static final ResourceLocation MARKING_ID = new ResourceLocation("life_beyond", "marking");

    /** Damage multiplier against a marked target. */
    private static final float MARK_MULTIPLIER = 1.5F;
    /** Chance (0.0–1.0) to renew the mark on each hit against a marked target. */
    private static final float REMARK_CHANCE = 0.35F;
    /** Mark duration: 20 seconds = 400 ticks. */
    private static final int MARK_DURATION_TICKS = 400;

    /** PersistentData key – game time (long) at which the mark expires. The target
     *  is marked while the current time is below it. */
    private static final String KEY_MARK = "LifeBeyondMarkingExpiry";

    /** Registry ID of the mark particle. */
    private static final ResourceLocation MARK_PARTICLE_ID = new ResourceLocation("life_beyond", "mark");

    /** Registry ID of the agony blood particle shown when a marked target takes boosted damage. */
    private static final ResourceLocation AGONY_BLOOD_ID = new ResourceLocation("life_beyond", "agonyblood");

    /** Sound event played when a new mark is applied. */
    private static final ResourceLocation SOUND_MARKING = new ResourceLocation("life_beyond", "marking");

    /** Sound event played when a marked target is hit. */
    private static final ResourceLocation SOUND_MARKDAMAGE = new ResourceLocation("life_beyond", "markdamage");

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Skip Duallistes extra hits.
        if (EnchantProcContext.DUALLISTES_EXTRA.get()) return;

        // Check the attacker and its weapon before touching the target's data.
        DamageSource source = event.getSource();
        // The attacker must hold a marking weapon. Other hits neither apply nor use a mark, so the
        // target keeps its mark.
        if (!(source.m_7640_() instanceof LivingEntity attacker)) return;
        if (attacker.m_9236_().m_5776_()) return;
        ItemStack weapon = attacker.m_21205_();
        if (weapon.m_41619_()) return;
        Enchantment marking = ForgeRegistries.ENCHANTMENTS.getValue(MARKING_ID);
        if (marking == null) return;
        if (EnchantmentHelper.m_44843_(marking, weapon) <= 0) return;

        // The mark lives in the target's PersistentData; it is active while the game time is below the expiry.
        LivingEntity target = event.getEntity();
        // The mark belongs to the target, not to one attacker, so any attacker with a marking
        // weapon gets the bonus.
        CompoundTag data = target.getPersistentData();
        long now = target.m_9236_().m_46467_();
        // An absent key reads as 0, so an unmarked target compares as not marked. Marked at time
        // 1000, the expiry is 1400 and the target counts as marked through 1399.
        boolean marked = now < data.m_128454_(KEY_MARK);

        // The hit that applies a mark is not boosted. Only later hits are: 8 damage becomes 12.
        if (marked) {
            // Marked target takes 1.5x damage.
            event.setAmount(event.getAmount() * MARK_MULTIPLIER);

            // 15–20 agony blood particles.
            int bloodCount = 15 + attacker.m_217043_().m_188503_(6);
            spawnAgonyBlood(target, bloodCount);
            playSound(target, SOUND_MARKDAMAGE);

            // 35 % chance to renew the mark; otherwise it is removed.
            if (attacker.m_217043_().m_188501_() < REMARK_CHANCE) {
                // Renewal restarts from now instead of extending. A renewal at 1300 on a mark
                // expiring at 1400 gives 1700.
                data.m_128356_(KEY_MARK, now + MARK_DURATION_TICKS);
                spawnMarkParticle(target);
            } else {
                data.m_128473_(KEY_MARK);
                removeMarkParticle(target);  // Remove the mark particle as well.
            }
        } else {
            // Not marked yet: apply a new mark.
            data.m_128356_(KEY_MARK, now + MARK_DURATION_TICKS);
            spawnMarkParticle(target);
            playSound(target, SOUND_MARKING);
        }
    }

    /**
     * Spawns a single mark particle at the center of the target's hitbox. Purely visual;
     * the mark itself is the expiry stored in PersistentData.
     */
    private static void spawnMarkParticle(LivingEntity target) {
        // Particles are only sent on a ServerLevel. Otherwise nothing is shown, and the stored
        // mark is unaffected.
        if (target.m_9236_() instanceof ServerLevel server) {
            ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(MARK_PARTICLE_ID);
            // An unregistered or non-simple particle type skips only the visual.
            if (!(type instanceof SimpleParticleType simple)) return;
            double cx = target.m_20185_();
            // Hitbox center: a height of 1.8 puts the particle 0.9 above the base position.
            double cy = target.m_20186_() + target.m_20206_() * 0.5;
            double cz = target.m_20189_();
            // count=0 sends one particle using the offsets as velocity (here zero).
            server.m_8767_(simple, cx, cy, cz, 0, 0.0, 0.0, 0.0, 0.0);
        }
    }

    /**
     * Signals removal of the mark particle by sending a mark particle with an extreme
     * downward velocity.
     */
    private static void removeMarkParticle(LivingEntity target) {
        if (target.m_9236_() instanceof ServerLevel server) {
            ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(MARK_PARTICLE_ID);
            if (!(type instanceof SimpleParticleType simple)) return;
            double cx = target.m_20185_();
            double cy = target.m_20186_() + target.m_20206_() * 0.5;
            double cz = target.m_20189_();
            // count=0: velocity (0, -1E9, 0) scaled by speed 1.0.
            server.m_8767_(simple, cx, cy, cz, 0, 0.0, -1.0E9, 0.0, 1.0);
        }
    }

    /**
     * Bursts agony blood particles around the center of the target's hitbox, spread
     * according to the hitbox size.
     */
    private static void spawnAgonyBlood(LivingEntity target, int count) {
        if (target.m_9236_() instanceof ServerLevel server) {
            ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(AGONY_BLOOD_ID);
            if (!(type instanceof SimpleParticleType simple)) return;

            double cx = target.m_20185_();
            double cy = target.m_20186_() + target.m_20206_() * 0.5;
            double cz = target.m_20189_();
            // For width 0.6 and height 1.8 the spread is 0.4 horizontally and 0.54 vertically.
            double spreadXZ = target.m_20205_() * 0.5 + 0.1;
            double spreadY = target.m_20206_() * 0.3;

            server.m_8767_(simple, cx, cy, cz, count, spreadXZ, spreadY, spreadXZ, 0.05);
        }
    }

    /** Play the Forge SoundEvent specified by the resource identifier on the target's position. */
    private static void playSound(LivingEntity target, ResourceLocation soundId) {
        SoundEvent sound =
                ForgeRegistries.SOUND_EVENTS.getValue(soundId);
        // A missing sound entry is skipped silently.
        if (sound == null) return;
        // The sound uses the player category even when the target is not a player.
        target.m_9236_().m_6263_(null,
                target.m_20185_(), target.m_20186_(), target.m_20189_(),
                sound,
                SoundSource.PLAYERS,
                1.0F, 1.0F);
    }
}
