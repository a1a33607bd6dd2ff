package net.mcreator.test.custom;

import java.util.List;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.mcreator.test.network.OpenUltimateChoiceMessage;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Routes the single ULTIMATE key to one of two Slayer skills.
 * The player picks which skill answers the key; sneak + key opens the picker on the
 * client with the status of each skill and the current choice.
 *
 * SETTINGS (tune here):
 *  - READY / REASON_* / SKILL_* indices feed the picker's box states.
 *  - ALL_SKILLS is the list of every ultimate handled here; statusOf() decides
 *    locked/cooldown/available, the passive reads it to pick which to auto-fire.
 *  - PASSIVE_* / NBT_CHOICE / SKILL_NONE belong to the low-health passive.
 *  - GAUNTLET_* / STAKE_* / FAN_* / *_COOLDOWN / TENGOU_* / ARROW_TRACK_* are the
 *    Onslaught Stake and Raven Storm tunables.
 */
@Mod.EventBusSubscriber(modid = "life_beyond", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class UltimateSkillHandler {

    // --- Status / indices (also feed the picker's box states) ---
    public static final int SKILL_ONSLAUGHT_STAKE = 0;
    public static final int SKILL_RAVEN_STORM = 1;

    public static final int READY = 0;                // available — box selectable
    public static final int REASON_NOT_WORN = 1;      // piece not equipped — box locked
    public static final int REASON_COOLDOWN = 2;      // item cooldown — box blocked
    public static final int REASON_HEALTH = 3;        // never returned by statusOf
    public static final int SKILL_NONE = -1;

    /** Every ultimate this hub handles. The conflict report, choice check and passive
     *  iterate this — add new skills here so they are all covered. */
    public static final int[] ALL_SKILLS = {
            SKILL_ONSLAUGHT_STAKE, SKILL_RAVEN_STORM
    };

    // --- Low-health passive ("Auto-fire when hit below half-health"). ---
    /** Master switch for the passive. */
    private static final boolean PASSIVE_ENABLED = true;
    /** Trip point — passive fires only when health at or below this fraction of max AFTER the hit. */
    private static final float PASSIVE_HEALTH_RATIO = 0.5f;
    /** Whether the passive needs a stored choice. */
    private static final boolean PASSIVE_REQUIRES_CHOICE = true;
    /** Per-player choice lives in player.getPersistentData()["PlayerPersisted"]["life_beyond_ultimate_choice"]. */
    private static final String NBT_CHOICE = "life_beyond_ultimate_choice";
    /** Reentrancy flag — skills fired by the passive deal damage, which posts LivingDamageEvent
     * again; without this we could loop. Static is fine (single-tick dispatch on the server thread). */
    private static boolean firing = false;

    /* ── Onslaught Stake (Wylder Gauntlet) tunables ── */
    private static final int GAUNTLET_COOLDOWN = 1200;      // 60s @ 20 t/s
    private static final float STAKE_DAMAGE = 25f;          // direct-hit damage (vanilla base arrow is 2)
    private static final float STAKE_SPEED = 7f;            // vanilla full-charge arrow is 3
    private static final int STAKE_FIRE_SECONDS = 100;      // tunable: seconds the stake itself burns (0 = off)
    private static final int FAN_RAYS = 11;                 // tunable: rays across the back fan
    private static final double FAN_SPREAD_DEG = 55;        // tunable: fan half-angle each side of the back axis
    private static final int FRONT_RING_POINTS = 40;        // tunable: front ring density
    private static final double FRONT_RING_DIST = 2.5;      // tunable: blocks in front of player
    private static final int ARROW_TRACK_MAX_TICKS = 120;   // tunable: max ticks to track a stray stake
    /**
     * 0.6 squared is about 0.77 blocks per tick. A stake launched at 7 drops below this only after
     * hitting something or being slowed hard.
     */
    private static final double STOP_SPEED_SQR = 0.6;       // stake counts as "stopped" below this squared speed
    private static final int IMPACT_RING_POINTS = 36;       // tunable: impact burst ring density

    /* ── Raven Storm (Tengou Fan) tunables ── */
    private static final int TENGOU_COOLDOWN = 2400;        // 120s @ 20 t/s
    private static final boolean TENGOU_REQUIRE_LOW_HEALTH = false;   // tunable: gate Raven Storm on near-death health
    private static final float TENGOU_HEALTH_THRESHOLD = 10f;         // tunable: max health to allow the storm
    /**
     * Wave w uses TENGOU_RADII[w] and TENGOU_STRIKES[w]. A shorter strikes array throws
     * ArrayIndexOutOfBoundsException, and extra strikes entries are ignored.
     */
    private static final double[] TENGOU_RADII = {0, 3.0, 4.0};    // tunable: 0 = single strike on the player; ring radii in blocks
    /**
     * With these values there are 1 + 12 + 16 = 29 strikes, at ticks 0, 20 and 40.
     */
    private static final int[] TENGOU_STRIKES = {1, 12, 16};      // tunable: strikes per wave (must match radii length)
    private static final int TENGOU_WAVE_DELAY = 20;              // tunable: ticks between waves
    // tunable: height above the strike point where the bolt particle appears (blocks)
    private static final double TENGOU_THUNDER_LIFT = 0;
    /**
     * Applied within 1 block horizontally of a strike.
     */
    private static final float TENGOU_CENTER_DAMAGE = 35f;
    /**
     * Applied from past 1 block out to 3 blocks horizontally.
     */
    private static final float TENGOU_AOE_DAMAGE = 10f;

    /** ULTIMATE key entry point. Sneak opens the picker; otherwise the chosen skill fires,
     *  or a conflict report is shown when no skill has been chosen yet. */
    public static void onUltimateKey(ServerPlayer sp) {
        // Returns before any choice is read or any skill fires, so the choice NBT is never touched
        // for a null player or on the side this guard rejects.
        if (sp == null || sp.m_9236_().m_5776_()) return;
        if (sp.m_6144_()) {        // sneak + R forces the picker open
            openSettings(sp);
            return;
        }
        // The order matters. Without a choice the key only shows the conflict report. Next comes
        // the equip check with its own message. Cooldown is left to activate(), which checks
        // status again.
        int choice = getChoice(sp);
        if (choice == SKILL_NONE) {
            reportConflict(sp);
            return;
        }
        if (statusOf(sp, choice) == REASON_NOT_WORN) {
            sp.m_5661_(Component.m_237113_(skillName(choice) + " is not equipped")
                    .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC), true);
            return;
        }
        activate(sp, choice);
    }

    /** Open the picker on the client. Packed with fresh status + current choice. */
    public static void openSettings(ServerPlayer sp) {
        if (sp == null || sp.m_9236_().m_5776_()) return;
        // Argument order is stake status, storm status, then choice. Status is computed fresh on
        // every open, so the picker shows cooldowns as of this moment.
        LifeBeyondMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp),
                new OpenUltimateChoiceMessage(statusOf(sp, SKILL_ONSLAUGHT_STAKE), statusOf(sp, SKILL_RAVEN_STORM), getChoice(sp)));
    }

    /** Telegraph a skill conflict in chat — shown when no choice is set but a skill piece is worn. */
    private static void reportConflict(ServerPlayer sp) {
        boolean anyWorn = false;
        // Any worn piece counts, including one on cooldown. Only REASON_NOT_WORN is excluded.
        for (int s : ALL_SKILLS) if (statusOf(sp, s) != REASON_NOT_WORN) anyWorn = true;
        if (!anyWorn) return;          // nothing equipped — stay quiet, not a conflict
        sp.m_5661_(Component.m_237113_("Skill Conflict")
                .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD), false);
        for (int s : ALL_SKILLS) {
            if (statusOf(sp, s) == REASON_NOT_WORN) continue;
            sp.m_5661_(Component.m_237113_("  " + skillName(s) + " — unattuned")
                    .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC), false);
        }
        sp.m_5661_(Component.m_237113_("Sneak + R to choose which one answers")
                .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC), false);
    }

    /** Low-health passive: when a hit leaves the player at or below the trip point, every
     *  ready ultimate other than the chosen one fires automatically. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDamage(LivingDamageEvent event) {
        // Set only while fire() is on the stack. Damage dealt by a passive-fired skill re-enters
        // this handler and is ignored, so it cannot trip the passive again.
        if (firing) return;
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        if (sp.m_9236_().m_5776_()) return;
        // With a max health of 20 and a ratio of 0.5, the trip point is 10. A 6-point hit at 15
        // health leaves 9 and trips it; the same hit at 17 leaves 11 and does not.
        float after = sp.m_21223_() - event.getAmount();
        if (after > sp.m_21233_() * PASSIVE_HEALTH_RATIO) return;
        int choice = getChoice(sp);
        // Without a stored choice the passive never fires.
        if (choice == SKILL_NONE) return;
        firing = true;
        try {
            for (int s : ALL_SKILLS) {
                // The chosen skill is skipped and stays reserved for the key. With two skills, at
                // most one fires per trip. Its cooldown, set in fire(), then keeps it out of later
                // trips until it recharges.
                if (s != choice && statusOf(sp, s) == READY) {
                    fire(sp, s);
                    sp.m_5661_(Component.m_237113_(skillName(s) + " awakens")
                            .m_130944_(ChatFormatting.GOLD, ChatFormatting.ITALIC), true);
                }
            }
        } finally {
            // Cleared in finally, so an exception inside a skill cannot leave the passive disabled
            // for the rest of the session.
            firing = false;
        }
    }

    /** Run one ultimate on demand, or tell the player why it can't fire. */
    public static void activate(ServerPlayer sp, int skill) {
        int status = statusOf(sp, skill);
        if (status != READY) {
            sp.m_5661_(reasonText(status), true);
            return;
        }
        fire(sp, skill);
    }

    /** Shared skill-fire path. Used by the manual button AND the low-health passive. */
    private static void fire(ServerPlayer sp, int skill) {
        // An id matching neither skill does nothing and sets no cooldown.
        if (skill == SKILL_ONSLAUGHT_STAKE) {
            onslaughtStake(sp);
            // The cooldown is put on the item itself, and statusOf() reads that same item, so this
            // line is what blocks a second cast.
            sp.m_36335_().m_41524_(gauntlet(), GAUNTLET_COOLDOWN);
        } else if (skill == SKILL_RAVEN_STORM) {
            ravenStorm(sp);
            sp.m_36335_().m_41524_(fan(), TENGOU_COOLDOWN);
        }
    }

    /** Per-player choice stored in player.getPersistentData()["PlayerPersisted"][NBT_CHOICE]. */
    private static CompoundTag persisted(Player p) {
        // Creates the sub-tag on first access, so getChoice() also writes an empty
        // "PlayerPersisted" tag for a player who never chose.
        CompoundTag root = p.getPersistentData();
        if (!root.m_128441_("PlayerPersisted"))
            root.m_128365_("PlayerPersisted", new CompoundTag());
        return root.m_128469_("PlayerPersisted");
    }

    /** Current ultimate choice for this player — SKILL_NONE if unset. */
    public static int getChoice(Player p) {
        CompoundTag tag = persisted(p);
        return tag.m_128441_(NBT_CHOICE) ? tag.m_128451_(NBT_CHOICE) : SKILL_NONE;
    }

    /** Store the player's ultimate choice. Rejected if the skill is unknown or its piece isn't worn. */
    public static void setChoice(ServerPlayer sp, int skill) {
        if (sp == null || sp.m_9236_().m_5776_()) return;
        boolean known = false;
        // Unknown ids are dropped silently, with no chat message.
        for (int s : ALL_SKILLS) if (s == skill) known = true;
        if (!known) return;
        // Only the equip gate is checked, so a skill on cooldown can still be chosen.
        if (statusOf(sp, skill) == REASON_NOT_WORN) {
            sp.m_5661_(Component.m_237113_(skillName(skill) + " is not equipped")
                    .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC), true);
            return;
        }
        persisted(sp).m_128405_(NBT_CHOICE, skill);
        sp.m_5661_(Component.m_237113_(skillName(skill) + " is now your Ultimate")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.ITALIC), true);
    }

    /** Clear the stored choice. */
    public static void clearChoice(Player p) {
        // With no choice left, the key falls back to the conflict report and the passive stops
        // firing.
        persisted(p).m_128473_(NBT_CHOICE);
    }

    public static String skillName(int skill) {
        // Every value other than SKILL_ONSLAUGHT_STAKE names Raven Storm, SKILL_NONE included.
        return skill == SKILL_ONSLAUGHT_STAKE ? "Onslaught Stake" : "Raven Storm";
    }

    /** Why a skill isn't ready (equip gates first, then cooldown); READY = clear to fire. */
    public static int statusOf(ServerPlayer sp, int skill) {
        // Same mapping as skillName(): any id other than 0 resolves to the fan.
        Item gear = skill == SKILL_ONSLAUGHT_STAKE ? gauntlet() : fan();
        if (!worn(sp, gear)) return REASON_NOT_WORN;
        // The cooldown belongs to the item, not the skill, so anything else that puts a cooldown
        // on this item blocks the skill too.
        if (sp.m_36335_().m_41519_(gear)) return REASON_COOLDOWN;
        return READY;
    }

    private static Component reasonText(int status) {
        return switch (status) {
            case REASON_NOT_WORN -> Component.m_237113_("Unable to Perform").m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC);
            case REASON_COOLDOWN -> Component.m_237113_("Still recharging").m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC); // still recharging
            case REASON_HEALTH -> Component.m_237113_("Only when death is near").m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC); // ultimate used only near death
            // READY never reaches here from activate(). Any other unmatched status gives an empty
            // message.
            default -> Component.m_237119_();
        };
    }

    /** Onslaught Stake: a fast, heavy, burning arrow fired from eye height along the look
     * line, with a particle fan behind the player, a ring in front, a trail while in
     * flight and a burst where it stops. */
    private static void onslaughtStake(ServerPlayer sp) {
        Level level = sp.m_9236_();
        if (!(level instanceof ServerLevel sl)) return;
        Vec3 look = sp.m_20154_();

        AbstractArrow stake = new Arrow(EntityType.f_20548_, level);
        stake.m_5602_(sp);
        stake.m_36781_(STAKE_DAMAGE);
        stake.m_36735_(0);
        stake.m_20254_(STAKE_FIRE_SECONDS);   // tunable (top): a burning stake ignites what it hits
        // Fields are set before the stake is added to the level, so it enters the world already
        // burning and moving.
        stake.m_6034_(sp.m_20185_(), sp.m_20188_() - 0.1, sp.m_20189_());
        stake.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, STAKE_SPEED, 0f);   // zero inaccuracy = true look line
        level.m_7967_(stake);

        spawnFanBehind(sl, sp);
        spawnFrontRing(sl, sp);
        // The first check runs now. A fresh stake at speed 7 has squared speed 49, far above
        // STOP_SPEED_SQR, so a trail is always drawn on the firing tick.
        trackArrow(stake, 0);

        // throwing sound
        playAt(level, sp.m_20185_(), sp.m_20186_(), sp.m_20189_(),
                "iron-stake", SoundSource.AMBIENT, 10.0F, 1.0F);
    }

    /** Ray fan opposite the player's look direction. */
    private static void spawnFanBehind(ServerLevel sl, Entity sp) {
        Vec3 look = sp.m_20154_();
        Vec3 back = new Vec3(-look.f_82479_, 0, -look.f_82481_);     // horizontal opposite of look
        // Looking straight up or down leaves almost no horizontal component. Falling back to -Z
        // gives the fan a defined center.
        if (back.m_82556_() < 1.0E-4) back = new Vec3(0, 0, -1);
        back = back.m_82541_();
        // Takes atan2(z, x), so the cos/sin pair in the loop maps back to x and z.
        double baseAngle = Math.atan2(back.f_82481_, back.f_82479_); // fan center as XZ angle
        double spread = Math.toRadians(FAN_SPREAD_DEG);
        double cx = sp.m_20185_(), cy = sp.m_20186_() + 0.1, cz = sp.m_20189_();

        for (int i = 0; i < FAN_RAYS; i++) {
            // FAN_RAYS must be at least 2. With 1, this is 0/0.0 and yields NaN. With 11 rays and
            // 55° each side, rays fall every 11° from -55° to +55°.
            double frac = i / (double) (FAN_RAYS - 1);             // 0..1 across the fan
            double ang = baseAngle - spread + frac * (2 * spread);
            double dx = Math.cos(ang), dz = Math.sin(ang);

            // count 0: (dx, dy, dz) is the travel direction, the last value its speed
            sl.m_8767_(ParticleTypes.f_123777_, cx, cy, cz, 0, dx, 0.1, dz, 0.18);
            // A second, higher and faster particle per ray gives the fan an outer layer.
            sl.m_8767_(ParticleTypes.f_123777_, cx, cy, cz, 0, dx, 0.18, dz, 0.32);
        }
    }

    /** Particle ring in a plane perpendicular to the look direction, in front of the player. */
    private static void spawnFrontRing(ServerLevel sl, Entity sp) {
        Vec3 look = sp.m_20154_().m_82541_();
        Vec3 eye = new Vec3(sp.m_20185_(), sp.m_20188_(), sp.m_20189_());
        Vec3 center = eye.m_82549_(look.m_82490_(FRONT_RING_DIST));
        Vec3[] basis = basisFromNormal(look);
        Vec3 right = basis[0];
        Vec3 up = basis[1];
        double speed = 0.18;                                       // outward drift so it reads as a ring

        for (int i = 0; i < FRONT_RING_POINTS; i++) {
            // 40 points gives one particle every 9°.
            double angle = (Math.PI * 2 * i) / FRONT_RING_POINTS;
            Vec3 dir = right.m_82490_(Math.cos(angle)).m_82549_(up.m_82490_(Math.sin(angle)));
            sl.m_8767_(ParticleTypes.f_123744_, center.f_82479_, center.f_82480_, center.f_82481_, 0, dir.f_82479_, dir.f_82480_, dir.f_82481_, speed);
            sl.m_8767_(ParticleTypes.f_123777_, center.f_82479_, center.f_82480_, center.f_82481_, 0, dir.f_82479_, dir.f_82480_, dir.f_82481_, speed);
        }
    }

    /** In-flight trail marker at the arrow's position. */
    private static void spawnTrail(ServerLevel sl, double ax, double ay, double az) {
        // Count 2 here: the three 0.05 values are a random scatter box, not a direction.
        sl.m_8767_(ParticleTypes.f_123777_, ax, ay, az, 2, 0.05, 0.05, 0.05, 0.0);
        sl.m_8767_(ParticleTypes.f_123744_, ax, ay, az, 2, 0.05, 0.05, 0.05, 0.0);
    }

    /** Impact burst: center poof plus a ring facing the direction of flight. */
    private static void spawnImpact(ServerLevel sl, double ax, double ay, double az, Vec3 travelDir) {
        sl.m_8767_(ParticleTypes.f_123777_, ax, ay, az, 70, 0.3, 0.3, 0.3, 0.02);
        
        // A zero travel vector cannot be normalized, so the ring falls back to facing up.
        Vec3 n = travelDir.m_82556_() < 1.0E-6 ? new Vec3(0, 1, 0) : travelDir.m_82541_();
        Vec3[] basis = basisFromNormal(n);
        Vec3 right = basis[0];
        Vec3 up = basis[1];
        double speed = 0.35;
        
        for (int i = 0; i < IMPACT_RING_POINTS; i++) {
            // 36 points gives one particle every 10°.
            double angle = (Math.PI * 2 * i) / IMPACT_RING_POINTS;
            Vec3 dir = right.m_82490_(Math.cos(angle)).m_82549_(up.m_82490_(Math.sin(angle)));
            sl.m_8767_(ParticleTypes.f_123744_, ax, ay, az, 0, dir.f_82479_, dir.f_82480_, dir.f_82481_, speed);
        }
    }

    /** Tracks a stake each tick while it flies: trail until it stops; on despawn, stall or
     *  timeout, the impact burst crowns the landing spot. */
    private static void trackArrow(AbstractArrow arrow, int ticks) {
        if (!(arrow.m_9236_() instanceof ServerLevel sl)) return;
        // A stake stuck in a block keeps its impact velocity but stays where it is over a tick, so
        // that counts as stalled too and gets its burst.
        boolean stalled = arrow.m_20184_().m_82556_() < STOP_SPEED_SQR
                || arrow.m_20182_().equals(new Vec3(arrow.f_19790_, arrow.f_19791_, arrow.f_19792_));
        // Ticks run 0 through 120, so a stake gets at most 121 trail ticks, about 6 s. Each step
        // is queued one tick later rather than nested.
        if (arrow.m_6084_() && !stalled && ticks <= ARROW_TRACK_MAX_TICKS) {
            spawnTrail(sl, arrow.m_20185_(), arrow.m_20186_(), arrow.m_20189_());
            LifeBeyondMod.queueServerWork(1, () -> trackArrow(arrow, ticks + 1));
        } else {
            Vec3 dir = arrow.m_20184_();
            if (dir.m_82556_() < 1.0E-6) dir = arrow.m_20154_();  // no motion: orient the ring by the arrow's facing
            spawnImpact(sl, arrow.m_20185_(), arrow.m_20186_(), arrow.m_20189_(), dir);
        }
    }

    /** Orthonormal {right, up} basis perpendicular to normal n (shared ring-plane orientation). */
    private static Vec3[] basisFromNormal(Vec3 n) {
        n = n.m_82541_();
        // The reference axis must not be near-parallel to n, or the cross product would be near
        // zero. Near-vertical normals switch to +X.
        Vec3 ref = Math.abs(n.f_82480_) < 0.99 ? new Vec3(0, 1, 0) : new Vec3(1, 0, 0);
        Vec3 right = n.m_82537_(ref).m_82541_();
        Vec3 up = right.m_82537_(n).m_82541_();
        return new Vec3[]{right, up};
    }

    /** Raven Storm (Tengou Fan): waves of lightning strikes in widening rings around the
     *  player's position, one wave every TENGOU_WAVE_DELAY ticks. */
    private static void ravenStorm(ServerPlayer sp) {
        if (!(sp.m_9236_() instanceof ServerLevel sl)) return;

        // The center and caster are captured at cast time. Delayed waves land around this spot
        // even if the player moves, and they still spare the caster.
        double x = sp.m_20185_(), y = sp.m_20186_(), z = sp.m_20189_();
        for (int w = 0; w < TENGOU_RADII.length; w++) {
            final double radius = TENGOU_RADII[w];
            final int strikes = TENGOU_STRIKES[w];
            if (w == 0) {      // immediate
                runWave(sl, x, y, z, radius, strikes, sp);
            } else {           // staggered later waves
                // With a 20-tick delay, wave 1 lands at tick 20 and wave 2 at tick 40.
                LifeBeyondMod.queueServerWork(w * TENGOU_WAVE_DELAY,
                        () -> runWave(sl, x, y, z, radius, strikes, sp));
            }
        }
    }

    /** One wave: thunder_fall sound at the center, then a strike ring of the given radius. */
    private static void runWave(ServerLevel sl, double x, double y, double z,
                                double radius, int strikes, ServerPlayer sp) {
        playAt(sl, x, y, z, "thunder_fall",
                SoundSource.VOICE, 4.0F, 1.0F);   // volume/pitch tunables
        for (int i = 0; i < strikes; i++) {
            // Evenly spaced: 12 strikes sit 30° apart and 16 sit 22.5° apart. Radius 0 with one
            // strike puts it at the center.
            double angle = (2 * Math.PI / strikes) * i;
            strike(sl, x + Math.cos(angle) * radius, y, z + Math.sin(angle) * radius, sp);
        }
    }

    /** One strike at (px,py,pz): a visual bolt (particles only — no real lightning entity)
     *  plus AoE damage — heavy at the impact point, lighter in the splash radius; the
     *  source entity is never hurt. */
    private static void strike(ServerLevel sl, double px, double py, double pz, Entity sp) {
        // the bolt: WHITE_THUNDER at the strike point, then the "thundering" particle higher up
        sl.m_8767_(LifeBeyondModParticleTypes.WHITE_THUNDER.get(),
                px, py + TENGOU_THUNDER_LIFT, pz, 1, 0.0, 0.0, 0.0, 0.0);
        // Looked up on every strike. If the type is missing or not a SimpleParticleType, the sky
        // particle is skipped without error.
        ParticleType<?> skyType = ForgeRegistries.PARTICLE_TYPES.getValue(
                new ResourceLocation("life_beyond", "thundering"));
        if (skyType instanceof SimpleParticleType skySimple)
            sl.m_8767_(skySimple, px, py + 5, pz, 1, 0.0, 0.0, 0.0, 0.0);
        // particle burst at the detonation
        sl.m_8767_(ParticleTypes.f_175830_, px, py + 0.5, pz, 30, 0.4, 0.4, 0.4, 0.15);
        sl.m_8767_(ParticleTypes.f_123815_, px, py + 0.3, pz, 20, 0.6, 0.3, 0.6, 0.1);

        // lightning damage to living entities within a 3-block box, split by horizontal distance
        DamageSource dmg = sl.m_269111_().m_269548_();
        // Each strike queries its own box. An entity near several strikes of one wave is passed to
        // damage once per strike.
        List<LivingEntity> hit = sl.m_6443_(LivingEntity.class,
                new AABB(px - 3, py - 3, pz - 3, px + 3, py + 3, pz + 3),
                e -> e != sp && e.m_6084_());
        for (LivingEntity e : hit) {
            // Only horizontal distance decides the tier. Height only has to fall within the ±3
            // box. An offset of (2, 2) gives d2 = 8, so 10 damage; an offset of (3, 3) is inside
            // the box but has d2 = 18, so no damage.
            double d2 = (e.m_20185_() - px) * (e.m_20185_() - px) + (e.m_20189_() - pz) * (e.m_20189_() - pz);
            if (d2 <= 1.0) e.m_6469_(dmg, TENGOU_CENTER_DAMAGE);
            else if (d2 <= 9.0) e.m_6469_(dmg, TENGOU_AOE_DAMAGE);
        }
    }

    private static Item gauntlet() {
        return LifeBeyondModItems.WYLDER_GAUNTLET.get();
    }
    private static Item fan() {
        return LifeBeyondModItems.TENGOU_FAN.get();
    }

    /** True if the player is wearing that item in a Curios slot. */
    private static boolean worn(ServerPlayer sp, Item item) {
        // With no Curios inventory present, this reports the item as not worn.
        return CuriosApi.getCuriosInventory(sp)
                .map(h -> h.findFirstCurio(item).isPresent())
                .orElse(false);
    }

    /** Plays a registered sound for ALL players nearby (server-relayed). */
    private static void playAt(Level level, double x, double y, double z, String path,
                               SoundSource src, float vol, float pitch) {
        SoundEvent ev = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond", path));
        // An unregistered sound path plays nothing and does not fail.
        if (ev != null)
            level.m_5594_(null, BlockPos.m_274561_(x, y, z), ev, src, vol, pitch);
    }
}
