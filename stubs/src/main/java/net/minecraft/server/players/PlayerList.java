// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.server.players;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The logged-in players (a dead one stays until its respawn), then players a host put straight into a level. */
public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	private int viewDistance = 10;
	/** System messages broadcast to every player (m_240416_), in order. */
	public final List<Component> broadcast = new ArrayList<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	public List<ServerPlayer> m_11314_() {
		List<ServerPlayer> all = new ArrayList<>(players);
		for (ServerLevel level : server.m_129785_())
			for (ServerPlayer p : level.m_6907_())
				if (!all.contains(p))
					all.add(p);
		return all;
	}

	/** Host side: an offline-mode login in the overworld; one already logged in under that name leaves first. */
	public ServerPlayer join(String name) {
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
		ServerPlayer old = m_11259_(profile.getId());
		if (old != null)
			remove(old);
		ServerPlayer player = new ServerPlayer(server, server.m_129783_(), profile);
		placeNewPlayer(player);
		return player;
	}

	/** Host side (the game's m_11261_): into the list and its level, then PlayerLoggedInEvent. */
	public void placeNewPlayer(ServerPlayer player) {
		players.add(player);
		player.m_284548_().m_7967_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	/** Host side: PlayerLoggedOutEvent, then out of its level and the list. */
	public void remove(ServerPlayer player) {
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		player.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
		players.remove(player);
	}

	/** respawn: a new player for the profile (in the overworld, or the old level when leaving the End) restored from the old one. */
	public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) {
		players.remove(old);
		old.m_142687_(Entity.RemovalReason.DISCARDED);
		ServerLevel level = keepEverything ? old.m_284548_() : server.m_129783_();
		ServerPlayer player = new ServerPlayer(server, level, old.m_36316_());
		player.m_9015_(old, keepEverything);
		old.m_19880_().forEach(player::m_20049_);
		level.m_7967_(player);
		players.add(player);
		Minecraft client = Minecraft.m_91087_();
		if (client != null && client.serverPlayer() == old)
			client.respawn(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, keepEverything));
		return player;
	}

	public ServerPlayer m_11259_(UUID id) {
		for (ServerPlayer p : m_11314_())
			if (p.m_20148_().equals(id))
				return p;
		return null;
	}

	public ServerPlayer m_11255_(String name) {
		for (ServerPlayer p : m_11314_())
			if (p.m_36316_().getName().equalsIgnoreCase(name))
				return p;
		return null;
	}

	public int m_11312_() {
		return viewDistance;
	}

	public void m_240416_(Component message, boolean overlay) {
		broadcast.add(message);
	}
}
