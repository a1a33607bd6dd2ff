/*
 * During client setup, queues registration of a "hunters_step_pulling" item property for
 * HUNTERS_STEP. The property reports how many ticks the stack has been in use, or 0 for a null
 * entity or a stack not being used.
 */
package net.mcreator.test.client;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class HuntersStepClient {

    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() ->
            ItemProperties.register(
                LifeBeyondModItems.HUNTERS_STEP.get(),
                new ResourceLocation("life_beyond", "hunters_step_pulling"),
                (stack, level, entity, seed) -> {
                    if (entity == null) return 0.0F;
                    // Counts only when the entity is using this exact stack instance; for example,
                    // a use duration of 100 with 80 ticks remaining yields 20.
                    if (entity.m_6117_() && entity.m_21211_() == stack) {
                        return stack.m_41779_() - entity.m_21212_();
                    }
                    return 0.0F;
                }
            )
        );
    }
}
