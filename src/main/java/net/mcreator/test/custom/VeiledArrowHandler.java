package net.mcreator.test.custom;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * The Veiled Arrow's haze is applied at the MOMENT OF IMPACT, not at fire time, so
 * the effect lands the instant the arrow hits the target.
 *
 * Arrows passed to track() get a water inertia boost so they keep near-air speed in water.
 *   - Normal shot        -> amplifier 0 (Veil I)
 *   - Fully charged shot -> amplifier 2 (Veil III), via the "veiled_arrow_charged"
 *                           tag the bow applies on a full-charge release
 */
public class VeiledArrowHandler {
    /**
     * Required for the normal path. The sonic tag is checked first and wins over this tag and
     * TAG_CHARGED.
     */
    public static final String TAG_VEILED = "veiled_arrow";
    /** Marks a fully charged release — selects the stronger Veil amplifier. */
    public static final String TAG_CHARGED = "veiled_arrow_charged";
    /** Sonic arrow tag — any hit by such a projectile applies Veil III (amplifier 2)
     *  for SONIC_EFFECT_DURATION_TICKS. */
    public static final String TAG_VEILED_SONIC = "veiled_sonic_arrow";

    /** Veil duration for a normal Veiled arrow, in ticks. Tunable. */
    public static final int  EFFECT_DURATION_TICKS = 100;       // 5 s @ 20 t/s
    /** Sonic arrow — 3 minutes regardless of charge. */
    public static final int  SONIC_EFFECT_DURATION_TICKS = 180 * 20;
    /** Effect amplifier: charged shot = Veil III (2); normal shot = Veil I (0). Tunable. */
    public static final int  AMPLIFIER_CHARGED = 2;
    public static final int  AMPLIFIER_NORMAL  = 0;

    /** Per-tick velocity retention in water: vanilla vs. the target. */
    private static final double WATER_INERTIA_VANILLA = 0.6;
    /**
     * 0.95 / 0.6 = 1.58333…, the factor applied each tick in water.
     */
    private static final double WATER_INERTIA_TARGET = 0.95;
    /** Ticks an arrow is tracked at most. */
    private static final int MAX_TRACK_TICKS = 300;
    /** Tracking stops once the squared speed falls below this. */
    private static final double STOP_SPEED_SQR = 0.0001;

    /** True if this entity carries the sonic arrow tag. */
    public static boolean isVeiledSonic(Entity e) {
        return e != null && e.m_19880_().contains(TAG_VEILED_SONIC);
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        if (target.m_9236_().m_5776_()) return;
        // This is the direct entity, not the shooter. Hits with no direct entity end here.
        var source = event.getSource().m_7640_();       // the projectile (the arrow)
        if (source == null) return;

        // Sonic arrow — applies END_VEIL III for the sonic duration; the hit damage is left intact.
        if (isVeiledSonic(source)) {
            target.m_147207_(new MobEffectInstance(
                    LifeBeyondModMobEffects.END_VEIL.get(),
                    SONIC_EFFECT_DURATION_TICKS, AMPLIFIER_CHARGED), source);
            return;
        }

        // Normal Veiled Bow arrow — impact effect only; the hit damage is left intact.
        if (!(source instanceof AbstractArrow arrow)) return;
        if (!arrow.m_19880_().contains(TAG_VEILED)) return;

        // TAG_CHARGED only matters on an entity that also carries TAG_VEILED.
        int amp = arrow.m_19880_().contains(TAG_CHARGED) ? AMPLIFIER_CHARGED : AMPLIFIER_NORMAL;

        // Moment of impact: apply the Veil the instant the arrow lands.
        target.m_147207_(new MobEffectInstance(
                LifeBeyondModMobEffects.END_VEIL.get(), EFFECT_DURATION_TICKS, amp), arrow.m_19749_());
    }

    /** Tracks a Veiled arrow each tick for up to MAX_TRACK_TICKS. While it is in water its
     *  velocity is scaled by WATER_INERTIA_TARGET / WATER_INERTIA_VANILLA, so water drag
     *  acts like the target retention instead of vanilla's. Tracking ends once the arrow
     *  is removed, almost at rest or stuck. */
    public static void track(ServerLevel level, AbstractArrow boltOrArrow) {
        // The first check runs one tick after this call, not immediately.
        trackTick(boltOrArrow, 0);
    }

    private static void trackTick(AbstractArrow boltOrArrow, int age) {
        LifeBeyondMod.queueServerWork(1, () -> {
            // Ages run 0 through 300, so there are at most 301 checks.
            if (boltOrArrow.m_213877_() || age > MAX_TRACK_TICKS) return;
            Vec3 v = boltOrArrow.m_20184_();
            if (v.m_82556_() < STOP_SPEED_SQR) return;
            // An arrow stuck in a block keeps its impact velocity but no longer moves, so tracking
            // ends once its position stays the same over a tick.
            if (boltOrArrow.m_20182_().equals(new Vec3(boltOrArrow.f_19790_, boltOrArrow.f_19791_, boltOrArrow.f_19792_))) return;
            // If vanilla keeps 0.6 per tick in water, the net retention is 0.6 × 1.5833 = 0.95.
            // After 10 water ticks the arrow keeps about 0.60 of its speed, against about 0.006
            // without the boost.
            if (boltOrArrow.m_20069_()) {
                // 1.5833... = WATER_INERTIA_TARGET / WATER_INERTIA_VANILLA
                boltOrArrow.m_20256_(v.m_82490_(1.5833333333333333));
                boltOrArrow.f_19864_ = true;                     // sync the boost to clients
            }
            // Requeues every tick. Tracking ends only through the returns above.
            trackTick(boltOrArrow, age + 1);
        });
    }
}
