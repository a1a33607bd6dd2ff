/*
 * Keeps per-world saved state for the lifeless zone: the set of packed chunk keys already
 * converted and the game time of the last daily scan. load rebuilds both from a tag, m_7176_
 * writes them back under the same two keys, and the mutators call m_77762_ only when a value is
 * stored.
 */
package net.mcreator.test.voidbiome;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * 世界级持久化数据。记录已转化为“无生命区”的区块集合，
 * 以及上一次执行每日巡检的游戏时间。
 */
public class LifelessZoneData extends SavedData {

	public static final String NAME = "life_beyond_lifeless_zone";

	private final LongSet converted = new LongOpenHashSet();
	/**
	 * A value of -1 means no scan time has been recorded; the manager replaces it with the current
	 * game time on its first tick.
	 */
	private long lastScanGameTime = -1L;

	public static LifelessZoneData load(CompoundTag tag) {
		LifelessZoneData data = new LifelessZoneData();
		for (long l : tag.m_128467_("converted"))
			data.converted.add(l);
		data.lastScanGameTime = tag.m_128454_("lastScanGameTime");
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		tag.m_128388_("converted", converted.toLongArray());
		tag.m_128356_("lastScanGameTime", lastScanGameTime);
		return tag;
	}

	public boolean isConverted(long chunkLong) {
		return converted.contains(chunkLong);
	}

	/**
	 * @return 是否为新增（之前不存在）
	 */
	public boolean addConverted(long chunkLong) {
		// A key that is already present returns false and skips m_77762_, so repeated reports of
		// one chunk change nothing.
		if (converted.add(chunkLong)) {
			m_77762_();
			return true;
		}
		return false;
	}

	/**
	 * Returns the live set, not a copy; the daily scan snapshots it with toLongArray because
	 * converting chunks adds to it.
	 */
	public LongSet getConverted() {
		return converted;
	}

	public long getLastScanGameTime() {
		return lastScanGameTime;
	}

	public void setLastScanGameTime(long gameTime) {
		this.lastScanGameTime = gameTime;
		m_77762_();
	}

}
