/*
 * Sets up one Forge SimpleChannel and sends the root message to a single player. register must run
 * before sendRoot, since CHANNEL stays null until then, and both sides must report protocol "1" to
 * connect.
 */
package net.mcreator.test.custom;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class MurasamaNetwork {
    private static final String PROTOCOL = "1";
    public static SimpleChannel CHANNEL;
    private static int id = 0;

    public static void register() {
        CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("life_beyond", "murasama"), () -> PROTOCOL,
                PROTOCOL::equals, PROTOCOL::equals);
        // id++ gives each registered message type its own discriminator.
        CHANNEL.registerMessage(id++, MurasamaRootMessage.class,
                MurasamaRootMessage::encode, MurasamaRootMessage::decode, MurasamaRootMessage::handle);
    }

    public static void sendRoot(ServerPlayer player, int ticks) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new MurasamaRootMessage(ticks));
    }
}
