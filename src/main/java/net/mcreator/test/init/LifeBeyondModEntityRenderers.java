/*
 * Binds three mod entity types to ThrownItemRenderer on the client mod bus, so each entity is
 * drawn with the vanilla renderer for thrown items.
 */
package net.mcreator.test.init;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class LifeBeyondModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// The raw EntityType cast drops the generic parameter, so ThrownItemRenderer::new fits
		// whatever type the holder declares.
		event.registerEntityRenderer((EntityType) LifeBeyondModEntities.STORM_SPHERE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer((EntityType) LifeBeyondModEntities.SONIC_ARROW.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer((EntityType) LifeBeyondModEntities.THROWING_FLASK.get(), ThrownItemRenderer::new);
	}
}
