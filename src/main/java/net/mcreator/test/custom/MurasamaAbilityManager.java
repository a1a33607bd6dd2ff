/*
 * Runs a charged sword ability on the server. startCharge roots the player on the client, starts
 * the item cooldown and, after CHARGE_TICKS, may dash before firing repeated area damage pulses
 * alongside storm particles. Each stage schedules the next through LifeBeyondMod.queueServerWork,
 * so all timing is counted in server ticks. CHARGING and BUFF_UNTIL are static, keyed by player
 * UUID: the event handlers read CHARGING to soften hits during the charge, and the query methods
 * expose both. Kills made with the katana in the main hand are reported to MurasamaKatanaItem.
 */
package net.mcreator.test.custom;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.constellation.ConstellationGate;
import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.mcreator.test.item.MurasamaKatanaItem;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class MurasamaAbilityManager {
    public static final int CHARGE_TICKS = 40;
    /**
     * 3200 ticks, or 160 seconds; it is set when the charge starts, so it already runs during the
     * charge and the attack.
     */
    public static final int COOLDOWN_TICKS = 160 * 20;
    public static final float PITCH_DOWN_THRESHOLD = 50f;
    public static final int DASH_TICKS = 5;
    public static final double DASH_SPEED = 1.4;
    public static final double PHASE_THICKNESS = 1.2;
    public static final double AOE_RADIUS = 10.0;
    public static final int AOE_PULSES = 6;
    public static final int AOE_INTERVAL = 10;
    /**
     * About 36.67 per pulse, so a target that stays in range for all six pulses takes 220 in
     * total.
     */
    public static final float PULSE_DAMAGE = 110f / 3f;
    public static final int PARTICLE_INTERVAL = 2;
    /**
     * 60 ticks of pulses; at one particle every 2 ticks this gives 30 spawns, so the visuals last
     * as long as the pulses.
     */
    public static final int AOE_TOTAL_TICKS = AOE_PULSES * AOE_INTERVAL;
    public static final int PARTICLE_SPAWNS = AOE_TOTAL_TICKS / PARTICLE_INTERVAL;
    public static final int BUFF_TICKS = 10 * 20;

    private static final ResourceLocation SND_CHARGE = new ResourceLocation("life_beyond", "storm_charge");
    private static final ResourceLocation SND_DOWN = new ResourceLocation("life_beyond", "storm_down");

    private static final Set<UUID> CHARGING = new HashSet<>();
    /**
     * Game time at which each player's post-attack buff ends; entries are only overwritten, and
     * isBuffActive treats past times as inactive.
     */
    private static final Map<UUID, Long> BUFF_UNTIL = new HashMap<>();

    public static void startCharge(ServerPlayer player, Item abilityItem) {
        UUID id = player.m_20148_();
        // A second press during the charge, or while the item is on cooldown, does nothing, so
        // timers and cooldown are never started twice.
        if (CHARGING.contains(id)) return;
        if (player.m_36335_().m_41519_(abilityItem)) return;

        CHARGING.add(id);
        player.m_36335_().m_41524_(abilityItem, COOLDOWN_TICKS);
        MurasamaNetwork.sendRoot(player, CHARGE_TICKS);

        playSound(player, SND_CHARGE, 1.0f, 1.0f);
        spawnChargeParticle(player);

        LifeBeyondMod.queueServerWork(CHARGE_TICKS, () -> {
            // Cleared before any early return, so a player who left or died is not kept marked as
            // charging.
            CHARGING.remove(id);
            // The player is looked up again by UUID, so one who left during the charge yields null
            // and the attack is skipped.
            ServerPlayer sp = player.f_8924_.m_6846_().m_11259_(id);
            if (sp == null || sp.m_213877_() || !sp.m_6084_()) return;

            boolean dashed = performDash(sp);
            // After a dash the pulses wait DASH_TICKS so they start where the dash ends; otherwise
            // they start at once.
            int aoeDelay = dashed ? DASH_TICKS : 0;

            LifeBeyondMod.queueServerWork(aoeDelay, () -> {
                aoePulse(sp, AOE_PULSES);
                stormParticleTick(sp, PARTICLE_SPAWNS);
            });
        });
    }

    private static boolean performDash(ServerPlayer sp) {
        // Pitch above 50 degrees means looking steeply down; then there is no dash and the area
        // attack fires in place.
        if (sp.m_146909_() > PITCH_DOWN_THRESHOLD) return false;
        playSound(sp, SND_DOWN, 1.0f, 1.0f);

        Vec3 dir = sp.m_20154_().m_82541_();
        dashTick(sp, dir, DASH_TICKS, null);
        return true;
    }

    /**
     * Reschedules itself once per tick until ticksLeft reaches zero; prevPos is null on the first
     * call, so the stuck check is skipped then.
     */
    private static void dashTick(ServerPlayer sp, Vec3 dir, int ticksLeft, Vec3 prevPos) {
        if (ticksLeft <= 0 || sp.m_213877_() || !sp.m_6084_()) return;

        // Barely moved since the last tick: try to phase through the obstacle.
        if (prevPos != null && sp.m_20182_().m_82557_(prevPos) < 0.04) {
            // A squared distance under 0.04 means under 0.2 blocks moved; the player is then moved
            // 1.2 blocks along dir, but only if a box sized from the player fits there.
            Vec3 beyond = sp.m_20182_().m_82549_(dir.m_82490_(PHASE_THICKNESS));
            if (canStandAt(sp, beyond)) {
                sp.f_8906_.m_9774_(beyond.f_82479_, beyond.f_82480_, beyond.f_82481_, sp.m_146908_(), sp.m_146909_());
            }
        }

        // Velocity is set, not added, on every tick, so the speed returns to 1.4 along dir at each
        // step.
        sp.m_20256_(dir.m_82490_(DASH_SPEED));
        sp.f_19864_ = true;
        sp.f_19789_ = 0;
        sp.f_19812_ = true;

        // Compared on the next tick to tell whether the player actually moved.
        Vec3 now = sp.m_20182_();
        LifeBeyondMod.queueServerWork(1, () -> dashTick(sp, dir, ticksLeft - 1, now));
    }

    private static boolean canStandAt(ServerPlayer sp, Vec3 feet) {
        AABB box = sp.m_6972_(sp.m_20089_()).m_20384_(feet.f_82479_, feet.f_82480_, feet.f_82481_);
        return sp.m_9236_().m_45756_(sp, box);
    }

    private static void aoePulse(ServerPlayer sp, int pulsesLeft) {
        if (sp.m_213877_() || !sp.m_6084_()) return;

        // The hitbox grown by 10 on every side; the distance check below trims its corners to a
        // 10-block sphere.
        AABB box = sp.m_20191_().m_82400_(AOE_RADIUS);
        for (LivingEntity e : sp.m_9236_().m_6443_(LivingEntity.class, box,
                x -> x != sp && x.m_6084_())) {
            if (sp.m_20182_().m_82554_(e.m_20182_()) <= AOE_RADIUS) {
                dealPulseDamage(e, PULSE_DAMAGE);
            }
        }

        // With 6, pulses land at delays 0, 10, 20, 30, 40 and 50 ticks; the call with 1 left
        // grants the buff instead of rescheduling.
        if (pulsesLeft - 1 > 0) {
            LifeBeyondMod.queueServerWork(AOE_INTERVAL, () -> aoePulse(sp, pulsesLeft - 1));
        } else {
            // The buff lasts 200 ticks after the last pulse, measured in the level's game time.
            BUFF_UNTIL.put(sp.m_20148_(), sp.m_9236_().m_46467_() + BUFF_TICKS);
        }
    }

    private static void dealPulseDamage(LivingEntity target, float amount) {
        target.f_19802_ = 0;
        target.m_6469_(pulseSource(target.m_9236_()), amount);
    }

    private static DamageSource pulseSource(Level level) {
        Holder<DamageType> holder =
                level.m_9598_()
                        .m_175515_(Registries.f_268580_)
                        .m_246971_(DamageTypes.f_268566_);
        // The source carries only a damage type from the level's registry, with no attacking
        // entity.
        return new DamageSource(holder);
    }

    private static void stormParticleTick(ServerPlayer sp, int spawnsLeft) {
        if (spawnsLeft <= 0 || sp.m_213877_() || !sp.m_6084_()) return;

        spawnStormParticle(sp);

        LifeBeyondMod.queueServerWork(PARTICLE_INTERVAL, () ->
                stormParticleTick(sp, spawnsLeft - 1));
    }

    private static void spawnStormParticle(ServerPlayer sp) {
        if (!(sp.m_9236_() instanceof ServerLevel sl)) return;

        double cx = sp.m_20185_();
        // The storm particle is centred at half the player's height; the charge particle sits just
        // above the feet.
        double cy = sp.m_20186_() + sp.m_20206_() * 0.5;
        double cz = sp.m_20189_();

        SimpleParticleType type = LifeBeyondModParticleTypes.BLOOD_STORM.get();
        sl.m_8767_(type, cx, cy, cz, 1, 0, 0, 0, 0.0);
    }

    private static void spawnChargeParticle(ServerPlayer sp) {
        if (!(sp.m_9236_() instanceof ServerLevel sl)) return;

        double cx = sp.m_20185_();
        double cy = sp.m_20186_() + 0.05;
        double cz = sp.m_20189_();

        SimpleParticleType type = LifeBeyondModParticleTypes.CHARGE_UP.get();
        sl.m_8767_(type, cx, cy, cz, 1, 0, 0, 0, 0.0);
    }

    private static void playSound(ServerPlayer sp, ResourceLocation id, float volume, float pitch) {
        SoundEvent ev = ForgeRegistries.SOUND_EVENTS.getValue(id);
        if (ev != null) {
            // A null player sends the sound to everyone nearby, the user included; an unregistered
            // sound id is skipped silently.
            sp.m_9236_().m_6263_(null, sp.m_20185_(), sp.m_20186_(), sp.m_20189_(), ev, SoundSource.PLAYERS, volume, pitch);
        }
    }

    public static boolean isCharging(Player player) {
        return CHARGING.contains(player.m_20148_());
    }

    public static boolean isBuffActive(Player player) {
        Long until = BUFF_UNTIL.get(player.m_20148_());
        return until != null && player.m_9236_().m_46467_() < until;
    }

    /**
     * These handlers are not static, so they fire only if an instance is registered on the event
     * bus; HIGH priority lets normal listeners see the reduced amount.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player player && isCharging(player)) {
            // Damage taken while charging is cut to 20%, e.g. 10 becomes 2.
            event.setAmount(event.getAmount() * 0.2f);
        }
    }

    @SubscribeEvent
    public void onKnockback(LivingKnockBackEvent event) {
        if (event.getEntity() instanceof Player player && isCharging(player)) {
            event.setStrength(0f);
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        // Deaths seen on the client side are ignored, so each kill is recorded by the server only.
        if (player.m_9236_().m_5776_()) return;
        ItemStack main = player.m_21205_();
        if (!(main.m_41720_() instanceof MurasamaKatanaItem)) return;
        if (!ConstellationGate.canUse(player, main)) return;
        MurasamaKatanaItem.registerKill(main, player.m_9236_().m_46467_());
    }
}
