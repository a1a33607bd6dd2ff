/*
 * Adds on-hit and on-kill effects for six custom weapons. For each hit, onLivingHurt picks one
 * effect routine by comparing the item from attacker.m_21205_() with the mod's registered items.
 * It does this only when the hit's causing and direct sources are the same living entity. The
 * static processing flag stops damage dealt inside a routine from dispatching another routine.
 * Most routines check ConstellationGate.canUse and roll Math.random against the constants below,
 * while onLivingDeath adds the Blade of Abundance kill reward. All routines share playAt, which
 * looks up sounds by name under life_beyond, and damageSource, which builds sources from the
 * world's damage type registry.
 */
package net.mcreator.test.custom;

import java.util.Comparator;
import java.util.List;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.constellation.ConstellationGate;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "life_beyond", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WeaponCombatHandler {

    // Re-entry guard: the damage dealt by the weapon effects below fires LivingHurtEvent again.
    private static boolean processing = false;

    // ── Inversal Katana ──
    private static final int INVERSAL_DARKNESS_TICKS = 100;
    private static final int INVERSAL_DARKNESS_AMPLIFIER = 1;
    private static final int INVERSAL_CONFUSION_TICKS = 300;
    /**
     * MobEffectInstance amplifiers start at zero, so 9 is level 10 and the darkness amplifier of 1
     * is level 2.
     */
    private static final int INVERSAL_CONFUSION_AMPLIFIER = 9;
    /**
     * Rolled once for each row of INVERSAL_WARPS, so one hit can fire zero to four warps; the
     * chance that none fires is 0.7^4, about 0.24.
     */
    private static final double INVERSAL_WARP_CHANCE = 0.30;

    // {velX, velY, velZ, posX, posY, posZ, lookY}
    private static final double[][] INVERSAL_WARPS = {
        {  1.0,  0.0,  1.0,  1.0, 0.0, -1.0,  1.0 },
        {  0.0,  0.0, -1.0, -1.0, 0.0,  1.0, -1.0 },
        {  0.0,  0.0, -1.0, -1.0, 0.0,  1.0, -1.0 },
        { -1.0,  0.0,  1.0, -2.0, 0.0, -2.0,  1.0 },
    };

    // ── Queller Halberd ──
    private static final double  QUELLER_FREEZE_CHANCE       = 0.50;
    private static final int     QUELLER_FREEZE_DELAY        = 5;
    private static final float   QUELLER_FREEZE_DAMAGE       = 5.0F;
    private static final double  QUELLER_SWING_CHANCE        = 0.33;
    private static final double  QUELLER_MIST_CHANCE         = 0.15;
    private static final double  QUELLER_MIST_RADIUS         = 3.5;
    private static final int     QUELLER_MIST_FREEZE_TICKS   = 300;

    // ── Blade of Never Ending ──
    private static final double VOID_PROC_CHANCE = 0.50;
    private static final int    VOID_DEBUFF_TICKS = 60;

    // ── Blade of Samsara ──
    private static final double  MAGMA_PROC_CHANCE         = 0.25;
    private static final double  MAGMA_RANGE               = 5.0;
    private static final float   MAGMA_DAMAGE              = 4.0F;
    private static final int     MAGMA_FIRE_SECONDS        = 13;
    /**
     * Number of evenly spaced ring points; the angle step is 2π/64, about 0.098 radians or 5.625
     * degrees.
     */
    private static final int     MAGMA_RING_POINTS         = 64;
    private static final double  MAGMA_RING_SPEED          = 0.32;
    private static final float   MAGMA_FREEZE_DAMAGE       = 4.0F;
    private static final int     MAGMA_FREEZE_TICKS        = 140;

    // ── Blade of Abundance ──
    private static final int    ABUNDANCE_POISON_TICKS      = 100;
    private static final float  ABUNDANCE_SWING_VOLUME      = 2.0F;
    /**
     * Names are resolved under the life_beyond namespace by playAt; one is picked at random on
     * each Blade of Abundance hit.
     */
    private static final String[] ABUNDANCE_SWING_SOUNDS    = { "swing", "swing_2", "swing3" };
    private static final double ABUNDANCE_KILL_CHANCE       = 0.35;
    private static final int    ABUNDANCE_REGEN_TICKS       = 120;
    private static final int    ABUNDANCE_ABSORPTION_TICKS  = 200;
    private static final int    ABUNDANCE_ABSORPTION_AMPLIFIER = 1;
    /**
     * Value given to the single ExperienceOrb spawned on a successful kill roll.
     */
    private static final int    ABUNDANCE_XP                = 10;

    // ── Glacier Cutlass ──
    private static final int   GLACIER_SLOW_TICKS   = 100;
    private static final int   GLACIER_SLOW_AMPLIFIER = 2;
    private static final int   GLACIER_FREEZE_TICKS = 360;
    private static final float GLACIER_UNDEAD_DAMAGE = 6.0F;

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Any hurt event raised while a routine runs returns here, such as the Glacier undead
        // damage or Samsara's area damage, so one swing never chains into further routines.
        if (processing) return;
        LivingEntity target = event.getEntity();
        if (target == null || target.m_9236_().m_5776_()) return;
        // Armor stands are skipped before any weapon logic runs.
        if (target instanceof ArmorStand) return;

        // The causing entity (m_7639_) must be living and must be the very same object as the
        // direct entity (m_7640_); any hit where the two differ is ignored.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;
        if (attacker != event.getSource().m_7640_()) return;

        // The item is read once and compared by identity against each registry object's get().
        Item weapon = attacker.m_21205_().m_41720_();
        // The flag is set before dispatch and cleared in finally, so an exception inside a routine
        // cannot leave every later hit ignored.
        processing = true;
        try {
            // Only the first matching branch runs, so each hit applies at most one weapon's
            // effects; glacier is the only routine that does not take the attacker.
            if      (weapon == LifeBeyondModItems.INVERSAL_KATANA.get())           inversalKatana(attacker, target);
            else if (weapon == LifeBeyondModItems.CALIMITY_QUELLER_HALBERD.get())  calamityQueller(attacker, target);
            else if (weapon == LifeBeyondModItems.BLADEOF_NEVER_ENDING.get())      bladeOfNeverEnding(attacker, target);
            else if (weapon == LifeBeyondModItems.BLADEOF_SAMSARA.get())           bladeOfSamsara(attacker, target);
            else if (weapon == LifeBeyondModItems.BLADEOF_ABUNDANCE.get())         bladeOfAbundanceHit(attacker, target);
            else if (weapon == LifeBeyondModItems.GLACIER_CUTLASS.get())           glacier(target);
        } finally {
            processing = false;
        }
    }

    // ═══════════════════════════════════════════════════════════════════════
    // INVERSAL KATANA
    // ═══════════════════════════════════════════════════════════════════════
    private static void inversalKatana(LivingEntity attacker, LivingEntity target) {
        // Only a Player attacker triggers the katana; other living attackers holding it do nothing
        // here.
        if (!(attacker instanceof Player)) return;

        target.m_7292_(new MobEffectInstance(MobEffects.f_216964_, INVERSAL_DARKNESS_TICKS, INVERSAL_DARKNESS_AMPLIFIER));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, INVERSAL_CONFUSION_TICKS, INVERSAL_CONFUSION_AMPLIFIER));

        // The position is captured once, so every warp offset and look point is relative to where
        // the target was hit, not to the previous warp. For example, from (10, 64, 10) the first
        // row moves the target to (11, 64, 9), and the last row then moves it to (8, 64, 8).
        double px = target.m_20185_(), py = target.m_20186_(), pz = target.m_20189_();
        for (double[] warp : INVERSAL_WARPS) {
            if (Math.random() < INVERSAL_WARP_CHANCE) {
                // Each firing row overwrites the velocity set by an earlier row, so only the last
                // fired row's velocity remains.
                target.m_20256_(new Vec3(warp[0], warp[1], warp[2]));
                double nx = px + warp[3], ny = py + warp[4], nz = pz + warp[5];
                target.m_6021_(nx, ny, nz);
                // ServerPlayer targets also get f_8906_.m_9774_ with the new position and their
                // current rotation values.
                if (target instanceof ServerPlayer sp)
                    sp.f_8906_.m_9774_(nx, ny, nz, target.m_146908_(), target.m_146909_());
                // The look point is the original x and z, with y shifted by the row's last value
                // (plus or minus 1).
                target.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(px, py + warp[6], pz));
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════
    // CALAMITY QUELLER HALBERD
    // ═══════════════════════════════════════════════════════════════════════
    private static void calamityQueller(LivingEntity attacker, LivingEntity target) {
        // constel gates only the delayed bonus damage and the mist; the three swing sounds below
        // play whether or not the gate passes.
        boolean constel = ConstellationGate.canUse(attacker, attacker.m_21205_());
        net.minecraft.world.level.Level world = target.m_9236_();

        // 50% chance de +5 dano após 5 ticks
        if (constel && Math.random() <= QUELLER_FREEZE_CHANCE) {
            playAt(world, target.m_20185_(), target.m_20186_(), target.m_20189_(), "attack_queller_x2",
                    SoundSource.PLAYERS, 2, 1);
            // Runs after onLivingHurt has already cleared processing. The source from damageSource
            // is built without an entity, so this hit stops at the living-attacker check instead
            // of reaching a routine.
            LifeBeyondMod.queueServerWork(QUELLER_FREEZE_DELAY, () -> {
                if (target.m_6084_())
                    target.m_6469_(WeaponCombatHandler.damageSource(world, DamageTypes.f_268444_), QUELLER_FREEZE_DAMAGE);
            });
        }

        double px = target.m_20185_(), py = target.m_20186_(), pz = target.m_20189_();

        // The three rolls are independent at 0.33 each, so about one sound plays on average, and
        // the chance of silence is 0.67^3, about 0.30.
        if (Math.random() <= QUELLER_SWING_CHANCE)
            playAt(world, px, py, pz, "attack_queller_3", SoundSource.PLAYERS, 2, 1);
        if (Math.random() <= QUELLER_SWING_CHANCE)
            playAt(world, px, py, pz, "attack_queller_2", SoundSource.PLAYERS, 2, 1);
        if (Math.random() <= QUELLER_SWING_CHANCE)
            playAt(world, px, py, pz, "attack_queller_1", SoundSource.PLAYERS, 2, 1);

        // 15% chance de névoa que freeza inimigos num raio de 3,5 blocos
        if (constel && Math.random() <= QUELLER_MIST_CHANCE) {
            Vec3 center = attacker.m_20182_();
            // The mist area is built around the attacker's position, while the particles and sound
            // below are placed at the target.
            AABB box = new AABB(center, center).m_82400_(QUELLER_MIST_RADIUS);
            List<Entity> nearby = world.m_6443_(Entity.class, box, e -> true)
                    .stream().sorted(Comparator.comparingDouble(e -> e.m_20238_(center))).toList();
            for (Entity e : nearby) {
                // Only living entities other than the attacker are frozen, and each gets the same
                // QUELLER_MIST_FREEZE_TICKS value.
                if (e instanceof LivingEntity && e != attacker)
                    e.m_146917_(QUELLER_MIST_FREEZE_TICKS);
            }
            // Particles need a ServerLevel; the freeze above has already been applied either way.
            if (world instanceof ServerLevel sw) {
                sw.m_8767_(LifeBeyondModParticleTypes.FROSTBITE_CLOUD.get(),
                        px, py, pz, 7, 2, 1, 2, 0.01);
                sw.m_8767_(LifeBeyondModParticleTypes.FROSTBITE_CLOUD_3.get(),
                        px, py, pz, 5, 2, 1, 2, 0.01);
                sw.m_8767_(LifeBeyondModParticleTypes.FROSTBITECLOUD_2.get(),
                        px, py, pz, 5, 2, 1, 2, 0.01);
            }
            playAt(world, px, py, pz, "frostcloud", SoundSource.PLAYERS, 1, 1);
        }
    }

    // ═══════════════════════════════════════════════════════════════════════
    // BLADE OF NEVER ENDING (apply void debuffs)
    // ═══════════════════════════════════════════════════════════════════════
    private static void bladeOfNeverEnding(LivingEntity attacker, LivingEntity target) {
        net.minecraft.world.level.Level world = target.m_9236_();
        double px = target.m_20185_(), py = target.m_20186_(), pz = target.m_20189_();

        boolean constel = ConstellationGate.canUse(attacker, attacker.m_21205_());
        // Because the test is >, a roll of exactly 0.5 still procs. A failed gate or a failed roll
        // plays voidstrike and applies nothing else.
        if (!constel || Math.random() > VOID_PROC_CHANCE) {
            playAt(world, px, py, pz, "voidstrike", SoundSource.PLAYERS, 2.25f, 1);
            return;
        }

        // All three effects last VOID_DEBUFF_TICKS, with amplifiers 2, 1 and 2.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_,         VOID_DEBUFF_TICKS, 2));
        target.m_7292_(new MobEffectInstance(MobEffects.f_216964_,        VOID_DEBUFF_TICKS, 1));
        target.m_7292_(new MobEffectInstance(LifeBeyondModMobEffects.END_VEIL.get(), VOID_DEBUFF_TICKS, 2));
        playAt(world, px, py, pz, "void_applied", SoundSource.PLAYERS, 4, 1);
        if (world instanceof ServerLevel sw)
            sw.m_8767_(ParticleTypes.f_175827_, px, py, pz, 50, 2, 2, 2, 1);
    }

    // ═══════════════════════════════════════════════════════════════════════
    // BLADE OF SAMSARA
    // ═══════════════════════════════════════════════════════════════════════
    private static void bladeOfSamsara(LivingEntity attacker, LivingEntity target) {
        // The gate is checked before the roll, so Math.random is not called when the gate fails.
        if (!ConstellationGate.canUse(attacker, attacker.m_21205_())) return;
        if (Math.random() > MAGMA_PROC_CHANCE) return;

        net.minecraft.world.level.Level world = target.m_9236_();
        // lifeFlow is true only when the attacker's level m_46472_() equals Level.f_46429_; it
        // switches the loop below from plain magma damage to the fire-or-frost split.
        boolean lifeFlow = attacker.m_9236_().m_46472_() == net.minecraft.world.level.Level.f_46429_;
        Vec3 center = target.m_20182_();
        DamageSource magmaFire    = damageSource(world, DamageTypes.f_268546_);
        DamageSource frostbite    = damageSource(world, DamageTypes.f_268444_);
        // A null sw still lets all damage and freezing happen, but it skips every particle,
        // including the ring at the end.
        ServerLevel sw = world instanceof ServerLevel s ? s : null;

        AABB box = new AABB(center, center).m_82400_(MAGMA_RANGE);
        // The box is centered on the target and excludes only the attacker, so the struck target
        // itself is also hit by the area damage.
        List<LivingEntity> targets = world.m_6443_(LivingEntity.class, box, e -> e != attacker);

        for (LivingEntity e : targets) {
            if (!lifeFlow) {
                e.m_6469_(magmaFire, MAGMA_DAMAGE);
                e.m_20254_(MAGMA_FIRE_SECONDS);
            } else {
                // Entities counted as fire immune, through m_5825_() or the f_19607_ effect, take
                // frost damage and freezing instead of fire.
                boolean fireImmune = e.m_5825_() || e.m_21023_(MobEffects.f_19607_);
                if (fireImmune) {
                    // Math.max keeps a longer existing freeze: a current value of 200 stays 200,
                    // while a value of 50 is raised to 140.
                    e.m_146917_(Math.max(e.m_146888_(), MAGMA_FREEZE_TICKS));
                    e.m_6469_(frostbite, MAGMA_FREEZE_DAMAGE);
                    if (sw != null)
                        sw.m_8767_(ParticleTypes.f_175821_,
                                e.m_20185_(), e.m_20186_() + e.m_20206_() * 0.5, e.m_20189_(),
                                20, 0.35, 0.45, 0.35, 0.02);
                } else {
                    e.m_6469_(magmaFire, MAGMA_DAMAGE);
                    e.m_20254_(MAGMA_FIRE_SECONDS);
                    if (sw != null)
                        sw.m_8767_(ParticleTypes.f_123745_,
                                e.m_20185_(), e.m_20186_() + e.m_20206_() * 0.5, e.m_20189_(),
                                20, 0.35, 0.45, 0.35, 0.02);
                }
            }
        }

        if (sw == null) return;
        // The ring particle type follows the same lifeFlow choice as the damage.
        SimpleParticleType ring = lifeFlow ? ParticleTypes.f_123745_ : ParticleTypes.f_123744_;
        double ringX = attacker.m_20185_(), ringY = attacker.m_20186_() + 0.2, ringZ = attacker.m_20189_();
        for (int i = 0; i < MAGMA_RING_POINTS; i++) {
            // For i = 16, a = π/2, so this point's arguments are cos a = 0 and sin a = 1; the 64
            // points cover a full circle at the attacker's feet plus 0.2.
            double a = Math.PI * 2 * i / MAGMA_RING_POINTS;
            sw.m_8767_(ring, ringX, ringY, ringZ, 0, Math.cos(a), 0, Math.sin(a), MAGMA_RING_SPEED);
        }
    }

    // ═══════════════════════════════════════════════════════════════════════
    // BLADE OF ABUNDANCE (hit)
    // ═══════════════════════════════════════════════════════════════════════
    private static void bladeOfAbundanceHit(LivingEntity attacker, LivingEntity target) {
        net.minecraft.world.level.Level world = target.m_9236_();
        double px = target.m_20185_(), py = target.m_20186_(), pz = target.m_20189_();

        // Poison needs the gate, but the swing sound below plays on every hit with this blade.
        if (ConstellationGate.canUse(attacker, attacker.m_21205_()))
            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, ABUNDANCE_POISON_TICKS, 0));

        // Math.random() is below 1, so idx is always 0, 1 or 2 for the three-name array.
        int idx = (int)(Math.random() * ABUNDANCE_SWING_SOUNDS.length);
        playAt(world, px, py, pz, ABUNDANCE_SWING_SOUNDS[idx], SoundSource.NEUTRAL, ABUNDANCE_SWING_VOLUME, 1);
    }

    // ═══════════════════════════════════════════════════════════════════════
    // GLACIER CUTLASS
    // ═══════════════════════════════════════════════════════════════════════
    private static void glacier(LivingEntity target) {
        net.minecraft.world.level.Level world = target.m_9236_();
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, GLACIER_SLOW_TICKS, GLACIER_SLOW_AMPLIFIER));
        // Sets the freeze value outright, unlike Samsara, which keeps the larger of the old and
        // new values.
        target.m_146917_(GLACIER_FREEZE_TICKS);
        // The extra damage applies only when m_6336_() equals MobType.f_21641_.
        if (target.m_6336_() == MobType.f_21641_)
            target.m_6469_(damageSource(world, DamageTypes.f_268444_), GLACIER_UNDEAD_DAMAGE);
        playAt(world, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                "glacier_sweep", SoundSource.PLAYERS, 3, 1);
    }

    // ═══════════════════════════════════════════════════════════════════════
    // Blade of Abundance — holy kill effect
    // ═══════════════════════════════════════════════════════════════════════
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity dead = event.getEntity();
        if (dead == null || dead.m_9236_().m_5776_()) return;
        // Unlike onLivingHurt, there is no processing guard and no check that the direct and
        // causing entities match, so any death whose causing entity is living reaches the checks
        // below.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;

        // canUse primeiro (não consome aleatoriedade se constelação não ativa).
        if (!ConstellationGate.canUse(attacker, attacker.m_21205_())) return;
        if (attacker.m_21205_().m_41720_() != LifeBeyondModItems.BLADEOF_ABUNDANCE.get()) return;
        // With >=, only rolls below 0.35 proc; regeneration and absorption go to the attacker, not
        // the dead entity.
        if (Math.random() >= ABUNDANCE_KILL_CHANCE) return;

        attacker.m_7292_(new MobEffectInstance(MobEffects.f_19605_,  ABUNDANCE_REGEN_TICKS,     0));
        attacker.m_7292_(new MobEffectInstance(MobEffects.f_19617_,  ABUNDANCE_ABSORPTION_TICKS, ABUNDANCE_ABSORPTION_AMPLIFIER));
        double x = dead.m_20185_(), y = dead.m_20186_(), z = dead.m_20189_();
        net.minecraft.world.level.Level world = dead.m_9236_();
        playAt(world, x, y, z, "holy-effect", SoundSource.NEUTRAL, 1, 1);
        if (world instanceof ServerLevel sw) {
            // The XP orb and particles appear only in a ServerLevel, while the buffs and sound
            // apply regardless.
            sw.m_7967_(new ExperienceOrb(sw, x, y, z, ABUNDANCE_XP));
            sw.m_8767_(ParticleTypes.f_123748_, x, y, z, 20, 1, 1, 1, 1);
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────
    private static void playAt(net.minecraft.world.level.Level world, double x, double y, double z,
                                String soundName, SoundSource src, float volume, float pitch) {
        // The null check means a lookup that yields no SoundEvent plays nothing instead of
        // failing.
        SoundEvent se = ForgeRegistries.SOUND_EVENTS.getValue(
                new ResourceLocation("life_beyond", soundName));
        // The sound position is converted to a BlockPos, so it plays at block coordinates rather
        // than the exact entity position.
        if (se != null) world.m_5594_(null, BlockPos.m_274561_(x, y, z), se, src, volume, pitch);
    }

    // Thin DamageType shim — resolves damage type from the world's dynamic registry.
    private static DamageSource damageSource(net.minecraft.world.level.Level world, ResourceKey<DamageType> key) {
        // Builds a fresh DamageSource from the given key on each call, passing no entity, so these
        // hits carry no attacker.
        return new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(key));
    }
}
