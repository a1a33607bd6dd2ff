/*
 * Counts a player's swings with the Starless Night claymore and turns every third swing into an
 * area slam around the entity being hit. onPlayerAttack keeps a swing counter and a swing
 * timestamp in the weapon's NBT and sets a ready flag when the count reaches three. onLivingHurt,
 * running later in the same attack, consumes that flag and then plays a random slam sound, draws a
 * particle ring and damages and pushes nearby mobs through triggerAOE. The only state shared
 * between the two handlers is the item's NBT tag.
 */
package net.mcreator.test;

import java.util.List;
import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class StarlessNightComboHandler {

    /**
     * Compared against the full "namespace:path" string of the held item's registry key in both
     * handlers.
     */
    private static final String STARLESS_NIGHT_ID = "life_beyond:starless_night_claymore";
    private static final int COMBO_SIZE = 3;
    private static final double AOE_RADIUS = 3.5;
    /**
     * Largest gap in game ticks between two swings that still continues the combo; at 20 ticks per
     * second this is 3 seconds.
     */
    private static final long COMBO_TIMEOUT_TICKS = 60L;
    private static final int RING_PARTICLE_COUNT = 40;
    private static final int FILL_PARTICLE_COUNT = 20;
    private static final float AOE_DAMAGE_MULTIPLIER = 1.5f;

    private static final ResourceLocation SLAM1 =
        new ResourceLocation("life_beyond", "slam1");
    private static final ResourceLocation SLAM2 =
        new ResourceLocation("life_beyond", "slam2");
    private static final ResourceLocation SLAM3 =
        new ResourceLocation("life_beyond", "slam3");

    private static final Random RANDOM = new Random();

    /**
     * The combo keys live on the weapon stack's own tag, so progress follows the item rather than
     * the player.
     */
    private static final String NBT_STACK      = "sn_combo_stack";
    private static final String NBT_LAST_SWING = "sn_combo_ts";
    private static final String NBT_AOE_READY    = "sn_aoe_ready";
    private static final String NBT_AOE_READY_TICK  = "sn_aoe_ready_ts";
    /**
     * An armed slam must land within this many ticks of the swing that armed it, or it is
     * discarded unused.
     */
    private static final long   AOE_READY_TIMEOUT_TICKS = 10L;

    /**
     * Runs on the server only, and only when the main-hand item is the claymore; each swing bumps
     * the stored count and records the tick.
     */
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public void onPlayerAttack(AttackEntityEvent event) {
        Player attacker = event.getEntity();
        if (attacker.m_9236_().m_5776_()) return;

        ItemStack heldItem = attacker.m_21205_();
        if (heldItem.m_41619_()) return;

        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(heldItem.m_41720_());
        if (itemId == null || !itemId.toString().equals(STARLESS_NIGHT_ID)) return;

        CompoundTag tag = heldItem.m_41784_();

        long currentTick = attacker.m_9236_().m_46467_();
        long lastSwing   = tag.m_128454_(NBT_LAST_SWING);
        int  stack       = tag.m_128451_(NBT_STACK);

        // With swings at ticks 100, 130 and 150 the gaps are 30 and 20, so the stack goes 1, 2, 3;
        // a swing at 100 followed by one at 170 gives 70 > 60, so the count restarts and becomes
        // 1.
        if (currentTick - lastSwing > COMBO_TIMEOUT_TICKS) {
            stack = 0;
        }

        stack++;
        tag.m_128405_(NBT_STACK, stack);
        tag.m_128356_(NBT_LAST_SWING, currentTick);

        System.out.println("[StarlessNight] Swing! Stack: " + stack + " / " + COMBO_SIZE);

        // The third swing arms the slam with its tick and sets the count back to 0, so the next
        // combo starts fresh.
        if (stack >= COMBO_SIZE) {
            tag.m_128379_(NBT_AOE_READY, true);
            tag.m_128356_(NBT_AOE_READY_TICK, currentTick);
            tag.m_128405_(NBT_STACK, 0);
        }
    }

    /**
     * LOW priority runs after NORMAL and higher listeners, so getAmount sees the damage after
     * their changes.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public void onLivingHurt(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        if (target.m_9236_().m_5776_()) return;

        DamageSource source = event.getSource();
        // The entity credited with the damage must be a player, and that player's main hand at
        // hurt time must hold the claymore.
        Entity rawAttacker = source.m_7639_();
        if (!(rawAttacker instanceof Player attacker)) return;

        ItemStack heldItem = attacker.m_21205_();
        if (heldItem.m_41619_()) return;

        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(heldItem.m_41720_());
        if (itemId == null || !itemId.toString().equals(STARLESS_NIGHT_ID)) return;

        CompoundTag tag = heldItem.m_41784_();

        if (!tag.m_128471_(NBT_AOE_READY)) return;

        long currentTick = target.m_9236_().m_46467_();
        long readyTick   = tag.m_128454_(NBT_AOE_READY_TICK);
        // If the hurt event arrives in the same tick as the arming swing the difference is 0; more
        // than 10 ticks later the flag is cleared and nothing happens.
        if (currentTick - readyTick > AOE_READY_TIMEOUT_TICKS) {
            tag.m_128379_(NBT_AOE_READY, false);
            return;
        }

        // Cleared before triggerAOE, so the hurt events that triggerAOE causes on nearby mobs
        // reach this handler with the flag already false and cannot start another slam.
        tag.m_128379_(NBT_AOE_READY, false);

        float hitDamage = event.getAmount();
        ServerLevel level = (ServerLevel) target.m_9236_();

        playRandomSlamSound(level, target);
        spawnSculkSoulRing(level, target);
        triggerAOE(attacker, target, hitDamage, heldItem);

        System.out.println("[StarlessNight] AOE triggered! Base damage: " + hitDamage + " | AOE damage: " + (hitDamage * AOE_DAMAGE_MULTIPLIER));
    }

    /**
     * Picks one of the three slam sounds uniformly and plays it at the target; if the chosen id is
     * not registered it logs and plays nothing.
     */
    private static void playRandomSlamSound(ServerLevel level, LivingEntity target) {
        ResourceLocation[] slamKeys = { SLAM1, SLAM2, SLAM3 };
        ResourceLocation chosen = slamKeys[RANDOM.nextInt(slamKeys.length)];

        SoundEvent soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(chosen);
        if (soundEvent == null) {
            System.out.println("[StarlessNight] WARNING: Sound not found: " + chosen);
            return;
        }

        // Pitch lies in 0.9 up to (not including) 1.1, so repeated slams sound slightly different.
        float pitch = 0.9f + RANDOM.nextFloat() * 0.2f;
        level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), soundEvent, SoundSource.PLAYERS, 1.5f, pitch);
    }

    /**
     * Draws an outline of AOE_RADIUS around the target's feet plus a scattered fill inside it,
     * both just above the target's Y.
     */
    private static void spawnSculkSoulRing(ServerLevel level, LivingEntity center) {
        double cx = center.m_20185_();
        double cy = center.m_20186_();
        double cz = center.m_20189_();

        // Ring — flat circle on ground at AOE radius
        for (int i = 0; i < RING_PARTICLE_COUNT; i++) {
            // Points are spaced 2π/40 apart; at i = 10 the angle is π/2, so px = cx, pz = cz +
            // 3.5.
            double angle = 2 * Math.PI * i / RING_PARTICLE_COUNT;
            double px = cx + AOE_RADIUS * Math.cos(angle);
            double pz = cz + AOE_RADIUS * Math.sin(angle);
            // Velocity points opposite to the outward direction, so ring particles drift toward
            // the centre while rising 0.08 to 0.14.
            double speedX = -Math.cos(angle) * 0.05;
            double speedZ = -Math.sin(angle) * 0.05;
            double speedY = 0.08 + RANDOM.nextDouble() * 0.06;

            // Count 0 makes the offsets act as the particle's direction, scaled by the speed
            level.m_8767_(ParticleTypes.f_235898_,
                px, cy + 0.05, pz,
                0, speedX, speedY, speedZ, 1.0);
        }

        // Fill the circle with particles rising from the ground
        for (int i = 0; i < FILL_PARTICLE_COUNT; i++) {
            // Taking the square root of a uniform value spreads points evenly over the disc's area
            // instead of bunching them at the centre; a draw of 0.25 gives r = 0.5 × 3.5 = 1.75.
            double r     = AOE_RADIUS * Math.sqrt(RANDOM.nextDouble());
            double angle = RANDOM.nextDouble() * 2.0 * Math.PI;
            double px = cx + r * Math.cos(angle);
            double pz = cz + r * Math.sin(angle);
            double speedY = 0.1 + RANDOM.nextDouble() * 0.08;

            level.m_8767_(ParticleTypes.f_235898_,
                px, cy + 0.05, pz,
                0, 0.0, speedY, 0.0, 1.0);
        }
    }

    /**
     * Deals 1.5 times the main hit's damage to other living entities near the main target, for
     * example 8 becomes 12, then applies fire seconds and a push away from the target.
     */
    private static void triggerAOE(Player attacker, LivingEntity mainTarget,
                                   float damage, ItemStack weapon) {
        Level level = attacker.m_9236_();
        float aoeDamage = damage * AOE_DAMAGE_MULTIPLIER;

        // The inflated box is only a coarse pre-filter; the distance check below trims it to a
        // sphere.
        AABB searchBox = mainTarget.m_20191_().m_82400_(AOE_RADIUS);
        // The filter leaves out the attacker, the main target, dead entities and anything the
        // attacker cannot attack.
        List<LivingEntity> nearby = level.m_6443_(
            LivingEntity.class,
            searchBox,
            e -> e != attacker && e != mainTarget && e.m_6084_() && attacker.m_6779_(e)
        );

        // Each splash hit counts as an attack by the player.
        DamageSource src = level.m_269111_().m_269075_(attacker);

        for (LivingEntity victim : nearby) {
            // Distance is measured between entity positions, so a mob inside the box corner but
            // farther than 3.5 is skipped.
            if (victim.m_20270_(mainTarget) <= AOE_RADIUS) {
                victim.m_6469_(src, aoeDamage);

                // An enchantment level above zero on the weapon is multiplied by 4, so level 2
                // gives 8.
                int fireLevel = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44981_, weapon);
                if (fireLevel > 0) {
                    victim.m_20254_(fireLevel * 4);
                }

                // The push uses only the horizontal offset from the main target; a victim standing
                // exactly on the target's X and Z has length 0 and gets no push, which avoids
                // dividing by zero.
                double dx = victim.m_20185_() - mainTarget.m_20185_();
                double dz = victim.m_20189_() - mainTarget.m_20189_();
                double len = Math.sqrt(dx * dx + dz * dz);
                if (len > 0) {
                    // Adds 0.3 horizontally away from the target and 0.1 upward to the victim's
                    // current motion.
                    victim.m_20256_(
                        victim.m_20184_().m_82520_(dx / len * 0.3, 0.1, dz / len * 0.3)
                    );
                }
            }
        }
    }
}
