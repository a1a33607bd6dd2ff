package net.mcreator.test.enchantlogic;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * {@code nature_grace}: grants absorption based on the highest nature_grace level
 * among worn armor pieces: 4 absorption per level.
 *
 * <p>After 75 seconds (1500 ticks) without taking damage, the granted absorption
 * regenerates by 1 every 60 ticks, up to the cap.
 *
 * <p>The portion of absorption granted by this enchantment is tracked in NBT
 * ({@code LifeBeyondNatureGraceCurrent}) and compared with the cap applied last tick
 * ({@code LifeBeyondNatureGraceLastMax}). When the cap rises, the difference is
 * granted; when it falls, the excess of the tracked portion is removed. A missing
 * last-max value reads as 0, so the full amount is granted once when the
 * enchantment is first detected.
 *
 * <p>When no worn armor carries the enchantment, the tracked absorption is removed
 * and all state is cleared.
 */
@Mod.EventBusSubscriber(modid = "life_beyond")
public class NatureGraceHandler {
    private static final ResourceLocation NATURE_GRACE_ID = new ResourceLocation("life_beyond", "nature_grace");

    /** Absorption granted per enchantment level. */
    private static final float ABS_PER_LEVEL = 4.0F;

    /** Ticks without damage before regeneration starts (75 s). */
    private static final int DAMAGE_DELAY_TICKS = 1500;

    /** Regeneration adds REGEN_AMOUNT absorption every REGEN_INTERVAL_TICKS ticks. */
    private static final int REGEN_INTERVAL_TICKS = 60;
    private static final float REGEN_AMOUNT = 1.0F;

    /** NBT: absorption currently provided by this enchantment. */
    private static final String KEY_CURRENT = "LifeBeyondNatureGraceCurrent";
    /** NBT: absorption cap applied last tick; the difference to the current cap is granted or removed. */
    private static final String KEY_LASTMAX = "LifeBeyondNatureGraceLastMax";
    /** NBT: game time of the last damage taken. */
    private static final String KEY_LASTDMG = "LifeBeyondNatureGraceLastDamage";
    /** NBT: regeneration tick counter. */
    private static final String KEY_TIMER = "LifeBeyondNatureGraceRegenTimer";

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;
        // Damage time is only recorded while the enchantment is worn. All state is cleared once it
        // is removed.
        if (maxNatureGraceLevel(entity) <= 0) return;
        CompoundTag data = entity.getPersistentData();
        data.m_128356_(KEY_LASTDMG, entity.m_9236_().m_46467_());
        data.m_128405_(KEY_TIMER, 0); // Reset the timer every time it is injured.
    }

    /**
     * Each tick, adjusts the granted absorption to the current level and handles
     * regeneration. Without the enchantment, the granted absorption and state are removed.
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;

        CompoundTag data = entity.getPersistentData();
        int level = maxNatureGraceLevel(entity);
        float maxNature = level * ABS_PER_LEVEL;
        float tracked = data.m_128457_(KEY_CURRENT);
        float lastMax = data.m_128457_(KEY_LASTMAX);

        // No enchantment worn: remove the granted absorption and clear all state.
        if (level <= 0) {
            // Only the tracked portion is taken back, floored at 0. Absorption 10 with 4 tracked
            // leaves 6.
            if (tracked > 0.0F) entity.m_7911_(Math.max(0.0F, entity.m_6103_() - tracked));
            data.m_128473_(KEY_CURRENT);
            data.m_128473_(KEY_LASTMAX);
            data.m_128473_(KEY_LASTDMG);
            data.m_128473_(KEY_TIMER);
            return;
        }

        // Absorption from other sources is counted in abs but not in tracked. If damage left 3
        // absorption while 5 was tracked, tracked drops to 3.
        float abs = entity.m_6103_();
        // Absorption lost to damage also lowers the tracked portion.
        if (tracked > abs) tracked = abs;

        // Compare the cap with last tick's cap.
        if (maxNature > lastMax) {
            // Cap rose: grant the difference.
            float grant = maxNature - lastMax;
            // On first detection at level 2, lastMax reads 0, so the full cap of 8 is granted
            // once.
            entity.m_7911_(abs + grant);
            abs += grant;
            tracked = Math.min(maxNature, tracked + grant);
        } else if (maxNature < lastMax && tracked > maxNature) {
            // Cap fell: remove only the tracked portion above the new cap.
            float remove = tracked - maxNature;
            // A cap drop from 8 to 4 with 6 tracked removes 2. Absorption from other sources is
            // left alone.
            entity.m_7911_(Math.max(0.0F, abs - remove));
            tracked = maxNature;
        }
        // maxNature == lastMax: no changes in ABS.

        long now = entity.m_9236_().m_46467_();
        long lastDamage = data.m_128454_(KEY_LASTDMG);
        int timer = data.m_128451_(KEY_TIMER);

        // With no recorded damage, lastDamage reads 0, so regeneration can start at once when the
        // game time is at least 1500.
        if (tracked < maxNature && now - lastDamage >= DAMAGE_DELAY_TICKS) {
            // Regeneration: add REGEN_AMOUNT every REGEN_INTERVAL_TICKS ticks, up to the cap.
            if (++timer >= REGEN_INTERVAL_TICKS) {
                // The timer is pre-incremented, so the first point comes on the 60th qualifying
                // tick. Refilling 8 from empty takes 480 ticks.
                timer = 0;
                float add = Math.min(REGEN_AMOUNT, maxNature - tracked);
                // Absorption is read again because abs is not updated in the cap-fell branch.
                entity.m_7911_(entity.m_6103_() + add);
                tracked += add;
            }
        } else {
            // At the cap or still within the damage delay: reset the timer.
            timer = 0;
        }

        // lastMax is written every tick so the next tick compares against this cap and does not
        // grant it twice.
        data.m_128350_(KEY_CURRENT, tracked);
        data.m_128350_(KEY_LASTMAX, maxNature);
        data.m_128405_(KEY_TIMER, timer);
    }

    /** Highest nature_grace level among the worn armor pieces. */
    private static int maxNatureGraceLevel(LivingEntity entity) {
        Enchantment ench = ForgeRegistries.ENCHANTMENTS.getValue(NATURE_GRACE_ID);
        if (ench == null) return 0;
        int level = 0;
        for (ItemStack armor : entity.m_6168_()) {
            int pieceLevel = EnchantmentHelper.m_44843_(ench, armor);
            if (pieceLevel > level) level = pieceLevel;
        }
        return level;
    }
}
