/*
 * Bootstraps the life_beyond mod: the constructor attaches every content registry to the mod event
 * bus, subscribes the gameplay handlers to the Forge event bus, adds one client-only handler and
 * registers network messages. Messages share one static channel whose ids come from a counter, so
 * their numbering follows call order. A static queue lets any code schedule a Runnable to run
 * after a number of server ticks, and the tick listener counts entries down and runs them.
 */
package net.mcreator.test;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.mcreator.test.client.MurasamaClient;
import net.mcreator.test.custom.ChromaticToolSetHandler;
import net.mcreator.test.custom.CoreVoidPurgeHandler;
import net.mcreator.test.custom.HuntersStepArrowHandler;
import net.mcreator.test.custom.LifeBeyondCoreNetwork;
import net.mcreator.test.custom.MurasamaAbilityManager;
import net.mcreator.test.custom.MurasamaNetwork;
import net.mcreator.test.custom.SonicVibrationHandler;
import net.mcreator.test.custom.VeiledArrowHandler;
import net.mcreator.test.init.LifeBeyondCustomFeatures;
import net.mcreator.test.init.LifeBeyondModBlocks;
import net.mcreator.test.init.LifeBeyondModEnchantments;
import net.mcreator.test.init.LifeBeyondModEntities;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModMenus;
import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.mcreator.test.init.LifeBeyondModSounds;
import net.mcreator.test.nightfall_bracelet.BraceletTeleportMessage;
import net.mcreator.test.nightfall_bracelet.BrotherListMessage;
import net.mcreator.test.procedures.ResinHarvestProcedure;
import net.mcreator.test.voidbiome.LifelessZoneManager;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("life_beyond")
public class LifeBeyondMod {
	public static final Logger LOGGER = LogManager.getLogger(LifeBeyondMod.class);
	public static final String MODID = "life_beyond";
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both acceptance checks compare the peer's version string with "1", so a client and server
	 * connect only when each reports exactly that value.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Next id handed out by addNetworkMessage; ids go 0, 1, 2 in call order, so both sides must
	 * register the same messages in the same order or packets decode as the wrong type.
	 */
	private static int messageID = 0;

	public LifeBeyondMod() {
		// Registering this instance is what subscribes the tick method below; without it queued
		// server work would never run.
		MinecraftForge.EVENT_BUS.register(this);
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		LifeBeyondModSounds.REGISTRY.register(bus);
		LifeBeyondModBlocks.REGISTRY.register(bus);
		LifeBeyondModItems.REGISTRY.register(bus);
		LifeBeyondModEntities.REGISTRY.register(bus);
		LifeBeyondModEnchantments.REGISTRY.register(bus);
		LifeBeyondModMobEffects.REGISTRY.register(bus);
		LifeBeyondModParticleTypes.REGISTRY.register(bus);
		LifeBeyondModMenus.REGISTRY.register(bus);
		LifeBeyondCustomFeatures.REGISTRY.register(bus);
		// Handlers passed as instances get their instance @SubscribeEvent methods subscribed,
		// while the classes passed from LifelessZoneManager on get only their static ones.
		MinecraftForge.EVENT_BUS.register(new HuntersStepArrowHandler());
		MinecraftForge.EVENT_BUS.register(new ChromaticToolSetHandler());
		MinecraftForge.EVENT_BUS.register(new SonicVibrationHandler());
		MinecraftForge.EVENT_BUS.register(new MurasamaAbilityManager());
		MinecraftForge.EVENT_BUS.register(new StarlessNightComboHandler());
		MinecraftForge.EVENT_BUS.register(LifelessZoneManager.class);
		MinecraftForge.EVENT_BUS.register(VeiledArrowHandler.class);
		MinecraftForge.EVENT_BUS.register(CoreVoidPurgeHandler.class);
		MinecraftForge.EVENT_BUS.register(ResinHarvestProcedure.class);
		// The nested supplier defers creating MurasamaClient until DistExecutor has confirmed the
		// client side, so the class is not touched on a dedicated server.
		DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> MinecraftForge.EVENT_BUS.register(new MurasamaClient()));
		MurasamaNetwork.register();
		LifeBeyondCoreNetwork.register();
		addNetworkMessage(BraceletTeleportMessage.class, BraceletTeleportMessage::buffer, BraceletTeleportMessage::new, BraceletTeleportMessage::handler);
		addNetworkMessage(BrotherListMessage.class, BrotherListMessage::buffer, BrotherListMessage::new, BrotherListMessage::handler);
	}

	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	/**
	 * Each entry pairs an action with its remaining tick count, which tick() lowers in place; the
	 * concurrent queue lets queueServerWork add entries while tick() is iterating.
	 */
	private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	/**
	 * Runs the action at the end of a server tick once tick more ticks have ended; 0 and 1 both mean the next one.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		// Only the END phase counts, so each server tick lowers every entry exactly once.
		if (event.phase == TickEvent.Phase.END) {
			List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
			for (Iterator<AbstractMap.SimpleEntry<Runnable, Integer>> it = workQueue.iterator(); it.hasNext();) {
				AbstractMap.SimpleEntry<Runnable, Integer> work = it.next();
				// Decrement before the test: tick 3 reads 2, 1, then 0 and runs after the third
				// tick end, while 0 or a negative value runs at the next end.
				work.setValue(work.getValue() - 1);
				if (work.getValue() <= 0) {
					it.remove();
					actions.add(work);
				}
			}
			// Actions run only after the loop has finished, so work an action queues is first
			// counted down at the next tick end, even with tick 1.
			actions.forEach(e -> e.getKey().run());
		}
	}
}
