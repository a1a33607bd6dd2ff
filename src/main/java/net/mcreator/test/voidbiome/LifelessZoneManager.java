/*
 * Queues chunk keys reported by notifyCondensedVoid per dimension, then drains them at the end of
 * each server level tick. Each queued, loaded, unconverted chunk is tested by chunkQualifies; a
 * passing chunk gets its biome cells rewritten, its packet resent to nearby players, and its key
 * stored in LifelessZoneData. Once the game time is at least 24000 ticks past the stored scan
 * time, the eight neighbours of every converted chunk are tested the same way. The static PENDING
 * map is shared state, so a report is only acted on by a later tick of that level.
 */
package net.mcreator.test.voidbiome;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundLevelChunkWithLightPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.chunk.PalettedContainer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 无生命区服务端逻辑：
 *
 * 1) 触发转化：登记凝聚虚空所在区块，在下一 tick 检查。
 * 门槛（两项均需满足）：全区块虚空表面积 ≥ 80%，且凝聚虚空达到厚度要求的表面列足够多。
 * 满足则把该区块 biome 填充为无生命区，并向周围玩家重发区块包。
 * 2) 每游戏日(24000 ticks)巡检一次：把「无生命区的 8 邻接」中、未转化且满足门槛的区块加入无生命区。
 */
public class LifelessZoneManager {

	public static final ResourceLocation BIOME_ID = new ResourceLocation("life_beyond", "lifeless_zone");
	public static final ResourceLocation CONDENSED_VOID_ID = new ResourceLocation("life_beyond",
			"condensed_void_block");
	public static final ResourceLocation VOID_ID = new ResourceLocation("life_beyond", "voidblock");

	/** 门槛：区块内虚空表面积占比 ≥ 80% → 总计 16*16*0.8 = 204.8 */
	public static final double MIN_VOID_SURFACE_RATIO = 0.8;

	/**
	 * 区块内必须存在「凝聚虚空方块达到厚度要求」的垂直范围。
	 * 即该区块的列中，凝聚虚空的最大连续垂直段长度 ≥ 此值即视为存在。
	 */
	public static final int REQUIRED_CONDENSED_THICKNESS = 3;
	/** 厚度达标的列数至少占虚空表面列数的比例。 */
	public static final double MIN_CONDENSED_THICK_RATIO = 0.5;
	/** 探测凝聚虚空挖掘厚度所用的向下搜索深度（超出即终止，保证扫描成本有界）。 */
	public static final int VERTICAL_SCAN_DEPTH = 16;

	/** 每游戏日的游戏刻数，用于巡检判定。 */
	public static final long DAY_LENGTH_TICKS = 24000L;

	/** 调试开关。 */
	public static final boolean DEBUG = false;

	/**
	 * Maps each dimension to packed chunk longs; duplicate reports of one chunk collapse into a
	 * single entry.
	 */
	private static final Map<ResourceKey<Level>, Set<Long>> PENDING = new HashMap<>();

	/**
	 * 记录待检查区块。
	 * 注意：不立即转化——实际是否成功由下一 tick 的检查按门槛决定。
	 */
	public static void notifyCondensedVoid(ServerLevel level, BlockPos pos) {
		PENDING.computeIfAbsent(level.m_46472_(), k -> new HashSet<>())
				.add(ChunkPos.m_151388_(pos));
	}

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		// Only the END phase passes, so the work runs once per tick.
		if (event.phase != TickEvent.Phase.END)
			return;
		if (event.level.m_5776_() || !(event.level instanceof ServerLevel level))
			return;

		LifelessZoneData data = getData(level);
		// Without a baseline, a world at time 50000 would compute 50000 - (-1) >= 24000 and scan
		// on its very first tick.
		if (data.getLastScanGameTime() < 0) {
			data.setLastScanGameTime(level.m_46467_());
		}

