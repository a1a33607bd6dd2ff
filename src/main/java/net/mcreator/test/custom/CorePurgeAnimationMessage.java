/*
 * Sends one core type number from server to client: encode writes it as an int and decode reads it
 * back in the same order. handle queues the work onto the main thread and, only on the client
 * side, passes the number to CorePurgeClient.play.
 */
package net.mcreator.test.custom;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> client: báo client phát hiệu ứng kích hoạt item của core vừa purge.
 */
public class CorePurgeAnimationMessage {

    /**
     * In play, 1 picks the agony core and 2 the void core; any other value falls back to the life
     * core.
     */
    private final int coreType;

    public CorePurgeAnimationMessage(int coreType) {
        this.coreType = coreType;
    }

    public static void encode(CorePurgeAnimationMessage m, FriendlyByteBuf buf) {
        buf.writeInt(m.coreType);
    }

    public static CorePurgeAnimationMessage decode(FriendlyByteBuf buf) {
        return new CorePurgeAnimationMessage(buf.readInt());
    }

    public static void handle(CorePurgeAnimationMessage m, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CorePurgeClient.play(m.coreType))
        );
        context.setPacketHandled(true);
    }
}
