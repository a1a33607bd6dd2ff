package net.mcreator.test.network;

import java.util.function.Supplier;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.custom.UltimateSkillHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class UltimateMessage {
	int type, pressedms;

	public UltimateMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public UltimateMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(UltimateMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(UltimateMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
		context.setPacketHandled(true);
	}

	/**
	 * The key also calls this with the client player; only the server player reaches the handler,
	 * which opens the picker on sneak and otherwise fires the chosen skill.
	 */
	public static void pressAction(Player entity, int type, int pressedms) {
		if (entity == null)
			return;
		Level world = entity.m_9236_();
		// A player in an unloaded chunk is ignored, so a message cannot force chunk loading.
		if (!world.m_46805_(entity.m_20183_()))
			return;
		if (type == 0 && entity instanceof ServerPlayer player) {
			UltimateSkillHandler.onUltimateKey(player);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		LifeBeyondMod.addNetworkMessage(UltimateMessage.class, UltimateMessage::buffer, UltimateMessage::new, UltimateMessage::handler);
	}
}