		// 1) 处理待检查区块：门槛满足即转化
		Set<Long> pending = PENDING.get(level.m_46472_());
		if (pending != null && !pending.isEmpty()) {
			// The queue is copied, then cleared. Chunks that fail the threshold or are not loaded
			// are dropped and only retested if reported again.
			Long[] pendingKeys = pending.toArray(new Long[0]);
			pending.clear();
			for (long k : pendingKeys) {
				if (data.isConverted(k))
					continue;
				ChunkPos cp = new ChunkPos(k);
				LevelChunk chunk = level.m_7726_().m_7131_(cp.f_45578_, cp.f_45579_);
				if (chunk != null && chunkQualifies(chunk, level)) {
					convertChunk(level, chunk);
					data.addConverted(k);
				}
			}
		}

		// 2) 每游戏日巡检（已转化区块的 8 邻接，满足门槛才转化）
		if (level.m_46467_() - data.getLastScanGameTime() >= DAY_LENGTH_TICKS) {
			data.setLastScanGameTime(level.m_46467_());
			runDailyScan(level, data);
		}
	}

	/**
	 * 巡检：检查每个「未转化、且在已转化区块 8 邻接中」的区块。
	 * 用 toConvert 记录待转化集合并在遍历结束后统一转化，避免在遍历中途边读边改。
	 */
	private static void runDailyScan(ServerLevel level, LifelessZoneData data) {
		// This is a snapshot, so chunks converted later in this scan are not expanded from. The
		// zone grows by at most one ring per day.
		long[] current = data.getConverted().toLongArray();
		Set<Long> toConvert = new HashSet<>();
		for (long k : current) {
			ChunkPos cp = new ChunkPos(k);
			for (int dx = -1; dx <= 1; dx++) {
				for (int dz = -1; dz <= 1; dz++) {
					if (dx == 0 && dz == 0)
						continue;
					int nx = cp.f_45578_ + dx;
					int nz = cp.f_45579_ + dz;
					long n = ChunkPos.m_45589_(nx, nz);
					// This skips chunks already converted or already queued, so a chunk next to
					// several converted chunks is tested once.
					if (data.isConverted(n) || toConvert.contains(n))
						continue;
					LevelChunk chunk = level.m_7726_().m_7131_(nx, nz);
					if (chunk != null && chunkQualifies(chunk, level))
						toConvert.add(n);
				}
			}
		}
		for (long n : toConvert) {
			ChunkPos cp = new ChunkPos(n);
			LevelChunk chunk = level.m_7726_().m_7131_(cp.f_45578_, cp.f_45579_);
			// The chunk is fetched again, and it is skipped if that fetch returns null.
			if (chunk != null) {
				convertChunk(level, chunk);
				data.addConverted(n);
			}
		}
	}

	/**
	 * 门槛：虚空表面覆盖率与凝聚虚空厚度两项均满足。
	 */
	private static boolean chunkQualifies(LevelChunk chunk, ServerLevel level) {
		Block condensed = ForgeRegistries.BLOCKS.getValue(CONDENSED_VOID_ID);
		Block voidBlock = ForgeRegistries.BLOCKS.getValue(VOID_ID);
		int minY = level.m_141937_();

		int voidSurface = 0;
		int condensedThick = 0; // 厚度达标的凝聚虚空表面列数

		ChunkPos cp = chunk.m_7697_();
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		for (int lx = 0; lx < 16; lx++) {
			for (int lz = 0; lz < 16; lz++) {
				int wx = cp.m_45604_() + lx;
				int wz = cp.m_45605_() + lz;
				// Subtracting 1 from the heightmap value gives the topmost block. Columns below
				// minY count toward neither total.
				int topY = chunk.m_5885_(Heightmap.Types.WORLD_SURFACE, lx, lz) - 1;
				if (topY < minY)
					continue;
				BlockState top = chunk.m_8055_(pos.m_122178_(wx, topY, wz));
				if (isBlock(top, voidBlock) || isBlock(top, condensed))
					voidSurface++;
				// 求顶部起向下最大连续凝聚虚空垂直段长度，搜索深度为 VERTICAL_SCAN_DEPTH。
				int run = 0;
				int best = 0;
				// The window runs from topY down to topY - 16 inclusive, so up to 17 blocks,
				// clamped at minY.
				int bottom = Math.max(minY, topY - VERTICAL_SCAN_DEPTH);
				for (int y = topY; y >= bottom; y--) {
					BlockState state = chunk.m_8055_(pos.m_122178_(wx, y, wz));
					// best is the longest unbroken run anywhere in the window, not only one
					// starting at the top. For example, void, then three condensed, then stone
					// gives best = 3, and the column counts.
					if (isBlock(state, condensed)) {
						run++;
						if (run > best)
							best = run;
					} else {
						run = 0;
					}
				}
				if (best >= REQUIRED_CONDENSED_THICKNESS)
					condensedThick++;
			}
		}

		// voidSurface is an integer, so at least 205 of the 256 columns must have a void-type top
		// block.
		final double minVoidSurface = 16 * 16 * MIN_VOID_SURFACE_RATIO; // 204.8
		boolean coverageOK = voidSurface >= minVoidSurface;
		// Thick columns are counted whether or not their top block is void-type. For example, with
		// 210 void-top columns, at least 105 thick columns are needed.
		boolean thicknessOK = condensedThick > 0
				&& condensedThick >= voidSurface * MIN_CONDENSED_THICK_RATIO;
		// 与门：两条件均满足才允许转化。
		return coverageOK && thicknessOK;
	}

	private static boolean isBlock(BlockState state, Block block) {
		// A null block never matches.
		return block != null && state.m_60713_(block);
	}

	/** 把区块内所有 section 的 biome 容器填为无生命区。 */
	public static void convertChunk(ServerLevel level, LevelChunk chunk) {
		Holder<Biome> biome = level.m_9598_()
				.m_175515_(Registries.f_256952_)
				.m_246971_(ResourceKey.m_135785_(Registries.f_256952_, BIOME_ID));
		// Null sections are skipped.
		for (LevelChunkSection section : chunk.m_7103_()) {
			if (section == null)
				continue;
			// Each section's biome container is a 4×4×4 grid, and the loops overwrite all 64 cells
			// with the same holder.
			PalettedContainer<Holder<Biome>> biomes = (PalettedContainer<Holder<Biome>>) (Object) section.m_187996_();
			for (int x = 0; x < 4; x++) {
				for (int y = 0; y < 4; y++) {
					for (int z = 0; z < 4; z++) {
						biomes.m_63091_(x, y, z, biome);
					}
				}
			}
		}
		chunk.m_8092_(true);
		resyncChunk(level, chunk);
	}

	/** 向所有可见该区块的玩家重发区块包，让补丁后的 biome 立即显示。 */
	private static void resyncChunk(ServerLevel level, LevelChunk chunk) {
		ChunkPos cp = chunk.m_7697_();
		ClientboundLevelChunkWithLightPacket packet = new ClientboundLevelChunkWithLightPacket(chunk,
				level.m_5518_(), null, null);
		// The radius is the server view distance plus one, measured as the larger of the x and z
		// chunk offsets. For example, with a view distance of 10, players up to 11 chunks away on
		// either axis get the packet.
		int viewDist = level.m_7654_().m_6846_().m_11312_() + 1;
		for (ServerPlayer player : level.m_6907_()) {
			ChunkPos pc = player.m_146902_();
			if (Math.max(Math.abs(pc.f_45578_ - cp.f_45578_), Math.abs(pc.f_45579_ - cp.f_45579_)) <= viewDist)
				player.f_8906_.m_9829_(packet);
		}
	}

	private static LifelessZoneData getData(ServerLevel level) {
		// Loads the data stored under NAME through LifelessZoneData::load, or creates an empty
		// instance when none exists.
		return level.m_8895_()
				.m_164861_(LifelessZoneData::load, LifelessZoneData::new, LifelessZoneData.NAME);
	}

}
