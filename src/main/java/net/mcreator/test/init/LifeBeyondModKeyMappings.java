/*
 * Defines the mod's client key bindings and registers all four on the mod bus. Three of them
 * override m_7249_ to catch the moment a key goes from up to down, kept in a per-binding isDownOld
 * flag, and then send a message to the server. ULTIMATE and SONIC also call their message's
 * pressAction locally. A nested game-bus listener calls m_90859_ on those three every client tick
 * while f_91080_ is null.
 */
package net.mcreator.test.init;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.network.EyeLocatingMessage;
import net.mcreator.test.network.SonicMessage;
import net.mcreator.test.network.UltimateMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class LifeBeyondModKeyMappings {
	/**
	 * 82, 78 and 76 are the default key codes passed to KeyMapping; the key.life_beyond strings
	 * are translation keys shown in the controls menu.
	 */
	public static final KeyMapping ULTIMATE = new KeyMapping("key.life_beyond.ultimate", 82, "key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			// Fires only on the false-to-true edge, so holding the key sends one message, not one
			// per call. The flag is updated after the check so that the next call compares against
			// this state.
			if (this.isDownOld != isDown && isDown) {
				LifeBeyondMod.PACKET_HANDLER.sendToServer(new UltimateMessage(0, 0));
				// Runs the same action on the client as well, passing m_91087_().f_91074_;
				// EYE_LOCATING skips this step and only messages the server.
				UltimateMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	public static final KeyMapping SONIC = new KeyMapping("key.life_beyond.sonic", 78, "key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				LifeBeyondMod.PACKET_HANDLER.sendToServer(new SonicMessage(0, 0));
				SonicMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	public static final KeyMapping EYE_LOCATING = new KeyMapping("key.life_beyond.eye_locating", 76, "key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown)
				LifeBeyondMod.PACKET_HANDLER.sendToServer(new EyeLocatingMessage(0, 0));
			this.isDownOld = isDown;
		}
	};
	/**
	 * This one has no press override, unlike the three above.
	 */
	public static final KeyMapping ULTIMATE_SETTING = new KeyMapping("key.life_beyond.ultimate_setting", -1, "key.categories.ui");


	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(ULTIMATE);
		event.register(SONIC);
		event.register(EYE_LOCATING);
		event.register(ULTIMATE_SETTING);

	}

	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			// No phase is checked, so the body runs in both the START and END client tick events.
			// ULTIMATE_SETTING is not polled here.
			if (Minecraft.m_91087_().f_91080_ == null) {
				ULTIMATE.m_90859_();
				SONIC.m_90859_();
				EYE_LOCATING.m_90859_();
			}
		}
	}
}
