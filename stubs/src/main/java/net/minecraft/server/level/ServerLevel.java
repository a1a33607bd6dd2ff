// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public class ServerLevel extends Level implements WorldGenLevel {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();
	private final StructureManager structureManager = new StructureManager();
	/** Sounds sent to the clients, kept so that a job whose only output is a sound can be seen. */
	public final List<SoundEvent> sentSounds = new ArrayList<>();
	/** Particles sent to the clients (m_8767_ and m_8624_), in order. */
	public final List<SentParticles> sentParticles = new ArrayList<>();
	/** Level events (m_5898_/m_46796_ type ids) sent to the clients. */
	public final List<Integer> levelEvents = new ArrayList<>();

	public record SentParticles(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
	}

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false);
		this.server = server;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	@Override
	public GameRules m_46469_() {
		return server.m_129900_();
	}

	@Override
	public List<ServerPlayer> m_6907_() {
		List<ServerPlayer> players = new ArrayList<>();
		for (Entity e : entities())
			if (e instanceof ServerPlayer p)
				players.add(p);
		return players;
	}

	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	public StructureManager m_215010_() {
		return structureManager;
	}

	/** Host side: a structure of the given id filling the box from min to max. */
	public StructureStart addStructure(ResourceLocation id, BlockPos min, BlockPos max) {
		StructureStart start = new StructureStart(new Structure(id), min, max);
		structureManager.starts.add(start);
		return start;
	}

	/** The start corner of the nearest structure in the tag within radius chunks (chessboard distance), or null. */
	public BlockPos m_215011_(TagKey<Structure> tag, BlockPos pos, int radius, boolean skipKnownStructures) {
		BlockPos best = null;
		double bestSq = Double.MAX_VALUE;
		for (StructureStart s : structureManager.starts) {
			BlockPos p = s.min();
			int chunks = Math.max(Math.abs((p.m_123341_() >> 4) - (pos.m_123341_() >> 4)), Math.abs((p.m_123343_() >> 4) - (pos.m_123343_() >> 4)));
			double d = Math.pow(p.m_123341_() - pos.m_123341_(), 2) + Math.pow(p.m_123343_() - pos.m_123343_(), 2);
			if (tag.contains(s.m_226861_().id()) && chunks <= radius && d < bestSq) {
				best = p;
				bestSq = d;
			}
		}
		return best;
	}

	public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		sentParticles.add(new SentParticles(options, x, y, z, count, dx, dy, dz, speed));
		Minecraft.receiveParticles(this, options, false, x, y, z, count, dx, dy, dz, speed);
		return m_6907_().size();
	}

	public <T extends ParticleOptions> boolean m_8624_(ServerPlayer player, T options, boolean longDistance, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		sentParticles.add(new SentParticles(options, x, y, z, count, dx, dy, dz, speed));
		if (player.m_9236_() == this)
			Minecraft.receiveParticles(this, options, longDistance, x, y, z, count, dx, dy, dz, speed);
		return player.m_9236_() == this;
	}

	@Override
	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		if (sound == null)
			return;
		PlayLevelSoundEvent.AtPosition event = ForgeEventFactory.onPlaySoundAtPosition(this, x, y, z, Holder.m_205709_(sound), source, volume, pitch);
		if (!event.isCanceled() && event.getSound() != null)
			sentSounds.add(event.getSound().m_203334_());
	}

	@Override
	public void m_5898_(Player player, int type, BlockPos pos, int data) {
		levelEvents.add(type);
	}

	/** Every entity but the players, whose tick runs with their connection after all levels (MinecraftServer.m_5705_), as in the game. */
	public void tickEntities() {
		for (Entity entity : entities())
			if (!(entity instanceof ServerPlayer) && !entity.m_213877_() && entity.m_9236_() == this)
				entity.m_8119_();
		entities();
	}

	/** One level tick: LevelTickEvent START, time, due block ticks (m_213897_), entity ticks, LevelTickEvent END. */
	public void m_8793_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, this, () -> true));
		gameTime++;
		dayTime++;
		m_183326_().tick(gameTime, (pos, block) -> {
			BlockState state = m_8055_(pos);
			if (state.m_60713_(block))
				block.m_213897_(state, this, pos, f_46441_);
		});
		tickEntities();
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, this, () -> true));
	}
}
