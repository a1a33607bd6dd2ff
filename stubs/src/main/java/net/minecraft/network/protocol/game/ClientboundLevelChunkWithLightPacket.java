// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.network.protocol.game;

import java.util.BitSet;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.lighting.LevelLightEngine;

/** Names the chunk it resends (x, z). */
public class ClientboundLevelChunkWithLightPacket implements Packet<ClientGamePacketListener> {
	private final int x;
	private final int z;

	public ClientboundLevelChunkWithLightPacket(LevelChunk chunk, LevelLightEngine light, BitSet skyChanged, BitSet blockChanged) {
		ChunkPos pos = chunk.m_7697_();
		this.x = pos.f_45578_;
		this.z = pos.f_45579_;
	}

	public int m_195717_() {
		return x;
	}

	public int m_195718_() {
		return z;
	}
}
