package net.mcreator.test;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** One single-player boot of the mod through the stand-in loader, shared by all tests, and the scene they build on. */
public final class Game {
	public static final MinecraftServer SERVER;
	public static final Minecraft CLIENT;

	static {
		ModLoader.load(Dist.CLIENT);
		SERVER = new MinecraftServer();
		CLIENT = Minecraft.start(SERVER.m_6846_().join("Player"));
	}

	private Game() {
	}

	public static ServerLevel overworld() {
		return SERVER.m_129783_();
	}

	/** The player the single-player client plays. */
	public static ServerPlayer player() {
		return CLIENT.serverPlayer();
	}

	/** Another player on the server. */
	public static ServerPlayer join(String name) {
		return SERVER.m_6846_().join(name);
	}

	public static void ticks(int n) {
		for (int i = 0; i < n; i++) {
			SERVER.m_5705_();
			CLIENT.tick();
		}
	}
}
