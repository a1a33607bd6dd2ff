/*
 * Blocks poison effects on server-side entities wearing protective curios: the Woven Heart always
 * blocks poison, and the Spider Heart blocks it 35% of the time.
 */
package net.mcreator.test.custom;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "life_beyond", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CurioEffectGuardHandler {
    private static final double SPIDER_HEART_POISON_CHANCE = 0.35;

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        if (event.getEffectInstance() == null) {
            return;
        }
        LivingEntity living = event.getEntity();
        if (living == null || living.m_9236_().m_5776_()) {
            return;
        }
        // Respects a result that another handler has already set and only decides cases still at
        // DEFAULT.
        if (event.getResult() != Event.Result.DEFAULT) {
            return;
        }

        if (event.getEffectInstance().m_19544_() != MobEffects.f_19614_) {
            return;
        }

        if (equipped(living, LifeBeyondModItems.WOVEN_HEART.get())) {
            event.setResult(Event.Result.DENY);
            return;
        }

        // Rolled only when no Woven Heart is worn, once per applied poison effect.
        if (equipped(living, LifeBeyondModItems.SPIDER_HEART.get())
                && living.m_217043_().m_188500_() < SPIDER_HEART_POISON_CHANCE) {
            event.setResult(Event.Result.DENY);
        }
    }

    /**
     * Returns false when the entity has no Curios inventory.
     */
    private static boolean equipped(LivingEntity living, Item item) {
        return CuriosApi.getCuriosInventory(living)
                .map(handler -> handler.findFirstCurio(item).isPresent())
                .orElse(false);
    }
}
