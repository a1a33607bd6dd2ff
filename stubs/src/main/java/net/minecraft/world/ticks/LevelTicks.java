// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.ticks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.LongSupplier;

import net.minecraft.core.BlockPos;

/** Scheduled ticks of a level: one pending tick per position and type, run in order of due time, then of scheduling. */
public class LevelTicks<T> {
	private final LongSupplier gameTime;
	private final List<Scheduled<T>> pending = new ArrayList<>();
	private long subTick;

	public LevelTicks(LongSupplier gameTime) {
		this.gameTime = gameTime;
	}

	private record Scheduled<T>(BlockPos pos, T type, long time, long order) {
	}

	public boolean m_183582_(BlockPos pos, T type) {
		return pending.stream().anyMatch(s -> s.type == type && s.pos.equals(pos));
	}

	public void schedule(BlockPos pos, T type, int delay) {
		if (!m_183582_(pos, type))
			pending.add(new Scheduled<>(pos.m_7949_(), type, gameTime.getAsLong() + delay, subTick++));
	}

	public int count() {
		return pending.size();
	}

	/** Runs the ticks due by the game time; ticks scheduled while running wait for a later time. */
	public void tick(long time, BiConsumer<BlockPos, T> runner) {
		List<Scheduled<T>> due = new ArrayList<>();
		for (Scheduled<T> s : pending)
			if (s.time <= time)
				due.add(s);
		due.sort((a, b) -> a.time != b.time ? Long.compare(a.time, b.time) : Long.compare(a.order, b.order));
		pending.removeAll(due);
		for (Scheduled<T> s : due)
			runner.accept(s.pos, s.type);
	}
}
