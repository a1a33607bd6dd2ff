// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Delivers in the same process: each message is written with its index into a FriendlyByteBuf,
 * read back by the decoder registered for that index and handed to its handler.
 */
public class SimpleChannel {
	private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
	}

	private final ResourceLocation name;
	private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();
	/** Host: every message handed to a handler, as decoded, in order. */
	public final List<Object> delivered = new ArrayList<>();
	/** Host: the delivered messages whose handler marked them handled. */
	public final List<Object> handled = new ArrayList<>();

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		for (Message<?> m : messages.values())
			if (m.index == index)
				throw new IllegalArgumentException(name + " already uses id " + index);
		if (messages.putIfAbsent(type, new Message<>(index, encoder, decoder, handler)) != null)
			throw new IllegalArgumentException(name + " already carries " + type.getName());
	}

	public Iterable<Class<?>> messageTypes() {
		return messages.keySet();
	}

	/** From the client to the server: the handler sees the client's server player as sender. */
	public <M> void sendToServer(M message) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc == null || mc.serverPlayer() == null)
			throw new IllegalStateException("No client is connected to send " + message.getClass().getName());
		deliver(message, NetworkDirection.PLAY_TO_SERVER, mc.serverPlayer());
	}

	/** From the server: reaches the client when its player is among the target's players. */
	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		if (target.isToServer()) {
			sendToServer(message);
			return;
		}
		Minecraft mc = Minecraft.m_91087_();
		ServerPlayer clientPlayer = mc == null ? null : mc.serverPlayer();
		if (clientPlayer != null && target.reaches(clientPlayer))
			deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
	}

	@SuppressWarnings("unchecked")
	private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
		Message<M> out = (Message<M>) messages.get(message.getClass());
		if (out == null)
			throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + name);
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		buf.writeByte(out.index);
		out.encoder.accept(message, buf);
		int index = buf.readUnsignedByte();
		Message<Object> in = (Message<Object>) messages.values().stream().filter(m -> (m.index & 0xff) == index).findFirst().orElseThrow();
		Object decoded = in.decoder.apply(buf);
		delivered.add(decoded);
		NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
		in.handler.accept(decoded, () -> context);
		if (context.getPacketHandled())
			handled.add(decoded);
	}
}
