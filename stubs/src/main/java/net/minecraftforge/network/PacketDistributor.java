// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** Says which players a message goes to; here a target is a test on the single client's server player. */
public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((target, p) -> target == p);
	public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>((dim, p) -> p.m_9236_().m_46472_() == dim);

	private final BiPredicate<T, ServerPlayer> reaches;

	private PacketDistributor(BiPredicate<T, ServerPlayer> reaches) {
		this.reaches = reaches;
	}

	public PacketTarget with(Supplier<T> input) {
		return new PacketTarget(this, input);
	}

	public static class PacketTarget {
		private final PacketDistributor<?> distributor;
		private final Supplier<?> input;

		<T> PacketTarget(PacketDistributor<T> distributor, Supplier<T> input) {
			this.distributor = distributor;
			this.input = input;
		}

		public boolean isToServer() {
			return distributor.reaches == null;
		}

		/** Whether a client whose player is this server player receives the message. */
		@SuppressWarnings("unchecked")
		public boolean reaches(ServerPlayer player) {
			return !isToServer() && ((BiPredicate<Object, ServerPlayer>) distributor.reaches).test(input.get(), player);
		}
	}
}
