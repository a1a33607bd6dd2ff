/*
 * Carries a single int skill choice from a client to the server, which hands it to
 * UltimateSkillHandler.setChoice for the sending player. The value travels as one int. handler
 * drops the message when there is no sender or when the value is neither 0 nor 1.
 */
package net.mcreator.test.network;

import java.util.function.Supplier;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.custom.UltimateSkillHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class UltimateChoiceMessage {
	private final int skill;

	public UltimateChoiceMessage(int skill) {
		this.skill = skill;
	}

	public UltimateChoiceMessage(FriendlyByteBuf buffer) {
		this.skill = buffer.readInt();
	}

	public static void buffer(UltimateChoiceMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.skill);
	}

	public static void handler(UltimateChoiceMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			ServerPlayer sender = context.getSender();
			if (sender == null)
				return;
			// Only 0 and 1 pass, so setChoice never sees anything else. A value such as 2 or -1 is
			// discarded with no reply to the client.
			if (message.skill != 0 && message.skill != 1)
				return;
			UltimateSkillHandler.setChoice(sender, message.skill);
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		LifeBeyondMod.addNetworkMessage(UltimateChoiceMessage.class, UltimateChoiceMessage::buffer, UltimateChoiceMessage::new,
				UltimateChoiceMessage::handler);
	}
}
