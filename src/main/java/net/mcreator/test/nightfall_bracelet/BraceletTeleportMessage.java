package net.mcreator.test.nightfall_bracelet;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * The "connection" selection: teleport you to a chosen Brother who holds the
 * bracelet. Also broadcasts to bracelet-holders that a Brother is coming.
 */
public class BraceletTeleportMessage {
	/**
	 * This UUID is the only field written and read, so both sides must stay paired.
	 */
	final UUID target;

	public BraceletTeleportMessage(UUID target) {
		this.target = target;
	}

	public BraceletTeleportMessage(FriendlyByteBuf buffer) {
		this.target = buffer.m_130259_();
	}

	public static void buffer(BraceletTeleportMessage message, FriendlyByteBuf buffer) {
		buffer.m_130077_(message.target);
	}

	public static void handler(BraceletTeleportMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			ServerPlayer sender = context.getSender();
			if (sender == null)
				return;
			MinecraftServer server = sender.m_20194_();
			if (server == null)
				return;
			// Holder-gated: the executing player must actually hold the bracelet and the
			// target must too.
			if (!BraceletUtil.hasBracelet(sender))
				return;
			// The target is looked up again on the server, so a player who has since left resolves
			// to null.
			ServerPlayer targetPlayer = server.m_6846_().m_11259_(message.target);
			// Self-connection is refused. The target must still hold the bracelet when the packet
			// is handled, not only when the list was built.
			if (targetPlayer == null || targetPlayer == sender || !BraceletUtil.hasBracelet(targetPlayer))
				return;

			// Cost: every connection consumes one Ender Pearl (creative exempt).
			if (!BraceletUtil.consumeEnderPearl(sender)) {
				// The pearl is taken before the teleport, so with no pearl nothing moves. The
				// key-press check only scans, so the pearl may be gone by now.
				sender.m_5661_(Component.m_237113_("The connection needs an Ender Pearl")
						.m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC), true);
				return;
			}

			// Position and level come from the target; the sender keeps their own facing.
			sender.m_8999_(targetPlayer.m_284548_(), targetPlayer.m_20185_(), targetPlayer.m_20186_(), targetPlayer.m_20189_(),
					sender.m_146908_(), sender.m_146909_());
			// Sent after the teleport to every holder, the sender and the target included.
			BraceletUtil.broadcastToHolders(server,
					Component.m_237113_("A Brother is coming for " + targetPlayer.m_36316_().getName())
							.m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC));
		});
		context.setPacketHandled(true);
	}
}
