/*
 * Checks the mod's event wiring once the game is running: every @SubscribeEvent method compiled
 * under net/mcreator/test is found by scanning class files, then matched against the methods the
 * Forge bus and the mod bus report as subscribed. The static block calls Game.overworld when the
 * class loads, before any test runs.
 */
package net.mcreator.test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.IModBusEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

class StartListenersTest {
	static {
		Game.overworld();
	}

	/**
	 * Resolves the class root from LifeBeyondMod's code source, turns each .class path into a
	 * binary name, e.g. net/mcreator/test/a/B$1.class into net.mcreator.test.a.B$1, and loads that
	 * class without initializing it to collect its annotated declared methods.
	 */
	private static List<Method> modHandlers() throws IOException, URISyntaxException, ClassNotFoundException {
		Path root = Paths.get(LifeBeyondMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		List<Method> handlers = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root.resolve("net/mcreator/test"))) {
			for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				String name = root.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "");
				for (Method m : Class.forName(name, false, LifeBeyondMod.class.getClassLoader()).getDeclaredMethods())
					if (m.isAnnotationPresent(SubscribeEvent.class))
						handlers.add(m);
			}
		}
		return handlers;
	}

	/**
	 * The floor of over 100 handlers keeps an empty scan from passing. A handler whose first
	 * parameter is an IModBusEvent must be subscribed exactly once on the mod bus and never on the
	 * Forge bus, and the reverse for any other event; a handler in an EventBusSubscriber class
	 * taking an event from net.minecraftforge.client, or FMLClientSetupEvent, needs that
	 * annotation's value to be exactly CLIENT.
	 */
	@Test
	void everyHandlerOfTheModIsRegisteredOnceOnTheBusOfItsEvent() throws Exception {
		List<Method> forge = ((EventBus) MinecraftForge.EVENT_BUS).subscribedMethods();
		List<Method> mod = ((EventBus) ModLoader.getModEventBus()).subscribedMethods();
		List<Method> handlers = modHandlers();
		assertTrue(handlers.size() > 100, "handlers found: " + handlers.size());
		for (Method m : handlers) {
			boolean modEvent = IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]);
			String where = m.getDeclaringClass().getName() + "." + m.getName();
			assertEquals(1, (modEvent ? mod : forge).stream().filter(m::equals).count(), where);
			assertEquals(0, (modEvent ? forge : mod).stream().filter(m::equals).count(), where);
			Mod.EventBusSubscriber sub = m.getDeclaringClass().getAnnotation(Mod.EventBusSubscriber.class);
			Class<?> event = m.getParameterTypes()[0];
			if (sub != null && (event.getName().startsWith("net.minecraftforge.client.") || event == FMLClientSetupEvent.class))
				assertArrayEquals(new Dist[] { Dist.CLIENT }, sub.value(), where + " handles a client-only event");
		}
	}
}
