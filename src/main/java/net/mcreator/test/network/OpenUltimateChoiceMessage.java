/*
 * Sends three int statuses to a client so it opens UltimateChoiceScreen with them. buffer writes
 * onslaughtStatus, ravenStatus and currentChoice, and the FriendlyByteBuf constructor reads them
 * back in that order, so the two must change together. handler queues the screen opening as work
 * on the receiving side. registerMessage adds the codec and handler to LifeBeyondMod during common
 * setup.
 */
package net.mcreator.test.network;

import java.util.function.Supplier;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.client.gui.UltimateChoiceScreen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class OpenUltimateChoiceMessage {
	private final int onslaughtStatus;
	private final int ravenStatus;
	private final int currentChoice;

	public OpenUltimateChoiceMessage(int onslaughtStatus, int ravenStatus, int currentChoice) {
		this.onslaughtStatus = onslaughtStatus;
		this.ravenStatus = ravenStatus;
		this.currentChoice = currentChoice;
	}

	public OpenUltimateChoiceMessage(FriendlyByteBuf buffer) {
		this.onslaughtStatus = buffer.readInt();
		this.ravenStatus = buffer.readInt();
		this.currentChoice = buffer.readInt();
	}

	public static void buffer(OpenUltimateChoiceMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.onslaughtStatus);
		buffer.writeInt(message.ravenStatus);
		buffer.writeInt(message.currentChoice);
	}

	public static void handler(OpenUltimateChoiceMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// DistExecutor runs the inner runnable only on the client. The supplier-of-runnable form
		// keeps the UltimateChoiceScreen reference from being resolved on a dedicated server.
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
				() -> () -> UltimateChoiceScreen.open(message.onslaughtStatus, message.ravenStatus, message.currentChoice)));
		// The packet is marked handled right away, and the screen opens later when the queued work
		// runs.
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		LifeBeyondMod.addNetworkMessage(OpenUltimateChoiceMessage.class, OpenUltimateChoiceMessage::buffer,
				OpenUltimateChoiceMessage::new, OpenUltimateChoiceMessage::handler);
	}
}
