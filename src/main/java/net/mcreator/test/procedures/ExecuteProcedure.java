/*
 * Runs the Blade of Never Ending's execution when a source entity strikes a target. The source's
 * main-hand item must be the blade, and for players the blade must not be on cooldown. On the
 * server the blade takes 5 durability damage, a 6000-tick cooldown starts, and a sound plays. Two
 * tasks are then queued: 20 ticks later a two-stage hit on the target, an effect on the attacker,
 * particles and a death broadcast; 5920 ticks later a ready sound for a player whose cooldown is
 * still running.
 */
package net.mcreator.test.procedures;

import javax.annotation.Nullable;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
@SuppressWarnings({"null", "removal"})
public class ExecuteProcedure {
    // Public entry point, which forwards to the private body with a null event.
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity,
                               Entity sourceentity) {
        execute(null, world, x, y, z, entity, sourceentity);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y,
                                double z,
                                Entity entity, Entity sourceentity) {
        // Both entities are needed both for the checks below and inside the queued tasks, which
        // capture them.
        if (entity == null || sourceentity == null)
            return;

        // Must hold BladeofNeverEnding as main hand
        ItemStack weapon = (sourceentity instanceof LivingEntity living)
                ? living.m_21205_()
                : ItemStack.f_41583_;
        // A non-living source falls back to the empty stack, whose item is not the blade, so this
        // check also rejects any attacker that cannot hold items.
        if (weapon.m_41720_() != LifeBeyondModItems.BLADEOF_NEVER_ENDING.get())
            return;

        // Cooldown: reject if already in cooldown
        if (sourceentity instanceof Player playerCheck
                && playerCheck.m_36335_().m_41519_(LifeBeyondModItems.BLADEOF_NEVER_ENDING.get())) {
            // Only Player has a cooldown tracker, so this check, and the cooldown set further
            // down, apply to players alone; other living attackers are limited only by the weapon
            // check.
            return;
        }

        // Everything with side effects, including both queued tasks, happens only on the logical
        // server; a client-side call stops after the checks.
        if (!world.m_5776_()) {  // server-side only
            // Damage the blade by 5; if it breaks, shrink the stack
            ItemStack heldStack = (sourceentity instanceof LivingEntity living)
                    ? living.m_21205_()
                    : ItemStack.f_41583_;
            if (heldStack.m_220157_(5, RandomSource.m_216327_(), null)) {
                heldStack.m_41774_(1);
                // When the blade breaks, one item is removed and the damage value is reset to 0,
                // so any item left in the stack starts undamaged.
                heldStack.m_41721_(0);
            }

            // Start cooldown right away (6000 ticks)
            if (sourceentity instanceof Player player) {
                // The cooldown starts at once rather than when the queued hit lands, so a second
                // strike within the 20-tick delay is already rejected by the check above. At 20
                // ticks per second, 6000 ticks is 5 minutes.
                player.m_36335_()
                        .m_41524_(LifeBeyondModItems.BLADEOF_NEVER_ENDING.get(), 6000);
            }

            // Play the "void-execution" sound
            if (world instanceof Level level && !level.m_5776_()) {
                level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:void-execution")),
                        SoundSource.PLAYERS, 0.75f, 1.0f);
            }

            // ---- Queue 1-second delayed execution ----
            {
                // 20 ticks is one second at the standard tick rate.
                final int delayTicks = 20;
                // The task captures x, y, z from the moment of the strike, so the particles below
                // appear where the hit happened even if the target has moved since.
                LifeBeyondMod.queueServerWork(delayTicks, () -> {
                    // If the target is not a LivingEntity, the task does nothing, including the
                    // attacker effect and the particles.
                    if (entity instanceof LivingEntity target) {
                        // Create damage source
                        DamageSource dmgSrc = new DamageSource(
                                world.m_9598_().m_175515_(Registries.f_268580_)
                                        .m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("life_beyond:veiled"))),
                                sourceentity);

                        // Health and max health are read before the first hit, so the floor for
                        // the second stage is based on the target's health before the attack.
                        float beforeHP = target.m_21223_();
                        float maxHP = target.m_21233_();
                        float baseDamage = 50_000_000.0F;
                        float damageStep1 = baseDamage;
                        // When the damage source carries this tag, the 50,000,000 is first reduced
                        // through CombatRules with the target's armor value and toughness
                        // attribute; otherwise it is passed on unchanged.
                        if (dmgSrc.m_269533_(DamageTypeTags.f_268490_)) {
                            damageStep1 = CombatRules.m_19272_(
                                    baseDamage,
                                    target.m_21230_(),
                                    (float) target.m_21133_(Attributes.f_22285_));
                        }

                        // Apply first hit (50 million dmg)
                        target.f_19802_ = 0;
                        // f_19802_ is cleared before each m_6469_ call so that the two hits in one
                        // task are not absorbed by the invulnerability window the previous hit
                        // opened.
                        target.m_6469_(dmgSrc, damageStep1);

                        // If still alive, apply second hit (50 % of max HP)
                        if (!target.m_21224_()) {
                            float halfMaxHP = maxHP * 0.5F;
                            // Worked example: with max 20 and 20 health before the attack,
                            // halfMaxHP is 10 and the floor is 10; with only 8 health before, 8 -
                            // 10 = -2, so the floor is clamped to 1.
                            float minHPaftSecond = Math.max(1.0F, beforeHP - halfMaxHP);
                            target.f_19802_ = 0;
                            target.m_6469_(dmgSrc, halfMaxHP);

                            // If reductions left the target more than 0.5 above the floor, its
                            // health is forced down to the floor, for example from 14 to 10.
                            // Health is only lowered here, never raised.
                            if (!target.m_21224_() && target.m_21223_() > (minHPaftSecond + 0.5F)) {
                                target.m_21153_(minHPaftSecond);
                            }
                        }

                        // Apply an effect (40 ticks, amplifier 10) to the attacker
                        if (sourceentity instanceof LivingEntity sourceLiving && !sourceLiving.m_9236_().m_5776_()) {
                            // 40 ticks is two seconds; amplifier 10 is the eleventh level of the
                            // effect.
                            sourceLiving.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 40, 10));
                        }

                        // Spawn particles at the position
                        if (world instanceof ServerLevel particleLevel) {
                            // 150 particles spread 1.0 along each axis with speed 0.5, around the
                            // strike position.
                            particleLevel.m_8767_(ParticleTypes.f_123810_,
                                    x, y, z,
                                    150, 1.0, 1.0, 1.0, 0.5);
                        }

                        // Spawn custom "shock" particle one block above the position
                        if (world instanceof ServerLevel shockLevel) {
                            // A single particle with zero spread and zero speed appears exactly
                            // one block above the strike position.
                            shockLevel.m_8767_(LifeBeyondModParticleTypes.SHOCK.get(),
                                    x, y + 1.0, z,
                                    1, 0, 0, 0, 0.0);
                        }

                        // If target died, broadcast a special message
                        if (target.m_21224_()) {
                            // The server can be null on a client-side accessor, so the broadcast
                            // is guarded.
                            if (world.m_7654_() != null) {
                                world.m_7654_()
                                        .m_6846_()
                                        .m_240416_(Component.m_237113_("§dTarget Terminated via Void Execution"), false);
                            }
                        }
                    }
                });
            }

            // ---- Queue delayed "execution ready" notification ----
            {
                // 5920 is 80 ticks, or 4 seconds, short of the 6000-tick cooldown, so the ready
                // sound plays shortly before the blade can be used again.
                final int readyDelayTicks = 5920;
                LifeBeyondMod.queueServerWork(readyDelayTicks, () -> {
                    // The sound plays only if the cooldown is still active, and at the player's
                    // position when the task runs, not where the strike happened.
                    if (sourceentity instanceof Player sourcePlayer
                            && sourcePlayer.m_36335_().m_41519_(LifeBeyondModItems.BLADEOF_NEVER_ENDING.get())) {
                        if (world instanceof Level soundLevel && !soundLevel.m_5776_()) {
                            soundLevel.m_5594_(null,
                                    BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:execution_ready")),
                                    SoundSource.PLAYERS, 1.0f, 1.0f);
                        }
                        return;
                    }
                });
            }
        }
    }
}
