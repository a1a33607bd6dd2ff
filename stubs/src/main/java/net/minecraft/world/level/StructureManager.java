// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/** The structures of a level, as the host placed them. */
public class StructureManager {
	public final List<StructureStart> starts = new ArrayList<>();

	public Map<Structure, LongSet> m_220522_(BlockPos pos) {
		Map<Structure, LongSet> out = new HashMap<>();
		for (StructureStart s : starts)
			if (s.contains(pos))
				out.computeIfAbsent(s.m_226861_(), k -> new LongOpenHashSet()).add(ChunkPos.m_151388_(s.min()));
		return out;
	}

	public StructureStart m_220524_(BlockPos pos, Structure structure) {
		for (StructureStart s : starts)
			if (s.m_226861_().equals(structure) && s.contains(pos))
				return s;
		return StructureStart.f_73561_;
	}
}
