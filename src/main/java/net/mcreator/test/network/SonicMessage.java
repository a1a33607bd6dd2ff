/*
 * Carries a key press from client to server as two ints, a type and a press time, and turns it
 * into the sonic key action on the server. buffer writes the fields in the same order the
 * FriendlyByteBuf constructor reads them back. handler queues pressAction onto the game thread
 * with the sender and marks the packet handled. registerMessage puts all three into the mod's
 * channel at common setup.
 */
package net.mcreator.test.network;

import java.util.function.Supplier;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.procedures.SonicOnKeyPressedProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SonicMessage {
	/**
	 * Only type 0 makes pressAction do anything; pressedms travels with the message but
	 * pressAction never reads it.
	 */
	int type, pressedms;

	public SonicMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public SonicMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(SonicMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(SonicMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The sender is read inside the queued work, on the game thread; if a delivery has no
		// sending player, pressAction gets null and returns at once.
		context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
		context.setPacketHandled(true);
	}

	/**
	 * Also called with the client player when the key goes down; SonicShotHandler ignores the
	 * client side, so the toggle happens once, on the server.
	 */
	public static void pressAction(Player entity, int type, int pressedms) {
		if (entity == null)
			return;
		Level world = entity.m_9236_();
		// As in UltimateMessage, a player standing at a position the level does not report as
		// loaded gets no action.
		if (!world.m_46805_(entity.m_20183_()))
			return;
		if (type == 0) {
			SonicOnKeyPressedProcedure.execute(entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		LifeBeyondMod.addNetworkMessage(SonicMessage.class, SonicMessage::buffer, SonicMessage::new, SonicMessage::handler);
	}
}
