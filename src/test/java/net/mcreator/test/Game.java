package net.mcreator.test;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** One boot of the mod through the stand-in loader, shared by all tests, and the scene they build on. */
public final class Game {
	public static final MinecraftServer SERVER;

	static {
		ModLoader.load(Dist.CLIENT);
		SERVER = new MinecraftServer();
	}

	private Game() {
	}

	public static ServerLevel overworld() {
		return SERVER.m_129783_();
	}

	public static ServerPlayer player() {
		ServerPlayer player = new ServerPlayer(SERVER, overworld(), new GameProfile(UUID.randomUUID(), "Tester"));
		overworld().m_7967_(player);
		return player;
	}

	public static void ticks(int n) {
		for (int i = 0; i < n; i++)
			SERVER.m_5705_();
	}
}
