package net.mcreator.test;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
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

	/** The server's level of that dimension. */
	public static ServerLevel level(ResourceKey<Level> dimension) {
		for (ServerLevel level : SERVER.m_129785_())
			if (level.m_46472_() == dimension)
				return level;
		throw new IllegalArgumentException("No level " + dimension);
	}

	/** The player the single-player client plays. */
	public static ServerPlayer player() {
		return CLIENT.serverPlayer();
	}

	/** Another player on the server. */
	public static ServerPlayer join(String name) {
		return SERVER.m_6846_().join(name);
	}

	/** A player of its own on the server, standing at (x, y, z) on a stone floor. */
	public static ServerPlayer join(String name, double x, double y, double z) {
		floor(BlockPos.m_274561_(x, y - 1, z), 8);
		ServerPlayer player = join(name);
		player.m_6034_(x, y, z);
		return player;
	}

	/** A square of stone blocks around the position, the given radius wide. */
	public static void floor(BlockPos centre, int radius) {
		for (int dx = -radius; dx <= radius; dx++)
			for (int dz = -radius; dz <= radius; dz++)
				overworld().m_7731_(centre.m_7918_(dx, 0, dz), Blocks.f_50069_.m_49966_(), 3);
	}

	/** A new entity of the type at the position in the overworld, its random seeded. */
	public static <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z, long seed) {
		T entity = type.m_20615_(overworld());
		entity.m_6034_(x, y, z);
		entity.m_217043_().m_188584_(seed);
		overworld().m_7967_(entity);
		return entity;
	}

	/** A new arrow at (x, y, z), not yet in the level. */
	public static Arrow arrow(Level level, double x, double y, double z) {
		Arrow arrow = EntityType.f_20548_.m_20615_(level);
		arrow.m_6034_(x, y, z);
		return arrow;
	}

	public static ItemStack enchanted(Item item, Enchantment enchantment, int level) {
		ItemStack stack = new ItemStack(item);
		stack.m_41663_(enchantment, level);
		return stack;
	}

	/** The first seed whose java.util.Random (as the stand-in's RandomSource) passes the test. */
	public static long seed(Predicate<Random> test) {
		for (long s = 0;; s++)
			if (test.test(new Random(s)))
				return s;
	}

	/** A flag the stand-in keeps where the game would sync it to the client (it draws nothing). */
	public static boolean flag(Object owner, Class<?> declaring, String name) {
		try {
			Field f = declaring.getDeclaredField(name);
			f.setAccessible(true);
			return f.getBoolean(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static void ticks(int n) {
		for (int i = 0; i < n; i++) {
			SERVER.m_5705_();
			CLIENT.tick();
		}
	}
}
