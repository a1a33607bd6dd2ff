/*
 * Carries a key-press report from client to server as two ints, type and pressedms. buffer writes
 * them, and the FriendlyByteBuf constructor reads them back in the same order. On receipt, handler
 * queues work that, for type 0, runs EyeLocatingOnKeyPressedProcedure for the sending player.
 * registerMessage hooks the codec and handler into LifeBeyondMod when common setup fires on the
 * mod bus.
 */
package net.mcreator.test.network;

import java.util.function.Supplier;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.procedures.EyeLocatingOnKeyPressedProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class EyeLocatingMessage {
	int type, pressedms;

	public EyeLocatingMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	/**
	 * Read order must match buffer: swapping the two reads would put pressedms into type.
	 */
	public EyeLocatingMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(EyeLocatingMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(EyeLocatingMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// Any type other than 0 is dropped without effect.
			if (message.type == 0) {
				// The procedure always runs for the sending player.
				ServerPlayer sender = context.getSender();
				if (sender != null) {
					EyeLocatingOnKeyPressedProcedure.execute(sender.m_9236_(), sender);
				}
			}
		});
		// The packet is marked handled at once, and the procedure runs later when the queued work
		// executes.
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		LifeBeyondMod.addNetworkMessage(EyeLocatingMessage.class, EyeLocatingMessage::buffer, EyeLocatingMessage::new,
				EyeLocatingMessage::handler);
	}
}
