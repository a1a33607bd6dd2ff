/*
 * Carries one tick count from server to client: encode and decode write and read it as a single
 * int, and handle passes it to MurasamaClient.setRooted.
 */
package net.mcreator.test.custom;

import java.util.function.Supplier;

import net.mcreator.test.client.MurasamaClient;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class MurasamaRootMessage {
    private final int ticks;

    public MurasamaRootMessage(int ticks) {
        this.ticks = ticks;
    }

    public static void encode(MurasamaRootMessage msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.ticks);
    }

    public static MurasamaRootMessage decode(FriendlyByteBuf buf) {
        return new MurasamaRootMessage(buf.readInt());
    }

    public static void handle(MurasamaRootMessage msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Work is queued onto the client's main thread, and DistExecutor keeps the client-only
        // class from loading on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> MurasamaClient.setRooted(msg.ticks)));
        context.setPacketHandled(true);
    }
}
