// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** Says which players a message goes to; here a target is a test on the single client's server player. */
public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((target, p) -> target == p);
	public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>((dim, p) -> p.m_9236_().m_46472_() == dim);
	public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>((tp, p) -> tp.excluded != p && tp.dim == p.m_9236_().m_46472_()
			&& sq(tp.x - p.m_20185_()) + sq(tp.y - p.m_20186_()) + sq(tp.z - p.m_20189_()) < tp.r2 * tp.r2);
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>((v, p) -> true);
	public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(null);
	public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>((e, p) -> e != p && e.m_9236_() == p.m_9236_());
	public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((e, p) -> e.m_9236_() == p.m_9236_());

	private final BiPredicate<T, ServerPlayer> reaches;

	private PacketDistributor(BiPredicate<T, ServerPlayer> reaches) {
		this.reaches = reaches;
	}

	private static double sq(double d) {
		return d * d;
	}

	public PacketTarget with(Supplier<T> input) {
		return new PacketTarget(this, input);
	}

	public PacketTarget noArg() {
		return new PacketTarget(this, () -> null);
	}

	public static final class TargetPoint {
		private final ServerPlayer excluded;
		private final double x, y, z, r2;
		private final ResourceKey<Level> dim;

		public TargetPoint(ServerPlayer excluded, double x, double y, double z, double r2, ResourceKey<Level> dim) {
			this.excluded = excluded;
			this.x = x;
			this.y = y;
			this.z = z;
			this.r2 = r2;
			this.dim = dim;
		}

		public TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) {
			this(null, x, y, z, r2, dim);
		}

		public static Supplier<TargetPoint> p(double x, double y, double z, double r2, ResourceKey<Level> dim) {
			TargetPoint tp = new TargetPoint(x, y, z, r2, dim);
			return () -> tp;
		}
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
