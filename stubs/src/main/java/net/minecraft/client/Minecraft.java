// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;

/**
 * The single-player client: a ClientLevel and a LocalPlayer mirroring one ServerPlayer of the
 * integrated server. Host-side: {@link #start}, {@link #tick}, {@link #respawn}.
 */
public class Minecraft {
	private static Minecraft instance;
	public final Options f_91066_ = new Options();
	public final Font f_91062_ = new Font();
	public final GameRenderer f_91063_ = new GameRenderer(this);
	public final ParticleEngine f_91061_ = new ParticleEngine();
	public MultiPlayerGameMode f_91072_;
	public ClientLevel f_91073_;
	public LocalPlayer f_91074_;
	public Screen f_91080_;
	private final Window window = new Window();
	private final EntityModelSet entityModels = new EntityModelSet();
	private final RandomSource random = RandomSource.m_216327_();
	private ServerPlayer serverPlayer;

	private Minecraft() {
	}

	public static Minecraft m_91087_() {
		return instance;
	}

	/** Host: the client joins the integrated server as this player (posts ClientPlayerNetworkEvent.LoggingIn). */
	public static Minecraft start(ServerPlayer player) {
		Minecraft mc = new Minecraft();
		instance = mc;
		mc.f_91072_ = new MultiPlayerGameMode(mc);
		mc.join(player);
		MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(mc.f_91072_, mc.f_91074_));
		return mc;
	}

	private void join(ServerPlayer player) {
		serverPlayer = player;
		if (f_91073_ == null || f_91073_.serverLevel() != player.m_284548_()) {
			if (f_91073_ != null)
				MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(f_91073_));
			f_91073_ = new ClientLevel(this, player.m_284548_());
			f_91061_.m_107342_(f_91073_);
		}
		f_91074_ = new LocalPlayer(this, f_91073_, player);
		f_91063_.m_109153_().follow(f_91074_);
	}

	/** Host: a respawn or a change of level: a new LocalPlayer for this ServerPlayer, posting ClientPlayerNetworkEvent.Clone. */
	public void respawn(ServerPlayer player) {
		LocalPlayer old = f_91074_;
		join(player);
		MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.Clone(f_91072_, old, f_91074_));
	}

	public ServerPlayer serverPlayer() {
		return serverPlayer;
	}

	/** Host: one client tick (ClientTickEvent START, screen, keys, player, particles, END). */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (serverPlayer.m_284548_() != f_91073_.serverLevel())
			respawn(serverPlayer);
		f_91074_.syncFromServer();
		if (f_91080_ != null)
			f_91080_.m_86600_();
		else
			while (f_91066_.f_92092_.m_90859_())
				m_91152_(new InventoryScreen(f_91074_));
		if (!m_91104_()) {
			f_91074_.m_8119_();
			f_91063_.tick();
			f_91061_.m_107388_();
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	public void m_91152_(Screen screen) {
		if (screen == null && f_91073_ == null)
			screen = new TitleScreen();
		Screen old = f_91080_;
		if (screen != null) {
			ScreenEvent.Opening event = new ScreenEvent.Opening(old, screen);
			if (MinecraftForge.EVENT_BUS.post(event))
				return;
			screen = event.getNewScreen();
		}
		if (old != null && screen != old) {
			MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(old));
			old.m_7861_();
		}
		f_91080_ = screen;
		if (screen != null)
			screen.m_6575_(this, window.m_85445_(), window.m_85446_());
	}

	/** Host: a mouse click on the open screen (ScreenEvent.MouseButtonPressed.Pre, the screen, then Post). */
	public boolean click(double mouseX, double mouseY, int button) {
		Screen screen = f_91080_;
		if (screen == null || MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, mouseX, mouseY, button)))
			return false;
		boolean handled = screen.m_6375_(mouseX, mouseY, button);
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Post(screen, mouseX, mouseY, button, handled));
		return handled;
	}

	public boolean m_91104_() {
		return f_91080_ != null && f_91080_.m_7043_();
	}

	public EntityModelSet m_167973_() {
		return entityModels;
	}

	/**
	 * Host: particles a ServerLevel sends (m_8767_) reach this client as the particle packet would:
	 * only for the level it shows and within 32 blocks of the player (512 when forced).
	 */
	public static void receiveParticles(ServerLevel level, ParticleOptions options, boolean force, double x, double y, double z, int count,
			double xDist, double yDist, double zDist, double speed) {
		Minecraft mc = instance;
		if (mc == null || mc.f_91073_ == null || mc.f_91073_.serverLevel() != level)
			return;
		double dx = mc.serverPlayer.m_20185_() - x, dy = mc.serverPlayer.m_20186_() - y, dz = mc.serverPlayer.m_20189_() - z;
		double range = force ? 512.0D : 32.0D;
		if (dx * dx + dy * dy + dz * dz >= range * range)
			return;
		if (count == 0) {
			mc.f_91073_.m_6493_(options, force, x, y, z, speed * xDist, speed * yDist, speed * zDist);
			return;
		}
		for (int i = 0; i < count; i++)
			mc.f_91073_.m_6493_(options, force, x + mc.random.m_188583_() * xDist, y + mc.random.m_188583_() * yDist, z + mc.random.m_188583_() * zDist,
					mc.random.m_188583_() * speed, mc.random.m_188583_() * speed, mc.random.m_188583_() * speed);
	}
}
