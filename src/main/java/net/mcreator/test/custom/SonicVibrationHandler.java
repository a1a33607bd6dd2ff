package net.mcreator.test.custom;

import net.mcreator.test.constellation.ConstellationGate;
import net.mcreator.test.item.AncientHowlingBowItem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.event.VanillaGameEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// Cancela 4 GameEvents de vanilla causados por una entidad que lleva el arco
// en cualquiera de las dos manos y puede usarlo.
public class SonicVibrationHandler {

    /**
     * This is an instance method with no bus-subscriber annotation, so it receives events only
     * once an instance is registered on the bus.
     */
    @SubscribeEvent
    public void onVanillaGameEvent(VanillaGameEvent event) {
        Entity cause = event.getCause();
        // el arco cuenta tanto en la mano principal como en la secundaria
        if (!(cause instanceof LivingEntity living)) return;
        ItemStack main = living.m_21205_();
        ItemStack off = living.m_21206_();
        // The main hand wins when both hands hold the bow. With neither, the fallback stack makes
        // the next check return.
        ItemStack bow = main.m_41720_() instanceof AncientHowlingBowItem ? main
                : off.m_41720_() instanceof AncientHowlingBowItem ? off : ItemStack.f_41583_;
        if (bow.m_41619_()) return;

        // solo si ConstellationGate permite usar el arco
        if (!ConstellationGate.canUse(living, bow)) return;

        GameEvent ge = event.getVanillaEvent();
        // Only these four events are cancelled; any other event from a bow holder passes through.
        if (ge == GameEvent.f_157778_ || ge == GameEvent.f_157777_
                || ge == GameEvent.f_223698_ || ge == GameEvent.f_223697_) {
            event.setCanceled(true);
        }
    }
}
