package net.mcreator.test.init;

import net.mcreator.test.client.gui.ExtractTableGUIScreen;
import net.mcreator.test.client.gui.WorldConstellationsScreen;
import net.mcreator.test.world.inventory.ExtractTableGUIMenu;
import net.mcreator.test.world.inventory.WorldConstellationsMenu;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

// We will integrate this class with mod events,
// so specify what type of mod bus and what side we want
// (client, with clientSetupEvent)
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class LifeBeyondModScreens {

    /**
     * Setup handlers of different mods may run in parallel, so the shared screen map is written
     * from the queued task on the main thread.
     */
    @SubscribeEvent
    public static void clientLoad(FMLClientSetupEvent event) {
        // Screen registration is queued with enqueueWork()
        event.enqueueWork(() -> {
            // Link each menu type to its screen constructor.
            MenuScreens.<ExtractTableGUIMenu, ExtractTableGUIScreen>m_96206_(LifeBeyondModMenus.EXTRACT_TABLE_GUI.get(), ExtractTableGUIScreen::new);
            // Each menu type needs exactly one screen factory here, because a menu whose type has
            // none opens no screen on the client.
            MenuScreens.<WorldConstellationsMenu, WorldConstellationsScreen>m_96206_(LifeBeyondModMenus.WORLD_CONSTELLATIONS.get(), WorldConstellationsScreen::new);
        });
    }
}
