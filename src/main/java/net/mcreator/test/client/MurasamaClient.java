/*
 * Roots the local player on the client for a set number of client ticks. setRooted stores a
 * countdown that each END client tick lowers by one. While it is above zero, movement input is
 * zeroed, horizontal velocity is cleared and the FOV modifier is fixed at 0.92. The handlers are
 * instance methods, so they run only on an instance registered to the event bus.
 */
package net.mcreator.test.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MurasamaClient {

    /**
     * Static, so the countdown is shared by every instance and by the static setter and checker.
     */
    private static int rootTicks = 0;

    /**
     * Overwrites the remaining count rather than adding to it; 0 or a negative value ends rooting
     * at once.
     */
    public static void setRooted(int ticks) {
        rootTicks = ticks;
    }

    public static boolean isRooted() {
        return rootTicks > 0;
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (rootTicks > 0) rootTicks--;
    }

    @SubscribeEvent
    public void onInput(MovementInputUpdateEvent event) {
        if (!isRooted()) return;

        var input = event.getInput();
        // Clears the input's two float axes and its five boolean flags.
        input.f_108567_ = 0.0F;
        input.f_108566_ = 0.0F;
        input.f_108571_ = false;
        input.f_108570_ = false;
        input.f_108569_ = false;
        input.f_108568_ = false;
        input.f_108572_ = false;

        // Cancel horizontal motion while rooted, keep vertical
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            Vec3 motion = mc.f_91074_.m_20184_();
            // Keeps the vertical component f_82480_, so falling and jumping arcs go on while
            // horizontal drift stops.
            mc.f_91074_.m_20334_(0, motion.f_82480_, 0);
        }
    }

    @SubscribeEvent
    public void onFov(ComputeFovModifierEvent event) {
        if (!isRooted()) return;
        event.setNewFovModifier(0.92F);
    }
}
