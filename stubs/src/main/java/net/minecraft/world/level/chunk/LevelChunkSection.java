// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.chunk;

import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** 16³ blocks and their 4³ biome cells. */
public class LevelChunkSection {
	private final PalettedContainer<BlockState> states = new PalettedContainer<>(16, Blocks.f_50016_.m_49966_());
	private final PalettedContainer<Holder<Biome>> biomes;
	private int nonEmptyBlockCount;

	public LevelChunkSection(Holder<Biome> biome) {
		this.biomes = new PalettedContainer<>(4, biome);
	}

	public BlockState m_62982_(int x, int y, int z) {
		return states.m_63087_(x, y, z);
	}

	public BlockState m_62986_(int x, int y, int z, BlockState state) {
		BlockState old = states.m_63091_(x, y, z, state);
		nonEmptyBlockCount += (state.m_60795_() ? 0 : 1) - (old.m_60795_() ? 0 : 1);
		return old;
	}

	public boolean m_188008_() {
		return nonEmptyBlockCount == 0;
	}

	/**
	 * This tests only the states stored now. The game tests its palette, which can keep stale
	 * entries and so may answer true where this gives false.
	 */
	public boolean m_63002_(Predicate<BlockState> predicate) {
		return states.m_63109_(predicate);
	}

	public PalettedContainer<Holder<Biome>> m_187996_() {
		return biomes;
	}

	public Holder<Biome> m_204433_(int x, int y, int z) {
		return biomes.m_63087_(x, y, z);
	}
}
