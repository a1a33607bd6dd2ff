/*
 * Carries an extract-table button press to the server and runs it there. A message is built from a
 * button id and the table's block position, written as four ints by buffer and read back by the
 * buffer constructor. handler queues the action on the main thread, and handleButtonAction runs
 * SoulProcedure for button 0 when the position's chunk is loaded.
 */
package net.mcreator.test.network;

import java.util.function.Supplier;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.procedures.SoulProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ExtractTableGUIButtonMessage {
	private final int buttonID, x, y, z;

	public ExtractTableGUIButtonMessage(FriendlyByteBuf buffer) {
		// The read order must match the write order in buffer: id, then x, y and z.
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public ExtractTableGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(ExtractTableGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(ExtractTableGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// getSender is null unless a player sent the packet, so any message without a sender
			// is dropped.
			Player entity = context.getSender();
			if (entity != null)
				handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		// Marked handled immediately; the queued work runs later on the main thread.
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		// The table's chunk must be loaded, so a crafted message cannot load chunks.
		if (!world.m_46805_(new BlockPos(x, y, z)))
			return;
		// Any id other than 0 does nothing, and the position is used only for the chunk check.
		if (buttonID == 0) {
			// Reads the slots of the menu the player has open.
			SoulProcedure.execute(entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Registered during common setup with buffer as encoder, the buffer constructor as decoder
		// and handler as the consumer.
		LifeBeyondMod.addNetworkMessage(ExtractTableGUIButtonMessage.class, ExtractTableGUIButtonMessage::buffer, ExtractTableGUIButtonMessage::new,
				ExtractTableGUIButtonMessage::handler);
	}
}
