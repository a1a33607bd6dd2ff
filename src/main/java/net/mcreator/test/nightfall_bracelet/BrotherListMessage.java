/*
 * Packs the UUIDs and names of a list of players into two parallel lists and sends them as a count
 * followed by one UUID and one string per entry. On the client, handler opens BraceletClientScreen
 * with the decoded lists.
 */
package net.mcreator.test.nightfall_bracelet;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server → client: open the Brother selector with the holders' UUIDs/names. */
public class BrotherListMessage {
	final List<UUID> uuids;
	final List<String> names;

	public BrotherListMessage(List<ServerPlayer> players) {
		this.uuids = new ArrayList<>();
		this.names = new ArrayList<>();
		for (ServerPlayer p : players) {
			uuids.add(p.m_20148_());
			names.add(p.m_36316_().getName());
		}
	}

	/**
	 * The count read first sets how many UUID-and-string pairs follow. A count of 0 yields two
	 * empty lists, which the screen shows as no Brothers online.
	 */
	public BrotherListMessage(FriendlyByteBuf buffer) {
		int count = buffer.readInt();
		this.uuids = new ArrayList<>();
		this.names = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			uuids.add(buffer.m_130259_());
			names.add(buffer.m_130277_());
		}
	}

	public static void buffer(BrotherListMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.uuids.size());
		// Loops over uuids.size(), so names is read at the same indexes and must be at least as
		// long.
		for (int i = 0; i < message.uuids.size(); i++) {
			buffer.m_130077_(message.uuids.get(i));
			buffer.m_130070_(message.names.get(i));
		}
	}

	public static void handler(BrotherListMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
				() -> () -> BraceletClientScreen.open(message.uuids, message.names)));
		context.setPacketHandled(true);
	}
}
