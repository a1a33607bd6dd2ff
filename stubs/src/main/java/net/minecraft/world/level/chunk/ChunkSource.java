// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

/** Every chunk counts as loaded; a chunk's storage is made the first time it is asked for. */
public class ChunkSource {
	private final Level level;
	private final Map<Long, LevelChunk> chunks = new HashMap<>();

	public ChunkSource(Level level) {
		this.level = level;
	}

	public LevelChunk m_7131_(int x, int z) {
		return chunks.computeIfAbsent(ChunkPos.m_45589_(x, z), k -> new LevelChunk(level, new ChunkPos(x, z)));
	}

	/** Host side: the chunk if its storage exists, without making it. */
	public LevelChunk existing(int x, int z) {
		return chunks.get(ChunkPos.m_45589_(x, z));
	}
}
