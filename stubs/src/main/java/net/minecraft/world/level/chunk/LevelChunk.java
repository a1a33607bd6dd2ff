// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/** A 16-wide column of sections; heights are found by scanning down. */
public class LevelChunk {
	private final Level level;
	private final ChunkPos pos;
	private final LevelChunkSection[] sections;

	public LevelChunk(Level level, ChunkPos pos) {
		this.level = level;
		this.pos = pos;
		this.sections = new LevelChunkSection[(level.m_151558_() - level.m_141937_()) >> 4];
		for (int i = 0; i < sections.length; i++)
			sections[i] = new LevelChunkSection(level.defaultBiome());
	}

	public ChunkPos m_7697_() {
		return pos;
	}

	public LevelChunkSection[] m_7103_() {
		return sections;
	}

	public int m_151560_() {
		return level.m_141937_() >> 4;
	}

	private LevelChunkSection section(int y) {
		int i = (y >> 4) - m_151560_();
		return i >= 0 && i < sections.length ? sections[i] : null;
	}

	public BlockState m_8055_(BlockPos pos) {
		LevelChunkSection s = section(pos.m_123342_());
		return s == null ? Blocks.f_50016_.m_49966_() : s.m_62982_(pos.m_123341_() & 15, pos.m_123342_() & 15, pos.m_123343_() & 15);
	}

	/** Sets the state; returns the old one, or null when nothing changed. onRemove/onPlace run on the server side. */
	public BlockState m_6978_(BlockPos pos, BlockState state, boolean moving) {
		LevelChunkSection s = section(pos.m_123342_());
		if (s == null)
			return null;
		BlockState old = s.m_62986_(pos.m_123341_() & 15, pos.m_123342_() & 15, pos.m_123343_() & 15, state);
		if (old == state)
			return null;
		if (!level.m_5776_())
			old.m_60734_().m_6810_(old, level, pos, state, moving);
		if (!m_8055_(pos).m_60713_(state.m_60734_()))
			return null;
		if (!level.m_5776_())
			state.m_60734_().m_6807_(state, level, pos, old, moving);
		return old;
	}

	/** One above the highest block of the column that the heightmap type counts, or the bottom of the world. */
	public int m_5885_(Heightmap.Types type, int x, int z) {
		BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
		for (int y = level.m_151558_() - 1; y >= level.m_141937_(); y--)
			if (type.m_64299_().test(m_8055_(p.m_122178_(x & 15, y, z & 15))))
				return y + 1;
		return level.m_141937_();
	}

	public void m_8092_(boolean unsaved) {
	}
}
