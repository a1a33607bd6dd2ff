/*
 * Gives a player the LUNAR_HATI effect while they hold a NightfallClaymoreItem in either hand
 * during the night part of the day cycle. onPlayerTick filters each player tick through early
 * returns and calls isHoldingNightfallClaymore, then isNightTime. It then looks up any existing
 * instance of the effect and adds a new one lasting 60.
 */
package net.mcreator.test.handler;

import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.mcreator.test.item.NightfallClaymoreItem;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "life_beyond")
public class LunarHatiClaymoreHandler {
    private static final int EFFECT_DURATION = 60;
    private static final int EFFECT_AMPLIFIER = 0;
    /**
     * Because of the modulo check below, the rest of the body runs only when f_19797_ is a
     * multiple of 20, for example 0, 20 or 40.
     */
    private static final int CHECK_INTERVAL = 20;
    private static final long NIGHT_START = 13000;
    private static final long NIGHT_END = 23000;
    private static final boolean DEBUG = false;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase continues, so each player tick is handled once and not twice.
        if (event.phase != TickEvent.Phase.END)
            return;
        Player player = event.player;
        if (player.m_9236_().m_5776_())
            return;
        if (player.f_19797_ % CHECK_INTERVAL != 0)
            return;
        if (!isHoldingNightfallClaymore(player))
            return;
        if (!isNightTime(player))
            return;
        MobEffect lunarHati = LifeBeyondModMobEffects.LUNAR_HATI.get();
        MobEffectInstance current = player.m_21124_(lunarHati);
        // An existing instance whose m_19557_() is above 60 is left alone. If there is no
        // instance, or its value is 60 or less, the new instance below replaces it.
        if (current != null && current.m_19557_() > EFFECT_DURATION)
            return;
        player.m_7292_(new MobEffectInstance(
            lunarHati, EFFECT_DURATION, EFFECT_AMPLIFIER, false, true, true
        ));
    }

    private static boolean isHoldingNightfallClaymore(Player player) {
        ItemStack mainHand = player.m_21120_(InteractionHand.MAIN_HAND);
        ItemStack offHand = player.m_21120_(InteractionHand.OFF_HAND);
        return (mainHand.m_41720_() instanceof NightfallClaymoreItem)
            || (offHand.m_41720_() instanceof NightfallClaymoreItem);
    }

    private static boolean isNightTime(Player player) {
        Level level = player.m_9236_();
        if (level.m_6042_().m_63967_()) return false;
        // Folds the long time into one 24000-long cycle; for example, 37000 becomes 13000, which
        // counts as night.
        long time = level.m_46468_() % 24000L;
        // Java's % keeps the sign of the left operand, so -1000 becomes 23000 here, which is
        // outside the half-open night range of 13000 up to but not including 23000.
        if (time < 0) time += 24000L;
        return time >= NIGHT_START && time < NIGHT_END;
    }
}
