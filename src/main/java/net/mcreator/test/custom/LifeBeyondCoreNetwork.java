/*
 * Creates one Forge network channel and registers CorePurgeAnimationMessage on it as message index
 * 0, using the message's own encode, decode and handle methods; a peer is accepted only when it
 * reports the same protocol string.
 */
package net.mcreator.test.custom;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class LifeBeyondCoreNetwork {

    private static final String PROTOCOL = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("life_beyond", "core_purge"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    public static void register() {
        // Index 0 identifies this message type on the channel, so adding another message needs a
        // different index.
        CHANNEL.registerMessage(
                0,
                CorePurgeAnimationMessage.class,
                CorePurgeAnimationMessage::encode,
                CorePurgeAnimationMessage::decode,
                CorePurgeAnimationMessage::handle
        );
    }
}
