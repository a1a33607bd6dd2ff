// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The client's copy of a level: it reads entities, blocks, time, weather and difficulty from the
 * ServerLevel it mirrors (what the server would send); particles go to the client's ParticleEngine; sounds play nowhere.
 */
public class ClientLevel extends Level {
	private final Minecraft minecraft;
	private final ServerLevel server;

	public ClientLevel(Minecraft minecraft, ServerLevel server) {
		super(server.m_46472_(), true);
		this.minecraft = minecraft;
		this.server = server;
	}

	public ServerLevel serverLevel() {
		return server;
	}

	@Override
	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
		m_6493_(options, options.m_6012_().m_123742_(), x, y, z, xd, yd, zd);
	}

	public void m_6493_(ParticleOptions options, boolean force, double x, double y, double z, double xd, double yd, double zd) {
		Vec3 cam = minecraft.f_91063_.m_109153_().m_90583_();
		double dx = cam.f_82479_ - x, dy = cam.f_82480_ - y, dz = cam.f_82481_ - z;
		// Minecraft also thins particles here by the particle-level option; this stub keeps every
		// particle within 32 blocks of the camera (1024 is 32 squared), plus every forced one.
		if (force || dx * dx + dy * dy + dz * dz <= 1024.0D)
			minecraft.f_91061_.m_107370_(options, x, y, z, xd, yd, zd);
	}

	public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
		return server.m_6249_(except, box, predicate);
	}

	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
		return server.m_6443_(type, box, predicate);
	}

	public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
		return server.m_45976_(type, box);
	}

	public Entity m_6815_(int id) {
		return server.m_6815_(id);
	}

	public Entity m_8791_(UUID id) {
		return server.m_8791_(id);
	}

	@Override
	public List<? extends Player> m_6907_() {
		return server.m_6907_();
	}

	public BlockState m_8055_(BlockPos pos) {
		return server.m_8055_(pos);
	}

	@Override
	public int m_46803_(BlockPos pos) {
		return server.m_46803_(pos);
	}

	public BlockEntity m_7702_(BlockPos pos) {
		return server.m_7702_(pos);
	}

	public long m_46467_() {
		return server.m_46467_();
	}

	public long m_46468_() {
		return server.m_46468_();
	}

	public int m_46941_() {
		return server.m_46941_();
	}

	public boolean m_46461_() {
		return server.m_46461_();
	}

	public boolean m_46462_() {
		return server.m_46462_();
	}

	@Override
	public Difficulty m_46791_() {
		return server.m_46791_();
	}
}
