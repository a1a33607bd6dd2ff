// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads the mod found beside META-INF/mods.toml as the game would: constructs its @Mod class with
 * its mod bus, registers every @Mod.EventBusSubscriber class on its bus and side, fires the
 * registry events and capability registration, then common setup and, for a client start, client
 * setup and the client registration events (key mappings, particle providers, layer definitions,
 * renderers).
 */
public class ModLoader {
	private static final String[] HOST_PACKAGES = {"com/mojang/", "net/minecraft/", "net/minecraftforge/", "top/theillusivec4/", "net/eca/", "example/"};
	private static String modId;
	private static Object modInstance;
	private static IEventBus modEventBus;

	public static synchronized Object load(Dist side) {
		if (modInstance != null)
			return modInstance;
		FMLEnvironment.dist = side;
		List<Class<?>> classes = scanModClasses();
		// Only the first @Mod class found beside a mods.toml is constructed, where Forge loads
		// every mod it finds.
		Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
				.orElseThrow(() -> new IllegalStateException("No @Mod class beside META-INF/mods.toml"));
		modId = modClass.getAnnotation(Mod.class).value();
		modEventBus = new EventBus();
		FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modEventBus));
		try {
			modInstance = modClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("the " + modId + " mod class could not be made", e);
		}
		for (Class<?> c : classes) {
			Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
			if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId)) || !List.of(sub.value()).contains(side))
				continue;
			(sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modEventBus : MinecraftForge.EVENT_BUS).register(c);
		}
		for (IForgeRegistry<?> registry : ForgeRegistries.ALL)
			modEventBus.post(new RegisterEvent(registry));
		modEventBus.post(new RegisterCapabilitiesEvent());
		// Forge hands setup events to mods in parallel and runs queued work later on the main
		// thread; this stub posts each on the calling thread and runs its queued work at once.
		dispatch(new FMLCommonSetupEvent());
		if (side.isClient()) {
			dispatch(new FMLClientSetupEvent());
			modEventBus.post(new RegisterKeyMappingsEvent());
			modEventBus.post(new RegisterParticleProvidersEvent());
			modEventBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
			modEventBus.post(new EntityRenderersEvent.RegisterRenderers());
		}
		return modInstance;
	}

	public static String getModId() {
		return modId;
	}

	public static IEventBus getModEventBus() {
		return modEventBus;
	}

	private static void dispatch(ParallelDispatchEvent event) {
		modEventBus.post(event);
		event.runEnqueuedWork();
	}

	private static List<Class<?>> scanModClasses() {
		List<Class<?>> classes = new ArrayList<>();
		ClassLoader loader = ModLoader.class.getClassLoader();
		try {
			Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
			while (tomls.hasMoreElements()) {
				for (String name : classNames(tomls.nextElement())) {
					String path = name.replace('.', '/');
					if (Stream.of(HOST_PACKAGES).noneMatch(path::startsWith))
						classes.add(Class.forName(name, false, loader));
				}
			}
		} catch (IOException | ClassNotFoundException | URISyntaxException e) {
			throw new IllegalStateException("Failed to scan the mod's classes", e);
		}
		return classes;
	}

	private static List<String> classNames(URL toml) throws IOException, URISyntaxException {
		List<String> names = new ArrayList<>();
		if (toml.getProtocol().equals("jar")) {
			try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
				jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(n -> names.add(n.substring(0, n.length() - 6).replace('/', '.')));
			}
		} else {
			Path root = Paths.get(toml.toURI()).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
					String rel = root.relativize(p).toString().replace(File.separatorChar, '.');
					names.add(rel.substring(0, rel.length() - 6));
				});
			}
		}
		return names;
	}
}
