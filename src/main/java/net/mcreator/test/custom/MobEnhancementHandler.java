/*
 * Adds extra behaviour to vanilla mobs by reacting to Forge entity events. Join events replace the
 * goals of ghasts and evokers. The tick event runs a warden stealth-and-dash state machine kept in
 * the warden's persistent data. Attack, hurt and death events are routed by registry id (from
 * idOf) to per-mob effects. Delayed or repeating work goes through LifeBeyondMod.queueServerWork:
 * web removal, phantom lift steps, fang and arrow rings, and the lift cooldown reset. Per-entity
 * flags and counters share state across calls through the persistent-data keys named by the NBT_
 * constants.
 */
package net.mcreator.test.custom;

import java.util.Optional;
import java.util.Set;

import net.mcreator.test.CustomEvokerSpellGoal;
import net.mcreator.test.CustomGhastShootGoal;
import net.mcreator.test.EvokerTeleportGoal;
import net.mcreator.test.LifeBeyondMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * All handlers are static and keep no fields of their own between events. Any state that must
 * outlive one call is written to the entity's persistent data, or captured in a queued lambda.
 */
@Mod.EventBusSubscriber(modid = "life_beyond")
public class MobEnhancementHandler {
    private static final String ID_CREEPER = "minecraft:creeper";
    private static final String ID_ENDERMAN = "minecraft:enderman";
    private static final String ID_PHANTOM = "minecraft:phantom";
    private static final String ID_BLAZE = "minecraft:blaze";
    private static final String ID_PLAYER = "minecraft:player";
    /**
     * Ids are full "namespace:path" strings, the same form idOf returns, so spiders and cave
     * spiders share one bite handler.
     */
    private static final Set<String> SPIDER_IDS = Set.of("minecraft:spider", "minecraft:cave_spider");
    /**
     * The evoker is in the death set but not in the attack set below, so evokers can leave fangs
     * when they die but never curse on a hit.
     */
    private static final Set<String> ILLAGER_DEATH_IDS =
            Set.of("minecraft:evoker", "minecraft:vindicator", "minecraft:pillager", "minecraft:illusioner", "minecraft:witch");
    private static final Set<String> ILLAGER_ATTACK_IDS =
            Set.of("minecraft:vindicator", "minecraft:pillager", "minecraft:illusioner", "minecraft:witch");
    private static final String FUEGO_VEREDICTO_NAME = "Fuego Veredicto";
    private static final String NBT_IS_VEREDICTO = "IsVeredicto";
    private static final double CREEPER_CHANCE = 0.15;
    private static final float CREEPER_BONUS_DAMAGE = 10f;
    private static final int CREEPER_BLINDNESS_TICKS = 60;
    private static final int CREEPER_BLINDNESS_AMPLIFIER = 1;
    private static final double ENDERMAN_DISARM_CHANCE = 0.25;
    private static final int ENDERMAN_DARKNESS_TICKS = 60;
    private static final int ENDERMAN_DARKNESS_AMPLIFIER = 1;
    private static final double ENDERMAN_RECOIL_CHANCE = 0.5;
    private static final double ENDERMAN_RECOIL_FORCE = 1.0;
    private static final int SPIDER_POISON_TICKS = 100;
    private static final int SPIDER_POISON_AMPLIFIER = 0;
    private static final double SPIDER_WEB_CHANCE = 0.25;
    private static final int SPIDER_WEB_DURATION = 60;
    private static final int PHANTOM_LIFT_TICKS = 60;
    private static final double PHANTOM_LIFT_SPEED = 0.3;
    private static final int PHANTOM_COOLDOWN_TICKS = 60;
    private static final String NBT_PHANTOM_LIFT = "PhantomLift";
    private static final double FANGS_CHANCE = 0.5;
    private static final int FANGS_RINGS = 4;
    private static final int FANGS_RING_DELAY = 2;
    private static final double ILLAGER_CURSE_CHANCE = 0.10;
    private static final int ILLAGER_DARKNESS_TICKS = 80;
    private static final int ILLAGER_DARKNESS_AMPLIFIER = 2;
    private static final int ILLAGER_WEAKNESS_TICKS = 100;
    private static final int ILLAGER_WEAKNESS_AMPLIFIER = 0;
    private static final int ARROW_RINGS = 3;
    private static final int ARROW_RING_DELAY = 5;
    private static final int ARROW_SPAWN_HEIGHT = 4;
    /**
     * There are eight unit offsets, four along the axes and four diagonal, and each ring
     * multiplies them by its number. For example, ring 3 gives points 3 blocks out along each axis
     * and corners at (±3, ±3), about 4.24 blocks away.
     */
    private static final int[][] RING_DIRECTIONS = {
            {0, 1}, {0, -1}, {1, 0}, {-1, 0},
            {1, 1}, {1, -1}, {-1, 1}, {-1, -1}
    };
    private static final double BLAZE_DEATH_CHANCE = 0.10;
    private static final float BLAZE_EXPLOSION_POWER = 4.0f;
    private static final int BLAZE_BURN_SECONDS = 7;
    private static final double GHAST_MAX_HEALTH = 40.0;
    /**
     * Holds the number of revives already used, not the number left. It is compared against the
     * allowed maximum and raised by one per revive.
     */
    private static final String NBT_EVOKER_LIVES = "life_beyond_totem_lives";
    private static final int EVOKER_MAX_REVIVES = 1;
    private static final int EVOKER_OMEN_MAX_REVIVES = 2;
    private static final String OMEN_LEADER_NAME = "Omen Leader";
    private static final int EVOKER_REGEN_TICKS = 200;
    private static final int EVOKER_REGEN_AMPLIFIER = 1;
    private static final int EVOKER_RESIST_TICKS = 40;
    private static final int EVOKER_RESIST_AMPLIFIER = 4;
    /**
     * Compared as a square against a squared distance, so the threshold is 100.
     */
    private static final double WARDEN_REVEAL_DIST = 10.0;
    private static final int WARDEN_RESTEALTH_DELAY = 80;
    private static final int WARDEN_BLINK_PERIOD = 60;
    private static final int WARDEN_BLINK_LEN = 5;
    private static final double WARDEN_DASH_SPEED = 1.1;
    private static final int WARDEN_DASH_MIN_TICKS = 4;
    private static final int WARDEN_DASH_MAX_TICKS = 20;
    /**
     * wr_stealth marks the hidden phase. The _cd keys and wr_dash_left are tick counters.
     * wr_dash_x and wr_dash_z hold a unit horizontal direction saved when the dash starts.
     */
    private static final String NBT_WR_STEALTH = "wr_stealth";
    private static final String NBT_WR_RESTEALTH_CD = "wr_restealth_cd";
    private static final String NBT_WR_BLINK_CD = "wr_blink_cd";
    private static final String NBT_WR_DASH_LEFT = "wr_dash_left";
    private static final String NBT_WR_DASH_ACTIVE = "wr_dash_active";
    private static final String NBT_WR_DASH_X = "wr_dash_x";
    private static final String NBT_WR_DASH_Z = "wr_dash_z";

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_())
            return;
        // A lift flag is reset by queued work, which is lost once its victim leaves the level, so
        // a victim that joins again starts free of it.
        if (event.getEntity() instanceof LivingEntity living)
            living.getPersistentData().m_128473_(NBT_PHANTOM_LIFT);
        // Setup runs on every join, including repeat joins of the same mob, so both setup methods
        // must avoid stacking their goals.
        if (event.getEntity() instanceof Ghast ghast) {
            setupGhast(ghast);
        } else if (event.getEntity() instanceof Evoker evoker) {
            setupEvoker(evoker);
        }
    }

    private static void setupGhast(Ghast ghast) {
        // The attribute is only ever raised. A ghast already at 40 or more keeps its value and
        // current health, so rejoining does not heal it.
        AttributeInstance hp = ghast.m_21051_(Attributes.f_22276_);
        if (hp != null && hp.m_22115_() < GHAST_MAX_HEALTH) {
            hp.m_22100_(GHAST_MAX_HEALTH);
            ghast.m_21153_((float) GHAST_MAX_HEALTH);
        }

        // The presence of the custom goal marks a ghast that was already set up, so a second join
        // leaves its goals alone.
        if (hasGoal(ghast, CustomGhastShootGoal.class))
            return;

        // Goals are matched by their simple class name, so every goal whose class name contains
        // "Fireball" is dropped before the custom shooter is added at priority 0.
        ghast.f_21345_.m_148105_().removeIf(w ->
                w.m_26015_().getClass().getSimpleName().contains("Fireball"));
        ghast.f_21345_.m_25352_(0, new CustomGhastShootGoal(ghast));
    }

    private static void setupEvoker(Evoker evoker) {
        if (hasGoal(evoker, CustomEvokerSpellGoal.class))
            return;

        // Matching is by substring of the goal's simple class name, so this removes any goal class
        // whose name contains one of the three fragments.
        evoker.f_21345_.m_148105_().removeIf(w -> {
            String n = w.m_26015_().getClass().getSimpleName();
            return n.contains("SummonSpell") || n.contains("AttackSpell") || n.contains("WololoSpell");
        });

        // Spell goal at 2 and teleport goal at 1; hasGoal only checks for the spell goal, so both
        // must be added together.
        evoker.f_21345_.m_25352_(2, new CustomEvokerSpellGoal(evoker));
        evoker.f_21345_.m_25352_(1, new EvokerTeleportGoal(evoker));
    }

    /**
     * Uses isInstance, so subclasses of goalClass also count as present.
     */
    private static boolean hasGoal(Mob mob, Class<? extends Goal> goalClass) {
        for (WrappedGoal w : mob.f_21345_.m_148105_()) {
            if (goalClass.isInstance(w.m_26015_()))
                return true;
        }
        return false;
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Runs once per warden tick on a server level. The phases are: an active dash, cleanup
        // after a dash, no target, waiting to re-hide, and hidden (with blinking) until close
        // enough to reveal.
        if (!(event.getEntity() instanceof Warden warden))
            return;
        if (!(warden.m_9236_() instanceof ServerLevel level))
            return;

        CompoundTag data = warden.getPersistentData();

        // While dash ticks remain, the dash step replaces all stealth logic for this tick.
        if (data.m_128451_(NBT_WR_DASH_LEFT) > 0) {
            wardenDashTick(level, warden, data);
            return;
        }
        // Catches a dash flag still set with no ticks left. It switches AI back on, the reverse of
        // the call made when the dash starts.
        if (data.m_128471_(NBT_WR_DASH_ACTIVE)) {
            warden.m_21557_(false);
            data.m_128379_(NBT_WR_DASH_ACTIVE, false);
            level.m_8767_(ParticleTypes.f_235898_, warden.m_20185_(), warden.m_20186_() + 1, warden.m_20189_(), 15, 0.3, 0.6, 0.3, 0.03);
        }

        Optional<LivingEntity> mem = warden.m_6274_().m_21952_(MemoryModuleType.f_26372_);
        // Losing the remembered target ends stealth at once. A dead target, handled below, leaves
        // every counter untouched.
        if (mem.isEmpty()) {
            if (data.m_128471_(NBT_WR_STEALTH)) {
                warden.m_21195_(MobEffects.f_19609_);
                data.m_128379_(NBT_WR_STEALTH, false);
            }
            return;
        }
        LivingEntity target = mem.get();
        if (!target.m_6084_())
            return;

        // After a reveal the delay is 80. It counts down one per tick for 80 ticks, and stealth
        // resumes on the 81st, with the blink counter set to 60.
        if (!data.m_128471_(NBT_WR_STEALTH)) {
            int cd = data.m_128451_(NBT_WR_RESTEALTH_CD);
            if (cd > 0) {
                data.m_128405_(NBT_WR_RESTEALTH_CD, cd - 1);
                return;
            }
            data.m_128379_(NBT_WR_STEALTH, true);
            data.m_128405_(NBT_WR_BLINK_CD, WARDEN_BLINK_PERIOD);
            applyInvis(warden);
            return;
        }

        // The effect is topped up each hidden tick, so it lasts for the whole stealth phase.
        applyInvis(warden);

        // The counter goes from 60 to 0 over 60 ticks. The next tick adds a 5-tick f_19619_ effect
        // and restarts the counter, so a blink happens every 61 ticks.
        int blink = data.m_128451_(NBT_WR_BLINK_CD);
        if (blink > 0) {
            data.m_128405_(NBT_WR_BLINK_CD, blink - 1);
        } else {
            warden.m_7292_(new MobEffectInstance(MobEffects.f_19619_, WARDEN_BLINK_LEN, 0, false, false, false));
            data.m_128405_(NBT_WR_BLINK_CD, WARDEN_BLINK_PERIOD);
        }

        // A reveal always clears stealth and starts the 80-tick delay, even if wardenRevealAndDash
        // skipped the dash because the target was nearly on top of the warden.
        if (warden.m_20280_(target) <= WARDEN_REVEAL_DIST * WARDEN_REVEAL_DIST) {
            wardenRevealAndDash(level, warden, target, data);
            data.m_128379_(NBT_WR_STEALTH, false);
            data.m_128405_(NBT_WR_RESTEALTH_CD, WARDEN_RESTEALTH_DELAY);
        }
    }

    /**
     * Adds a fresh 60-tick effect only when none is active or the current one's m_19557_ value is
     * under 20. This refreshes it before it lapses without re-adding it every tick.
     */
    private static void applyInvis(Warden warden) {
        MobEffectInstance eff = warden.m_21124_(MobEffects.f_19609_);
        if (eff == null || eff.m_19557_() < 20) {
            warden.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 60, 0, false, false, false));
        }
    }

    private static void wardenRevealAndDash(ServerLevel level, Warden warden, LivingEntity target, CompoundTag data) {
        warden.m_21195_(MobEffects.f_19609_);

        // The offset is doubled, so the dash aims at a point as far beyond the target as the
        // warden was short of it. A target 6 blocks away gives horiz = 12.
        double dx = 2.0 * (target.m_20185_() - warden.m_20185_());
        double dz = 2.0 * (target.m_20189_() - warden.m_20189_());
        double horiz = Math.sqrt(dx * dx + dz * dz);
        // Below 0.1 doubled (0.05 real) the direction is unusable. The effect is already removed,
        // but no dash is started.
        if (horiz < 0.1)
            return;
        double ux = dx / horiz;
        double uz = dz / horiz;

        // Faces the warden along the dash. A target straight along +z gives atan2(0, dz) = 0°, and
        // one straight along +x gives -90°.
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        warden.m_146922_(yaw);
        warden.f_20883_ = yaw;
        warden.f_20885_ = yaw;

        level.m_8767_(ParticleTypes.f_235898_, warden.m_20185_(), warden.m_20186_() + 1, warden.m_20189_(), 25, 0.4, 0.8, 0.4, 0.05);
        level.m_5594_(null, warden.m_20183_(), SoundEvents.f_215778_, SoundSource.HOSTILE, 1.2f, 0.9f);
        warden.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 10, 0, false, false, false));

        // Ticks are the doubled distance over the speed, clamped to 4..20. For horiz = 12: 12 /
        // 1.1 ≈ 10.9, which rounds up to 11; horiz = 2 gives 2, which is clamped up to 4.
        int ticks = Mth.m_14045_((int) Math.ceil(horiz / WARDEN_DASH_SPEED), WARDEN_DASH_MIN_TICKS, WARDEN_DASH_MAX_TICKS);
        // AI is switched off while the dash drives the movement
        warden.m_21557_(true);
        data.m_128379_(NBT_WR_DASH_ACTIVE, true);
        data.m_128405_(NBT_WR_DASH_LEFT, ticks);
        data.m_128347_(NBT_WR_DASH_X, ux);
        data.m_128347_(NBT_WR_DASH_Z, uz);
    }

    /**
     * Decrements first, so a stored 11 gives 10 movement ticks and ends on the 11th call. A true
     * f_19862_ ends the dash early, and the ending always turns AI back on and clears the active
     * flag.
     */
    private static void wardenDashTick(ServerLevel level, Warden warden, CompoundTag data) {
        int left = data.m_128451_(NBT_WR_DASH_LEFT) - 1;
        if (left <= 0 || warden.f_19862_) {
            data.m_128405_(NBT_WR_DASH_LEFT, 0);
            data.m_128379_(NBT_WR_DASH_ACTIVE, false);
            warden.m_21557_(false);
            level.m_8767_(ParticleTypes.f_235898_, warden.m_20185_(), warden.m_20186_() + 1, warden.m_20189_(), 15, 0.3, 0.6, 0.3, 0.03);
            return;
        }
        data.m_128405_(NBT_WR_DASH_LEFT, left);
        Vec3 velocity = warden.m_20184_();
        // Only the horizontal velocity is replaced, at 1.1 per tick along the saved direction. The
        // current vertical component is kept.
        warden.m_20334_(data.m_128459_(NBT_WR_DASH_X) * WARDEN_DASH_SPEED, velocity.f_82480_, data.m_128459_(NBT_WR_DASH_Z) * WARDEN_DASH_SPEED);
        warden.f_19812_ = true;
        level.m_8767_(ParticleTypes.f_235898_, warden.m_20185_(), warden.m_20186_() + 1, warden.m_20189_(), 2, 0.2, 0.3, 0.2, 0.0);
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_())
            return;

        Entity attacker = event.getSource().m_7639_();
        // Events with no entity from m_7639_ are ignored. Only the first matching branch runs, and
        // a player hitting an enderman is checked last.
        if (attacker == null)
            return;
        String attackerId = idOf(attacker);

        if (ID_ENDERMAN.equals(attackerId)) {
            endermanDisarm(victim);
        } else if (SPIDER_IDS.contains(attackerId)) {
            spiderBite(victim);
        } else if (ID_PHANTOM.equals(attackerId)) {
            phantomLift(attacker, victim);
        } else if (ILLAGER_ATTACK_IDS.contains(attackerId)) {
            illagerCurse(victim);
        } else if (ID_PLAYER.equals(attackerId) && ID_ENDERMAN.equals(idOf(victim))) {
            endermanRecoil(attacker);
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_())
            return;

        Entity attacker = event.getSource().m_7639_();
        if (attacker == null)
            return;

        if (ID_CREEPER.equals(idOf(attacker))) {
            // With a roll below 0.15, the hit gains 10 damage and the victim gets a 60-tick effect
            // at amplifier 1; otherwise the hit is left unchanged.
            if (victim.m_9236_().f_46441_.m_188500_() >= CREEPER_CHANCE)
                return;
            event.setAmount(event.getAmount() + CREEPER_BONUS_DAMAGE);
            victim.m_7292_(new MobEffectInstance(MobEffects.f_19610_, CREEPER_BLINDNESS_TICKS, CREEPER_BLINDNESS_AMPLIFIER));
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity dead = event.getEntity();
        if (!(dead.m_9236_() instanceof ServerLevel level))
            return;

        // A revived evoker returns here, so the fang roll below applies only to a death that
        // actually goes through.
        if (dead instanceof Evoker evoker && evokerTotemRevive(evoker, event))
            return;

        String id = idOf(dead);
        if (ILLAGER_DEATH_IDS.contains(id)) {
            // The check returns when the roll is above 0.5, so fangs appear on rolls up to and
            // including 0.5, starting with ring 1 around the body.
            if (level.f_46441_.m_188500_() > FANGS_CHANCE)
                return;
            spawnFangRings(level, dead.m_20185_(), dead.m_20186_(), dead.m_20189_(), 1);
        } else if (ID_BLAZE.equals(id)) {
            blazeDeath(level, dead);
        }
    }

    /**
     * A plain evoker is allowed 1 revive. On its first death used = 0 < 1, so it revives and used
     * becomes 1. On the next death 1 >= 1, so it returns false and the death stands.
     */
    private static boolean evokerTotemRevive(Evoker evoker, LivingDeathEvent event) {
        CompoundTag data = evoker.getPersistentData();
        int used = data.m_128451_(NBT_EVOKER_LIVES);
        // Two revives need both the IsVeredicto flag and the exact custom name "Omen Leader".
        boolean omen = data.m_128471_(NBT_IS_VEREDICTO) && hasName(evoker, OMEN_LEADER_NAME);
        int max = omen ? EVOKER_OMEN_MAX_REVIVES : EVOKER_MAX_REVIVES;
        if (used >= max)
            return false;

        // Cancelling the death event keeps the evoker in the world. The following calls then
        // restore it and play the totem effects.
        event.setCanceled(true);
        evoker.m_21153_(evoker.m_21233_());
        evoker.m_21219_();
        evoker.m_7292_(new MobEffectInstance(MobEffects.f_19605_, EVOKER_REGEN_TICKS, EVOKER_REGEN_AMPLIFIER));
        evoker.m_7292_(new MobEffectInstance(MobEffects.f_19606_, EVOKER_RESIST_TICKS, EVOKER_RESIST_AMPLIFIER));
        // entity event 35 plays the totem animation
        evoker.m_9236_().m_7605_(evoker, (byte) 35);
        evoker.m_9236_().m_5594_(null, evoker.m_20183_(), SoundEvents.f_12513_, evoker.m_5720_(), 1.0f, 1.0f);

        data.m_128405_(NBT_EVOKER_LIVES, used + 1);
        return true;
    }

    private static void endermanDisarm(LivingEntity victim) {
        // Acts on rolls up to 0.25. Any victim gets darkness, but only a player holding a
        // non-empty main-hand stack loses it.
        if (victim.m_9236_().f_46441_.m_188500_() > ENDERMAN_DISARM_CHANCE)
            return;
        if (victim instanceof Player player && !player.m_21205_().m_41619_()) {
            // The stack is handed to m_36176_ before the hand is set to the empty stack, then the
            // inventory is flagged with m_6596_.
            player.m_36176_(player.m_21205_(), true);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            player.m_150109_().m_6596_();
        }
        victim.m_7292_(new MobEffectInstance(MobEffects.f_216964_, ENDERMAN_DARKNESS_TICKS, ENDERMAN_DARKNESS_AMPLIFIER));
    }

    private static void endermanRecoil(Entity attacker) {
        // Fires on rolls below 0.5. It replaces the attacker's horizontal velocity with random
        // values in [-1, 1] on each axis and keeps the vertical part.
        if (attacker.m_9236_().f_46441_.m_188500_() >= ENDERMAN_RECOIL_CHANCE)
            return;
        RandomSource rand = attacker.m_9236_().f_46441_;
        double vx = Mth.m_216263_(rand, -ENDERMAN_RECOIL_FORCE, ENDERMAN_RECOIL_FORCE);
        double vz = Mth.m_216263_(rand, -ENDERMAN_RECOIL_FORCE, ENDERMAN_RECOIL_FORCE);
        Vec3 current = attacker.m_20184_();
        attacker.m_20334_(vx, current.f_82480_, vz);
        attacker.f_19864_ = true;
    }

    private static void spiderBite(LivingEntity victim) {
        // The poison applies on every bite. Only the web has its own 25% roll.
        victim.m_7292_(new MobEffectInstance(MobEffects.f_19614_, SPIDER_POISON_TICKS, SPIDER_POISON_AMPLIFIER));
        if (victim.m_9236_().f_46441_.m_188500_() >= SPIDER_WEB_CHANCE)
            return;
        if (!(victim.m_9236_() instanceof ServerLevel level))
            return;

        BlockPos pos = victim.m_20183_();
        BlockState existing = level.m_8055_(pos);
        // The web is placed only where the current state passes m_60795_ or m_247087_. That state
        // is captured for the restore below.
        if (!existing.m_60795_() && !existing.m_247087_())
            return;

        level.m_7731_(pos, Blocks.f_50033_.m_49966_(), 3);
        // After 60 ticks the web gives way to what it replaced, only if it is still there, so a
        // block placed meanwhile is kept.
        LifeBeyondMod.queueServerWork(SPIDER_WEB_DURATION, () -> {
            if (level.m_8055_(pos).m_60713_(Blocks.f_50033_)) {
                level.m_7731_(pos, existing, 3);
            }
        });
    }

    private static void phantomLift(Entity phantom, LivingEntity victim) {
        // Flagged phantoms never lift. A victim already being lifted, or already riding something,
        // is also skipped.
        if (phantom.getPersistentData().m_128471_(NBT_IS_VEREDICTO))
            return;
        CompoundTag data = victim.getPersistentData();
        if (data.m_128471_(NBT_PHANTOM_LIFT))
            return;
        if (victim.m_20202_() != null)
            return;

        // The flag stays set for the whole lift, plus the 60-tick cooldown that release schedules.
        data.m_128379_(NBT_PHANTOM_LIFT, true);
        victim.m_7998_(phantom, true);
        liftStep(phantom, victim, PHANTOM_LIFT_TICKS);
    }

    /**
     * Each call is one tick of lifting and schedules the next, so 60 steps move the phantom up to
     * 60 × 0.3 = 18 blocks. Any failed check hands off to release, including the victim no longer
     * riding this phantom.
     */
    private static void liftStep(Entity phantom, LivingEntity victim, int remaining) {
        if (remaining <= 0 || phantom == null || !phantom.m_6084_() || phantom.m_213877_()
                || !victim.m_6084_() || victim.m_213877_()
                || victim.m_9236_() != phantom.m_9236_()
                || victim.m_20202_() != phantom) {
            release(victim);
            return;
        }

        BlockPos above = BlockPos.m_274561_(phantom.m_20185_(), phantom.m_20186_() + 1, phantom.m_20189_());
        // Lifting stops early when the block one above the phantom passes m_280555_.
        if (phantom.m_9236_().m_8055_(above).m_280555_()) {
            release(victim);
            return;
        }

        Vec3 pv = phantom.m_20184_();
        // The phantom is moved directly, and its downward velocity is clamped to zero so it does
        // not sink between steps. f_19789_ is reset on both entities each step.
        phantom.m_6034_(phantom.m_20185_(), phantom.m_20186_() + PHANTOM_LIFT_SPEED, phantom.m_20189_());
        phantom.m_20334_(pv.f_82479_, Math.max(0, pv.f_82480_), pv.f_82481_);
        phantom.f_19789_ = 0;
        victim.f_19789_ = 0;

        LifeBeyondMod.queueServerWork(1, () -> liftStep(phantom, victim, remaining - 1));
    }

    /**
     * Every way a lift can end comes through here. The dismount is immediate, but the flag clears
     * 60 ticks later, which is the victim's lift cooldown.
     */
    private static void release(LivingEntity victim) {
        if (victim == null)
            return;
        if (victim.m_20202_() != null)
            victim.m_8127_();
        LifeBeyondMod.queueServerWork(PHANTOM_COOLDOWN_TICKS, () ->
                victim.getPersistentData().m_128379_(NBT_PHANTOM_LIFT, false));
    }

    /**
     * Rings 1 to 4 spawn 2 ticks apart, so the last ring comes 6 ticks after the first, with at
     * most 32 spawns. All rings keep the dead entity's y and centre.
     */
    private static void spawnFangRings(ServerLevel level, double x, double y, double z, int ring) {
        if (ring > FANGS_RINGS)
            return;
        for (int[] dir : RING_DIRECTIONS) {
            BlockPos pos = BlockPos.m_274561_(x + dir[0] * ring, y, z + dir[1] * ring);
            Entity fangs = EntityType.f_20569_.m_262496_(level, pos, MobSpawnType.MOB_SUMMONED);
            // The spawn call can return null, so the random yaw is only set on entities that
            // actually spawned.
            if (fangs != null) {
                fangs.m_146922_(level.m_213780_().m_188501_() * 360f);
            }
        }
        LifeBeyondMod.queueServerWork(FANGS_RING_DELAY, () -> spawnFangRings(level, x, y, z, ring + 1));
    }

    private static void illagerCurse(LivingEntity victim) {
        // Fires on rolls below 0.10: darkness for 80 ticks at amplifier 2 and weakness for 100
        // ticks, followed by the rings.
        if (victim.m_9236_().f_46441_.m_188500_() >= ILLAGER_CURSE_CHANCE)
            return;
        victim.m_7292_(new MobEffectInstance(MobEffects.f_216964_, ILLAGER_DARKNESS_TICKS, ILLAGER_DARKNESS_AMPLIFIER));
        victim.m_7292_(new MobEffectInstance(MobEffects.f_19613_, ILLAGER_WEAKNESS_TICKS, ILLAGER_WEAKNESS_AMPLIFIER));
        if (!(victim.m_9236_() instanceof ServerLevel level))
            return;
        spawnArrowRings(level, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(), 1);
    }

    /**
     * Three rings 5 ticks apart (10 ticks from first to last, at most 24 spawns), placed 4 blocks
     * above the victim's recorded position.
     */
    private static void spawnArrowRings(ServerLevel level, double x, double y, double z, int ring) {
        if (ring > ARROW_RINGS)
            return;
        for (int[] dir : RING_DIRECTIONS) {
            BlockPos pos = BlockPos.m_274561_(x + dir[0] * ring, y + ARROW_SPAWN_HEIGHT, z + dir[1] * ring);
            Entity arrow = EntityType.f_20478_.m_262496_(level, pos, MobSpawnType.MOB_SUMMONED);
            if (arrow != null) {
                // Clears each spawned entity's starting motion.
                arrow.m_20334_(0, 0, 0);
            }
        }
        LifeBeyondMod.queueServerWork(ARROW_RING_DELAY, () -> spawnArrowRings(level, x, y, z, ring + 1));
    }

    private static void blazeDeath(ServerLevel level, LivingEntity blaze) {
        double x = blaze.m_20185_();
        double y = blaze.m_20186_();
        double z = blaze.m_20189_();

        // A blaze with the IsVeredicto flag and the exact name "Fuego Veredicto" is excluded
        // before any roll is made.
        if (blaze.getPersistentData().m_128471_(NBT_IS_VEREDICTO)
                && hasName(blaze, FUEGO_VEREDICTO_NAME))
            return;

        if (level.f_46441_.m_188500_() >= BLAZE_DEATH_CHANCE)
            return;

        // Fires on rolls below 0.10, with an explosion of power 4 at the death point using the
        // NONE interaction, then 7 seconds of fire on the blaze.
        level.m_254849_(null, x, y, z, BLAZE_EXPLOSION_POWER, Level.ExplosionInteraction.NONE);
        blaze.m_20254_(BLAZE_BURN_SECONDS);

        Projectile fireball = new LargeFireball(EntityType.f_20463_, level);
        fireball.m_6034_(x, blaze.m_20188_() - 0.1, z);
        Vec3 look = blaze.m_20154_();
        // The fireball starts 0.1 below the blaze's m_20188_ height and is shot along its look
        // vector at speed 3 with no spread.
        fireball.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, 3f, 0f);
        level.m_7967_(fireball);
    }

    /**
     * Returns "" for a type with no registry key. No id constant is empty, so such an entity
     * matches no branch.
     */
    private static String idOf(Entity entity) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return key == null ? "" : key.toString();
    }

    /**
     * A missing custom name counts as no match. Otherwise the comparison is exact and
     * case-sensitive.
     */
    private static boolean hasName(LivingEntity entity, String name) {
        Component customName = entity.m_7770_();
        return customName != null && customName.getString().equals(name);
    }
}
