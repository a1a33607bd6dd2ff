// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.network.protocol;

/** A packet; here packets are plain data holders that a connection records. */
public interface Packet<T> {
}
