// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.ticks.LevelTicks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/**
 * A level holding its blocks (in chunks of sections), biomes, entities, time, weather and scheduled block ticks.
 * Light is worked out plainly: sky light falls straight down through light-blocking blocks, block light spreads
 * from emitting blocks by distance (walls do not stop it).
 */
public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
	public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));
	public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end"));

	public final RandomSource f_46441_ = RandomSource.m_216327_();
	public final boolean f_46443_;
	private final ResourceKey<Level> dimension;
	private final DimensionType dimensionType;
	protected long gameTime;
	protected long dayTime;
	protected float rainLevel;
	protected float thunderLevel;
	protected Difficulty difficulty = Difficulty.NORMAL;
	/**
	 * Each level owns its own rules in this stub, so a change made in one dimension is not seen in
	 * the others; the game keeps the rules in level data shared by all of a server's levels.
	 */
	private final GameRules gameRules = new GameRules();
	protected final List<Entity> entities = new ArrayList<>();
	private final ChunkSource chunkSource = new ChunkSource(this);
	private final LevelTicks<Block> blockTicks = new LevelTicks<>(this::m_46467_);
	private final Map<BlockPos, Integer> lightSources = new HashMap<>();
	private final LevelLightEngine lightEngine = new LevelLightEngine();
	/** Explosions set off in this level, in order. */
	public final List<Explosion> explosions = new ArrayList<>();
	private DamageSources damageSources;

	protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
		this.dimension = dimension;
		this.f_46443_ = isClientSide;
		this.dimensionType = dimension == f_46429_ ? DimensionType.NETHER : dimension == f_46430_ ? DimensionType.END : DimensionType.OVERWORLD;
	}

	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	@Override
	public DimensionType m_6042_() {
		return dimensionType;
	}

	@Override
	public boolean m_5776_() {
		return f_46443_;
	}

	public RandomSource m_213780_() {
		return f_46441_;
	}

	@Override
	public RegistryAccess m_9598_() {
		return RegistryAccess.DATA;
	}

	@Override
	public MinecraftServer m_7654_() {
		return null;
	}

	public DamageSources m_269111_() {
		if (damageSources == null)
			damageSources = new DamageSources(m_9598_());
		return damageSources;
	}

	public long m_46467_() {
		return gameTime;
	}

	/** Host side: sets the game time (scheduled ticks are due by game time). */
	public void setGameTime(long time) {
		gameTime = time;
	}

	public long m_46468_() {
		return dayTime;
	}

	public void m_8615_(long time) {
		dayTime = time;
	}

	public int m_46941_() {
		return dimensionType.m_63936_(dayTime);
	}

	@Override
	public LevelData m_6106_() {
		return new LevelData() {
			public long m_6792_() {
				return dayTime;
			}
		};
	}

	@Override
	public Difficulty m_46791_() {
		return difficulty;
	}

	/** Host side: sets the difficulty (MinecraftServer.m_7835_ sets it for every level). */
	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}

	public GameRules m_46469_() {
		return gameRules;
	}

	// ---- time of day and weather ----

	public int m_7445_() {
		// Recomputed from rain, thunder and time of day on every call, whereas the game caches
		// this sky darkening once per tick; with no rain or thunder both weather factors are 1 and
		// the result is (1 - sun) * 11, from 0 when sun is 1 to 11 when sun is 0.
		double rain = 1.0D - rainLevel * 5.0F / 16.0D;
		double thunder = 1.0D - thunderLevel * rainLevel * 5.0F / 16.0D;
		double sun = 0.5D + 2.0D * Math.min(Math.max(Math.cos(dimensionType.m_63904_(dayTime) * Math.PI * 2.0D), -0.25D), 0.25D);
		return (int) ((1.0D - sun * rain * thunder) * 11.0D);
	}

	public boolean m_46461_() {
		return !dimensionType.m_63967_() && m_7445_() < 4;
	}

	public boolean m_46462_() {
		return !dimensionType.m_63967_() && !m_46461_();
	}

	// ---- blocks ----

	public ChunkSource m_7726_() {
		return chunkSource;
	}

	public LevelChunk m_46745_(BlockPos pos) {
		return chunkSource.m_7131_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
	}

	public LevelLightEngine m_5518_() {
		return lightEngine;
	}

	public boolean m_46749_(BlockPos pos) {
		return true;
	}

	public boolean m_46805_(BlockPos pos) {
		return !m_151570_(pos);
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		LevelChunk chunk = m_151570_(pos) ? null : chunkSource.existing(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
		return chunk == null ? Blocks.f_50016_.m_49966_() : chunk.m_8055_(pos);
	}

	public BlockEntity m_7702_(BlockPos pos) {
		// No block entities exist here: every position gives null, where the game returns the
		// block entity stored at that position.
		return null;
	}

	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		return m_6933_(pos, state, flags, 512);
	}

	/** Flags as in the game: 1 notifies neighbours (m_6861_), 16 skips shape updates of the neighbours (m_7417_). */
	@Override
	public boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursionLeft) {
		if (m_151570_(pos))
			return false;
		pos = pos.m_7949_();
		BlockState old = m_46745_(pos).m_6978_(pos, state, (flags & 64) != 0);
		if (old == null)
			return false;
		int light = state.m_60791_();
		if (light > 0)
			lightSources.put(pos, light);
		else
			lightSources.remove(pos);
		if ((flags & 1) != 0)
			m_46672_(pos, old.m_60734_());
		if ((flags & 16) == 0 && recursionLeft > 0)
			for (Direction d : new Direction[] {Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP}) {
				BlockPos n = pos.m_121945_(d);
				BlockState neighbour = m_8055_(n);
				Block.m_49902_(neighbour, neighbour.m_60728_(d.m_122424_(), state, this, n, pos), this, n, flags & -34, recursionLeft - 1);
			}
		return true;
	}

	public void m_46672_(BlockPos pos, Block block) {
		// Unlike Forge's level, no NeighborNotifyEvent is posted first, so nothing can watch or
		// cancel these neighbour updates.
		for (Direction d : new Direction[] {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH})
			m_46586_(pos.m_121945_(d), block, pos);
	}

	public void m_46586_(BlockPos pos, Block neighbour, BlockPos from) {
		if (!f_46443_) {
			BlockState state = m_8055_(pos);
			state.m_60734_().m_6861_(state, this, pos, neighbour, from, false);
		}
	}

	public boolean m_7471_(BlockPos pos, boolean moving) {
		return m_7731_(pos, m_6425_(pos).m_76188_(), 3 | (moving ? 64 : 0));
	}

	public boolean m_46961_(BlockPos pos, boolean drop) {
		return m_7740_(pos, drop, null, 512);
	}

	public boolean m_7740_(BlockPos pos, boolean drop, Entity breaker, int recursionLeft) {
		BlockState state = m_8055_(pos);
		if (state.m_60795_())
			return false;
		m_46796_(2001, pos, Block.m_49956_(state));
		// Drops are rolled with a null block entity, where the game passes the one at the
		// position, so loot that reads block entity data sees none.
		if (drop)
			Block.m_49881_(state, this, pos, null, breaker, ItemStack.f_41583_);
		// No block-destroy game event follows a successful change here, unlike the game.
		return m_6933_(pos, m_6425_(pos).m_76188_(), 3, recursionLeft);
	}

	public int m_6924_(Heightmap.Types type, int x, int z) {
		LevelChunk chunk = chunkSource.existing(x >> 4, z >> 4);
		return chunk == null ? m_141937_() : chunk.m_5885_(type, x, z);
	}

	@Override
	public LevelTicks<Block> m_183326_() {
		return blockTicks;
	}

	// ---- biomes ----

	/** The biome a new chunk is filled with: plains, nether wastes or the end. */
	public Holder<Biome> defaultBiome() {
		String id = dimension == f_46429_ ? "nether_wastes" : dimension == f_46430_ ? "the_end" : "plains";
		return m_9598_().m_175515_(Registries.f_256952_).m_246971_(ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(id)));
	}

	@Override
	public Holder<Biome> m_204166_(BlockPos pos) {
		int y = Math.max(m_141937_(), Math.min(m_151558_() - 1, pos.m_123342_()));
		LevelChunk chunk = chunkSource.existing(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
		if (chunk == null)
			return defaultBiome();
		// Reads exactly the 4×4×4 cell holding the clamped position; the game's biome manager
		// shifts the sampled cell by a seeded offset, so biome borders can fall elsewhere.
		return chunk.m_7103_()[(y - m_141937_()) >> 4].m_204433_((pos.m_123341_() >> 2) & 3, (y >> 2) & 3, (pos.m_123343_() >> 2) & 3);
	}

	/** Host side: sets the biome of the 4×4×4 cell holding pos. */
	public void setBiome(BlockPos pos, ResourceKey<Biome> biome) {
		int y = Math.max(m_141937_(), Math.min(m_151558_() - 1, pos.m_123342_()));
		m_46745_(pos).m_7103_()[(y - m_141937_()) >> 4].m_187996_().m_63091_((pos.m_123341_() >> 2) & 3, (y >> 2) & 3, (pos.m_123343_() >> 2) & 3,
				m_9598_().m_175515_(Registries.f_256952_).m_246971_(biome));
	}

	/** Host side: sets the biome of a whole chunk column. */
	public void fillBiome(ChunkPos chunk, ResourceKey<Biome> biome) {
		for (int y = m_141937_(); y < m_151558_(); y += 4)
			for (int x = 0; x < 16; x += 4)
				for (int z = 0; z < 16; z += 4)
					setBiome(new BlockPos(chunk.m_45604_() + x, y, chunk.m_45605_() + z), biome);
	}

	// ---- light ----

	private int skyLight(BlockPos pos) {
		if (!dimensionType.f_63855_())
			return 0;
		int light = 15;
		BlockPos.MutableBlockPos p = pos.m_122032_();
		for (int y = Math.max(pos.m_123342_(), m_141937_()); y < m_151558_() && light > 0; y++)
			light -= m_8055_(p.m_142448_(y)).m_60739_(this, p);
		return Math.max(light, 0);
	}

	private int blockLight(BlockPos pos) {
		int light = 0;
		for (Map.Entry<BlockPos, Integer> e : lightSources.entrySet()) {
			BlockPos s = e.getKey();
			int d = Math.abs(s.m_123341_() - pos.m_123341_()) + Math.abs(s.m_123342_() - pos.m_123342_()) + Math.abs(s.m_123343_() - pos.m_123343_());
			light = Math.max(light, e.getValue() - d);
		}
		return light;
	}

	public int m_46803_(BlockPos pos) {
		return Math.max(blockLight(pos), skyLight(pos) - m_7445_());
	}

	public boolean m_45527_(BlockPos pos) {
		return skyLight(pos) >= 15;
	}

	// ---- entities ----

	/** Adds the entity unless it is removed, already here, or EntityJoinLevelEvent is cancelled. */
	public boolean m_7967_(Entity entity) {
		if (entity.m_213877_() || m_8791_(entity.m_20148_()) != null)
			return false;
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false)))
			return false;
		entities.add(entity);
		return true;
	}

	/** The entities in this level that are not removed. */
	public List<Entity> entities() {
		entities.removeIf(e -> e.m_213877_() || e.m_9236_() != this);
		return new ArrayList<>(entities);
	}

	public Entity m_6815_(int id) {
		for (Entity e : entities())
			if (e.m_19879_() == id)
				return e;
		return null;
	}

	public Entity m_8791_(UUID id) {
		for (Entity e : entities())
			if (e.m_20148_().equals(id))
				return e;
		return null;
	}

	public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> filter) {
		List<T> out = new ArrayList<>();
		for (Entity e : entities())
			if (clazz.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(clazz.cast(e)))
				out.add(clazz.cast(e));
		return out;
	}

	public <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB box) {
		return m_6443_(clazz, box, e -> !e.m_5833_());
	}

	public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
		return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
	}

	public List<Entity> m_45933_(Entity except, AABB box) {
		return m_6249_(except, box, e -> !e.m_5833_());
	}

	public List<? extends Player> m_6907_() {
		List<Player> players = new ArrayList<>();
		for (Entity e : entities())
			if (e instanceof Player p)
				players.add(p);
		return players;
	}

	public Player m_45930_(Entity entity, double distance) {
		Player best = null;
		double bestSq = Double.MAX_VALUE;
		for (Player p : m_6907_()) {
			double d = p.m_20275_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
			if (!p.m_5833_() && (distance < 0.0D || d < distance * distance) && d < bestSq) {
				best = p;
				bestSq = d;
			}
		}
		return best;
	}

	/** No block with collision in the box (entity collisions and the world border are not rebuilt). */
	public boolean m_45756_(Entity entity, AABB box) {
		for (BlockPos p : BlockPos.m_121940_(BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_), BlockPos.m_274561_(box.f_82291_, box.f_82292_, box.f_82293_)))
			if (!m_8055_(p).m_60812_(this, p).m_83281_() && new AABB(p).m_82381_(box))
				return false;
		return true;
	}

	// ---- sounds, particles and events: drawing and playback do nothing ----

	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(player, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
	}

	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
	}

	@Override
	public void m_5898_(Player player, int type, BlockPos pos, int data) {
	}

	public void m_7605_(Entity entity, byte event) {
	}

	public Explosion m_254849_(Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
		Explosion explosion = new Explosion(this, source, x, y, z, radius, interaction);
		explosions.add(explosion);
		// Client levels only record the explosion; the game's level runs it on either side after
		// Forge's explosion start event, which can cancel it, and no such event is posted here.
		if (!f_46443_)
			explosion.explode();
		return explosion;
	}

	public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, Level.ExplosionInteraction interaction) {
		// The fire flag is dropped, so no fire is set, where the game lights blocks when it is
		// true.
		return m_254849_(source, x, y, z, radius, interaction);
	}

	public enum ExplosionInteraction {
		NONE, MOB, TNT
	}
}
