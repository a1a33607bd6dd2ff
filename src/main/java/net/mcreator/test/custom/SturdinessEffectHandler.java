/*
 * Keeps two attribute modifiers on living entities in step with their Sturdiness effect, on the
 * server only. On each handled tick, the handler turns the effect amplifier into a level count and
 * passes the scaled amount to sync. Sync then adds, replaces or removes a modifier keyed by a
 * fixed UUID. Players are checked every tick and other entities every tenth tick.
 */
package net.mcreator.test.custom;

import java.util.UUID;

import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Sturdiness: +0.5 knockback resistance per level (additive) and +0.5 per level to armor
// toughness (multiply base). Modifiers are synced from the amplifier and removed when the effect ends.
@Mod.EventBusSubscriber(modid = "life_beyond", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SturdinessEffectHandler {

    private static final double KNOCKBACK_PER_LEVEL = 0.5;
    private static final double TOUGHNESS_PER_LEVEL = 0.5;
    private static final int SCAN_INTERVAL = 10; // other entities only every 10 ticks (stagger by id)

    /**
     * Fixed UUIDs let sync find the modifier it added before, so it replaces that one instead of
     * stacking a new one on each scan.
     */
    private static final UUID TOUGHNESS_UUID = UUID.fromString("08e52eee-487b-42e0-868e-7ac55c83bd06");
    private static final UUID KNOCKBACK_UUID = UUID.fromString("b65e9638-3c01-40c2-bf31-637a21899aae");

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity living = event.getEntity();
        if (living == null || living.m_9236_().m_5776_()) return;
        // never on armor stands
        if (living instanceof ArmorStand) return;
        // Spreads non-players over ticks: an entity with id 7 runs at tick counts 3, 13, 23 and so
        // on. Its modifiers can therefore stay up to 9 ticks after the effect ends.
        if (!(living instanceof Player) && (living.f_19797_ + living.m_19879_()) % SCAN_INTERVAL != 0) return;

        MobEffectInstance effect = living.m_21124_(LifeBeyondModMobEffects.STURDINESS.get());
        // Amplifier 0 is level 1; amplifier 1 gives 2 levels, so +1.0 knockback resistance and
        // +1.0 times the base toughness.
        int levels = effect == null ? 0 : effect.m_19564_() + 1;

        sync(living, Attributes.f_22278_, KNOCKBACK_UUID,
                "life_beyond:sturdy_knockback", levels * KNOCKBACK_PER_LEVEL, AttributeModifier.Operation.ADDITION);
        sync(living, Attributes.f_22285_, TOUGHNESS_UUID,
                "life_beyond:sturdy_toughness", levels * TOUGHNESS_PER_LEVEL, AttributeModifier.Operation.MULTIPLY_BASE);
    }

    private static void sync(LivingEntity living, Attribute attribute, UUID uuid,
                             String name, double amount, AttributeModifier.Operation operation) {
        AttributeInstance instance = living.m_21051_(attribute);
        if (instance == null) return;
        AttributeModifier existing = instance.m_22111_(uuid);
        // An amount of zero means the entity has no effect, so any leftover modifier is taken off.
        if (amount == 0.0D) {
            if (existing != null) instance.m_22120_(uuid);
            return;
        }
        if (existing != null) {
            // An unchanged amount returns early. A changed amount removes the old modifier first,
            // so the same UUID is never added while it is still present.
            if (existing.m_22218_() == amount) return;
            instance.m_22120_(uuid);
        }
        instance.m_22118_(new AttributeModifier(uuid, name, amount, operation));
    }
}
