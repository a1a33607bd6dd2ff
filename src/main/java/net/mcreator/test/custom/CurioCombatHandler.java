/*
 * Applies combat effects from worn Curios items to living entities on the server. Five Forge event
 * listeners cover projectile deflection, damage reduction and reflection, on-hit procs, critical
 * hits, a death-cancelling revive, and a death broadcast. Within one hit the LivingHurtEvent
 * listeners run by priority: defense at HIGH, then the on-hit effects, then crits at LOWEST.
 * Because of that order, crits multiply an amount that the reductions and the Mechanical Arm bonus
 * have already changed. Wear checks go through the Curios inventory, and the once-per-tick limits
 * for crits and life steal are stored as tick numbers in each attacker's persistent data.
 */
package net.mcreator.test.custom;

import java.util.List;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.constellation.ConstellationGate;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.mcreator.test.nightfall_bracelet.BraceletUtil;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetHealthPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "life_beyond", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CurioCombatHandler {

    // Wall: deflect incoming projectiles at night while outdoors.
    // Pride: nether damage reduction and piglin repel.
    // Chroma: reduce arcane damage and possibly reflect.
    private static final float PRIDE_NETHER_REDUCTION = 0.55f;
    private static final float PRIDE_REPEL_CHANCE = 0.35f;
    private static final double PRIDE_REPEL_RADIUS = 6.0;
    private static final float CHROMA_ARCANE_REDUCTION = 0.50f;
    private static final float CHROMA_REFLECT_CHANCE = 0.45f;
    private static final float CHROMA_REFLECT_RATIO = 0.35f;
    private static final int CHROMA_LIGHT_THRESHOLD = 13;

    // Weak poison at 15% chance; strong poison at 4%.
    private static final double FANG_WEAK_CHANCE = 0.15;
    private static final double FANG_STRONG_CHANCE = 0.04;

    // Crit chances from each worn curio add up.
    // Crit effect: multiply outgoing damage by 300%.
    // Crit cap: 1000 damage; Painted Power with the Gaia constellation floors crits at 999.
    private static final double CRIT_TAG_OF_SWORDMAN = 0.05;
    private static final double CRIT_WAR_PATTERN = 0.05;
    private static final double CRIT_PAINTED_POWER = 0.10;
    private static final double CRIT_MULTIPLIER = 3.0;

    /**
     * Persistent-data key holding the attacker's tickCount at its last crit roll, so each attacker
     * gets at most one roll per tick.
     */
    private static final String NBT_LAST_CRIT_TICK = "life_beyond_last_crit";

    private static final double CRIT_CAP = 1000.0;
    private static final double PAINTED_FLOOR = 999.0;

    // Mech Arm: +3.75 bonus damage, 25% proc chance.
    private static final float MECH_ARM_BONUS_DAMAGE = 3.75f;
    private static final double MECH_ARM_PROC_CHANCE = 0.25;

    // Yin Yang: overworld sets fire, nether freezes, end deals damage over time.
    private static final int YINYANG_FIRE_SECONDS = 8;
    private static final int YINYANG_FREEZE_TICKS = 720;
    private static final int YINYANG_DOT_PULSES = 5;
    private static final float YINYANG_DOT_DAMAGE = 2.0f;
    private static final int YINYANG_DOT_INTERVAL = 20;

    // Chamber: 25% incoming damage reduction.
    private static final float CHAMBER_DAMAGE_REDUCTION = 0.25f;

    // Revive: restore to 50% HP and cleanse all effects, consuming one ring on use.
    private static final float REVIVE_HEALTH_RATIO = 0.5f;

    // Jar of Chaos: procs (25%) heal a share of the target's max HP, clamped to [0.5, 6.0], once per tick.
    private static final double STEAL_PROC_CHANCE = 0.25;
    private static final float STEAL_HEAL_CAP = 6.0f;
    private static final float STEAL_HEAL_FLOOR = 0.5f;
    private static final boolean STEAL_USE_MAX_HEALTH = true;

    private static final String NBT_LAST_STEAL_TICK = "jar_of_chaos_last_steal";

    // Each bracket's rate applies only to the part of the HP pool within that bracket.
    private static final float[][] STEAL_BRACKETS = {
            {40F, 0.05F},
            {80F, 0.035F},
            {250F, 0.025F},
            {Float.MAX_VALUE, 0.015F},
    };

    /**
     * Key of the mod's own critical damage type; onLivingHurtCrit skips hits of this type so they
     * are not multiplied again.
     */
    private static final ResourceKey<DamageType> CRIT_DAMAGE_TYPE = ResourceKey.m_135785_(Registries.f_268580_,
            new ResourceLocation("life_beyond:critical_damage"));

    /**
     * Set only while a Chroma reflection is being dealt. The reflected hit can raise its own hurt
     * events on this thread, and the flag stops those from reflecting back in turn.
     */
    private static final ThreadLocal<Boolean> REFLECTING = ThreadLocal.withInitial(() -> false);

    // ---------------------------------------------------
    // Defense/Mitigation
    // ---------------------------------------------------

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingAttack(LivingAttackEvent event) {
        // Server side only, and only for players hit by a projectile while wearing the Wall.
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().m_5776_())
            return;
        if (!(event.getSource().m_7640_() instanceof Projectile projectile))
            return;
        if (!worn(player, LifeBeyondModItems.THE_WALL_OF_NIGHTFALL_BROTHERHOOD.get()))
            return;

        Level level = player.m_9236_();
        // The sky check uses the block above the player's feet, so standing under any roof or
        // overhang counts as indoors and disables the deflect.
        boolean outdoors = level.m_45527_(player.m_20183_().m_7494_());
        if (!outdoors || !level.m_46462_())
            return;

        // Cancelling the attack event stops the hit entirely, so no hurt listener runs for this
        // projectile.
        event.setCanceled(true);
        RandomSource random = level.m_213780_();
        // Random new velocity: x and z fall in [-0.7, 0.7) and y in [0.3, 0.8), so the projectile
        // always leaves moving upward.
        Vec3 deflect = new Vec3((random.m_188500_() - 0.5D) * 1.4D, 0.3D + random.m_188500_() * 0.5D,
                (random.m_188500_() - 0.5D) * 1.4D);
        projectile.m_20256_(deflect);
        projectile.f_19812_ = true;
        projectile.f_19864_ = true;

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12346_, SoundSource.PLAYERS, 0.8F, 0.6F);
            for (int i = 0; i < 6; i++) {
                double px = projectile.m_20185_() + (random.m_188500_() - 0.5D) * 0.6D;
                double py = projectile.m_20186_() + (random.m_188500_() - 0.5D) * 0.6D;
                double pz = projectile.m_20189_() + (random.m_188500_() - 0.5D) * 0.6D;
                serverLevel.m_8767_(ParticleTypes.f_235898_, px, py, pz, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingHurtDefense(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().m_5776_())
            return;

        float originalAmount = event.getAmount();
        float amount = originalAmount;
        DamageSource source = event.getSource();

        // Reductions multiply together. In the Nether with Chamber, Pride and arcane Chroma all
        // active, 20 damage becomes 20 × 0.75 = 15, then × 0.55 = 8.25, then × 0.5 = 4.125.
        if (CurioStatsHandler.chamberActive(player)) {
            amount *= (1F - CHAMBER_DAMAGE_REDUCTION);
        }

        if (worn(player, LifeBeyondModItems.PRIDE_OF_THE_HOG.get())) {
            if (player.m_9236_().m_46472_() == Level.f_46429_) {
                amount *= PRIDE_NETHER_REDUCTION;
            }
            if (source.m_7639_() instanceof AbstractPiglin && player.m_217043_().m_188501_() < PRIDE_REPEL_CHANCE) {
                repelPiglins(player);
            }
        }

        if (worn(player, LifeBeyondModItems.CHROMA_BARRIER.get()) && isArcaneDamage(source)) {
            // Reflection needs a light level of at least 13 at the player's position and no
            // reflection already in progress. The 50% reduction below applies whether or not it
            // reflects.
            if (!REFLECTING.get() && player.m_9236_().m_46803_(player.m_20183_()) >= CHROMA_LIGHT_THRESHOLD) {
                if (source.m_7639_() instanceof LivingEntity attacker && attacker != player && attacker.m_6084_()
                        && player.m_217043_().m_188501_() < CHROMA_REFLECT_CHANCE) {
                    REFLECTING.set(true);
                    try {
                        // Reflected damage is based on the unreduced amount: a 20-damage hit sends
                        // 20 × 0.35 = 7 back to the attacker.
                        attacker.m_6469_(player.m_269291_().m_269104_(player, player), originalAmount * CHROMA_REFLECT_RATIO);
                        if (player.m_9236_() instanceof ServerLevel serverLevel) {
                            serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                    SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0F, 1.4F);
                            RandomSource random = player.m_217043_();
                            for (int i = 0; i < 8; i++) {
                                double px = attacker.m_20185_() + (random.m_188500_() - 0.5D) * attacker.m_20205_();
                                double py = attacker.m_20186_() + random.m_188500_() * attacker.m_20206_();
                                double pz = attacker.m_20189_() + (random.m_188500_() - 0.5D) * attacker.m_20205_();
                                serverLevel.m_8767_(ParticleTypes.f_123810_, px, py, pz, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                            }
                        }
                    } finally {
                        // The reset sits in finally so that an exception thrown while hurting the
                        // attacker cannot leave reflection disabled for the thread.
                        REFLECTING.set(false);
                    }
                }
            }
            amount *= (1F - CHROMA_ARCANE_REDUCTION);
        }

        // setAmount is called only when some reduction applied, leaving the event untouched
        // otherwise.
        if (amount != originalAmount) {
            event.setAmount(amount);
        }
    }

    // ---------------------------------------------------
    // Offense/On-hit
    // ---------------------------------------------------

    @SubscribeEvent
    public static void onLivingHurtOffense(LivingHurtEvent event) {
        // Runs for any living attacker, not only players, and at most once per hurt event. The
        // four effects run in a fixed order, and each one checks its own curio.
        LivingEntity target = event.getEntity();
        if (target == null || target.m_9236_().m_5776_())
            return;
        // Uses the causing entity, so a projectile's shooter counts as the attacker here.
        // mechanicalArm narrows this to direct hits itself.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker))
            return;
        if (attacker == target)
            return;

        spiderFang(event, attacker, target);
        lifeSteal(attacker, target);
        dimensionalBalance(attacker, target);
        mechanicalArm(event, attacker, target);
    }

    private static void spiderFang(LivingHurtEvent event, LivingEntity attacker, LivingEntity target) {
        if (!worn(attacker, LifeBeyondModItems.SPIDER_FANG.get()))
            return;

        boolean procced = false;
        // The two rolls are independent, so both can land; the later, strong poison (amplifier 4,
        // 60 ticks) is then applied on top of the weak one (amplifier 0, 100 ticks).
        if (Math.random() < FANG_WEAK_CHANCE) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0, true, true));
            procced = true;
        }
        if (Math.random() < FANG_STRONG_CHANCE) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 4, true, true));
            procced = true;
        }
        if (procced) {
            Level level = target.m_9236_();
            // The sound plays only if the mod's poisoning sound is registered; otherwise the
            // poison still applies silently.
            SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:poisoning"));
            if (sound != null) {
                level.m_5594_(null, BlockPos.m_274561_(target.m_20185_(), target.m_20186_(), target.m_20189_()),
                        sound, SoundSource.NEUTRAL, 1.0F, 1.0F);
            }
        }
    }

    private static void lifeSteal(LivingEntity attacker, LivingEntity target) {
        // No steal from armor stands, invulnerable targets or targets already at zero health.
        if (target instanceof ArmorStand || target.m_20147_() || target.m_21223_() <= 0F)
            return;
        if (!worn(attacker, LifeBeyondModItems.JAROF_CHAOS.get()))
            return;
        // An attacker at full health gets nothing, and no tick mark is written in that case.
        if (attacker.m_21223_() >= attacker.m_21233_())
            return;

        int now = attacker.f_19797_;
        if (attacker.getPersistentData().m_128451_(NBT_LAST_STEAL_TICK) == now)
            return;
        // The tick is marked before the proc roll, so a failed roll still uses up that tick's
        // chance. Multi-hit effects in one tick can heal at most once.
        attacker.getPersistentData().m_128405_(NBT_LAST_STEAL_TICK, now);

        // Returns on values above 0.25, so the heal goes ahead about a quarter of the time.
        if (Math.random() > STEAL_PROC_CHANCE)
            return;

        // The heal scales with the target's maximum health, not the damage dealt; see computeSteal
        // for the bracket math.
        float pool = target.m_21233_();
        float amount = computeSteal(pool);

        if (amount <= 0F)
            return;
        attacker.m_5634_(amount);
    }

    private static void dimensionalBalance(LivingEntity attacker, LivingEntity target) {
        if (!worn(attacker, LifeBeyondModItems.YIN_YANG_MEDALLION.get()))
            return;

        ResourceKey<Level> dim = target.m_9236_().m_46472_();
        // The effect is chosen by the target's dimension. Any dimension other than the three
        // vanilla ones gets nothing.
        if (dim == Level.f_46428_) {
            target.m_20254_(YINYANG_FIRE_SECONDS);
        } else if (dim == Level.f_46429_) {
            target.m_146917_(YINYANG_FREEZE_TICKS);
        } else if (dim == Level.f_46430_) {
            // Queues five separate tasks at 20, 40, 60, 80 and 100 ticks, each dealing 2 damage if
            // the target is still alive, for up to 10 in total.
            for (int pulse = 1; pulse <= YINYANG_DOT_PULSES; pulse++) {
                LifeBeyondMod.queueServerWork(pulse * YINYANG_DOT_INTERVAL, () -> {
                    if (target.m_6084_()) {
                        target.m_6469_(target.m_269291_().m_269264_(), YINYANG_DOT_DAMAGE);
                    }
                });
            }
        }
    }

    private static void mechanicalArm(LivingHurtEvent event, LivingEntity attacker, LivingEntity target) {
        // Only direct hits count, where the attacker is also the direct entity, so projectiles
        // never trigger the bonus.
        if (attacker != event.getSource().m_7640_())
            return;
        if (!worn(attacker, LifeBeyondModItems.MECHANICAL_ARM.get()))
            return;
        if (!(Math.random() < MECH_ARM_PROC_CHANCE))
            return;

        // The flat bonus is added before the LOWEST-priority crit handler runs, so a crit triples
        // it too: 6 + 3.75 = 9.75, then 29.25 on a crit.
        event.setAmount(event.getAmount() + MECH_ARM_BONUS_DAMAGE);
        double x = target.m_20185_();
        double y = target.m_20186_();
        double z = target.m_20189_();

        SoundEvent electrify = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:electrify"));
        if (electrify != null) {
            target.m_9236_().m_5594_(null, BlockPos.m_274561_(x, y, z), electrify, SoundSource.AMBIENT, 1.0F, 1.0F);
        }
        if (target.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_175830_, x, y, z, 35, 2.0D, 3.0D, 2.0D, 1.0D);
            serverLevel.m_8767_(LifeBeyondModParticleTypes.ELECTRYIFED.get(), x, y + 1.0D, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    // ---------------------------------------------------
    // Critical hits
    // ---------------------------------------------------

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingHurtCrit(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        // Skips targets that are already dead, and the client side.
        if (target == null || !target.m_6084_())
            return;
        if (target.m_9236_().m_5776_())
            return;

        DamageSource source = event.getSource();
        Entity sourceEntity = source.m_7639_();
        // Only players can crit. The LivingEntity pattern just binds the same entity for the wear
        // checks.
        if (!(sourceEntity instanceof Player) || !(sourceEntity instanceof LivingEntity attacker))
            return;

        if (source.m_276093_(CRIT_DAMAGE_TYPE))
            return;

        // Melee only: a projectile's direct entity differs from its shooter, so arrows and similar
        // hits never crit.
        if (sourceEntity != source.m_7640_())
            return;

        boolean hasTag = worn(attacker, LifeBeyondModItems.TAGOF_SWORDMAN.get());
        boolean hasWar = worn(attacker, LifeBeyondModItems.WAR_PATTERN.get());
        boolean hasPainted = worn(attacker, LifeBeyondModItems.PAINTED_POWER.get());

        double critChance = computeCritChance(hasTag, hasWar, hasPainted);
        if (critChance <= 0.0D)
            return;

        // The tick mark is written before the roll, as in lifeSteal, so one roll per attacker per
        // tick.
        int now = attacker.f_19797_;
        if (attacker.getPersistentData().m_128451_(NBT_LAST_CRIT_TICK) == now)
            return;
        attacker.getPersistentData().m_128405_(NBT_LAST_CRIT_TICK, now);

        if (Math.random() >= critChance)
            return;

        // Example: 50 becomes 150, and 400 becomes 1200, which is capped at 1000. With Painted
        // Power and Gaia, a 10-damage crit becomes max(30, 999) = 999.
        double finalDamage = event.getAmount() * CRIT_MULTIPLIER;
        if (finalDamage > CRIT_CAP) {
            finalDamage = CRIT_CAP;
        }
        if (hasPainted && ConstellationGate.hasConstellation(attacker, LifeBeyondModItems.GAIA_CONSTELLATION)) {
            finalDamage = Math.max(finalDamage, PAINTED_FLOOR);
        }
        // Chance is the sum of worn pieces: 0.05 + 0.05 + 0.10 = 0.20 with all three.
        event.setAmount((float) finalDamage);

        Level level = target.m_9236_();
        if (!level.m_5776_()) {
            SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:critical-strike"));
            if (sound != null) {
                level.m_5594_(null, BlockPos.m_274561_(target.m_20185_(), target.m_20186_(), target.m_20189_()),
                        sound, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
        }
    }

    // ---------------------------------------------------
    // Golden Ring revive lifecycle
    // ---------------------------------------------------

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingDeathRevive(LivingDeathEvent event) {
        LivingEntity living = event.getEntity();
        if (living == null || living.m_9236_().m_5776_())
            return;
        if (!worn(living, LifeBeyondModItems.GOLDEN_RING.get()))
            return;

        // Cancelling the death leaves the entity alive; the steps below restore its state.
        if (event.isCancelable()) {
            event.setCanceled(true);
        }

        // Half of max health, but never below 1: a 20-HP player returns at 10, and a 1-HP mob at 1
        // rather than 0.5.
        float reviveHp = Math.max(1.0F, living.m_21233_() * REVIVE_HEALTH_RATIO);
        living.m_21153_(reviveHp);
        living.m_21219_();
        living.m_20095_();
        living.f_20917_ = 0;
        living.f_20916_ = 0;
        living.f_20919_ = 0;

        // Sends the new health and food values straight to the player's client so its health
        // display reflects the revive at once.
        if (living instanceof ServerPlayer sp) {
            sp.f_8906_.m_9829_(new ClientboundSetHealthPacket(sp.m_21223_(), sp.m_36324_().m_38702_(), sp.m_36324_().m_38722_()));
        }

        Level level = living.m_9236_();
        SoundEvent revive = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:revive"));
        if (revive != null) {
            level.m_5594_(null, BlockPos.m_274561_(living.m_20185_(), living.m_20186_(), living.m_20189_()),
                    revive, SoundSource.AMBIENT, 1.0F, 1.0F);
        }
        if (level.m_7654_() != null) {
            // The revive message goes to every player on the server, not just those nearby.
            level.m_7654_().m_6846_().m_240416_(Component.m_237113_(living.m_5446_().getString() + " Refuse to be terminated"), false);
        }

        if (living instanceof Player player) {
            // Only players receive a Broken Ring. For every wearer, the first Golden Ring found in
            // the Curios slots shrinks by one, so a stack of several allows several revives.
            ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(LifeBeyondModItems.BROKEN_RING.get()));
        }

        CuriosApi.getCuriosInventory(living)
                .resolve()
                .flatMap(inv -> inv.findFirstCurio(LifeBeyondModItems.GOLDEN_RING.get()))
                .ifPresent(slot -> slot.stack().m_41774_(1));
    }

    @SubscribeEvent
    public static void onLivingDeathBracelet(LivingDeathEvent event) {
        // Announces a bracelet holder's death to the other holders. This runs without priority, so
        // it does not react to the revive listener.
        if (event.getEntity().m_9236_().m_5776_())
            return;
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;
        if (!BraceletUtil.hasBracelet(player))
            return;

        BraceletUtil.broadcastToHolders(player.m_20194_(), Component.m_237113_("Connection lost")
                .m_130944_(ChatFormatting.DARK_RED, ChatFormatting.ITALIC));
    }

    /**
     * Returns false when the entity has no Curios inventory. Any matching item in any curio slot
     * counts as worn.
     */
    private static boolean worn(LivingEntity entity, Item item) {
        return CuriosApi.getCuriosInventory(entity)
                .map(handler -> handler.findFirstCurio(item).isPresent())
                .orElse(false);
    }

    /**
     * Counts as arcane if the source has the tagged type, one of four listed damage types, or a
     * hurting projectile as its direct entity.
     */
    private static boolean isArcaneDamage(DamageSource source) {
        return source.m_269533_(DamageTypeTags.f_268731_)
                || source.m_276093_(DamageTypes.f_268515_)
                || source.m_276093_(DamageTypes.f_268530_)
                || source.m_276093_(DamageTypes.f_268482_)
                || source.m_276093_(DamageTypes.f_268444_)
                || source.m_7640_() instanceof AbstractHurtingProjectile;
    }

    private static void repelPiglins(Player player) {
        if (!(player.m_9236_() instanceof ServerLevel serverLevel))
            return;
        // Draws 24 particles in a ring of radius 1.6 around the player's feet, one every 15
        // degrees.
        int points = 24;
        double radius = 1.6D;
        for (int i = 0; i < points; i++) {
            double angle = (Math.PI * 2D / points) * i;
            double px = player.m_20185_() + Math.cos(angle) * radius;
            double pz = player.m_20189_() + Math.sin(angle) * radius;
            serverLevel.m_8767_(ParticleTypes.f_175821_, px, player.m_20186_() + 0.1D, pz, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
        serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11957_, SoundSource.PLAYERS, 1.0F, 0.8F);
        // Every piglin whose box meets the player's box grown by 6 blocks is knocked back, not
        // only the attacker.
        AABB area = player.m_20191_().m_82400_(PRIDE_REPEL_RADIUS);
        List<AbstractPiglin> piglins = serverLevel.m_45976_(AbstractPiglin.class, area);
        for (AbstractPiglin piglin : piglins) {
            double dx = player.m_20185_() - piglin.m_20185_();
            double dz = player.m_20189_() - piglin.m_20189_();
            // The direction passed runs from piglin to player, and knockback pushes the other way,
            // so each piglin is pushed away from the player with strength 1.6.
            piglin.m_147240_(1.6D, dx, dz);
            piglin.f_19864_ = true;
        }
    }

    private static double computeCritChance(boolean hasTag, boolean hasWar, boolean hasPainted) {
        double chance = 0.0D;
        if (hasTag)
            chance += CRIT_TAG_OF_SWORDMAN;
        if (hasWar)
            chance += CRIT_WAR_PATTERN;
        if (hasPainted)
            chance += CRIT_PAINTED_POWER;
        return chance;
    }

    /**
     * Piecewise progressive curve:
     * - 0-40: 5%
     * - 40-80: 3.5%
     * - 80-250: 2.5%
     * - 250+: 1.5%
     */
    public static float computeSteal(float pool) {
        // A non-positive pool returns 0, so lifeSteal stops before healing.
        if (pool <= 0F) {
            return 0F;
        }
        float total = 0F;
        float prevLimit = 0F;
        for (float[] bracket : STEAL_BRACKETS) {
            float limit = bracket[0];
            float rate = bracket[1];
            // Each bracket taxes only its own slice of the pool. For a pool of 100: 40 × 0.05 = 2,
            // then 40 × 0.035 = 1.4, then 20 × 0.025 = 0.5, for a total of 3.9.
            float portion = Math.min(pool, limit) - prevLimit;
            if (portion <= 0F) {
                break;
            }
            total += portion * rate;
            prevLimit = limit;
            // Stops once the pool fits inside the current bracket, so higher brackets are never
            // reached.
            if (pool <= limit) {
                break;
            }
        }
        // Clamped to [0.5, 6]: a pool of 5 yields 0.25, raised to 0.5, and a pool of 500 yields
        // 11.4, cut to 6.
        return Math.min(Math.max(total, STEAL_HEAL_FLOOR), STEAL_HEAL_CAP);
    }
}
