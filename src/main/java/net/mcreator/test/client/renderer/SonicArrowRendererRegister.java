/*
 * Listens on the mod event bus on the client only, and when renderers are registered it binds the
 * sonic arrow entity type to a renderer built per context through the constructor reference.
 */
package net.mcreator.test.client.renderer;

import net.mcreator.test.init.LifeBeyondModEntities;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Đăng ký renderer cho Sonic Arrow ở EventPriority.LOWEST (chạy sau các listener khác).
@Mod.EventBusSubscriber(modid = "life_beyond", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SonicArrowRendererRegister {

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Calling get() here needs the entity type to be registered before renderers are.
		event.registerEntityRenderer(LifeBeyondModEntities.SONIC_ARROW.get(), SonicArrowRenderer::new);
	}
}
