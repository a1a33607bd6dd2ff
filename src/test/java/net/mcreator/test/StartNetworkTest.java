/*
 * Checks the mod's network messages once the game is running. The main channel must register
 * exactly the ten listed message types, and each message is sent in its real direction, to the
 * server or to Game.player, and must reach its handler as an equal copy. Equality is judged field
 * by field through reflection, so the message classes need no equals of their own. Two further
 * channels, murasama and core_purge under the life_beyond namespace, are looked up by name, must
 * exist, and are checked the same way. The static block runs Game.overworld when the class loads.
 */
package net.mcreator.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.mcreator.test.custom.CorePurgeAnimationMessage;
import net.mcreator.test.custom.MurasamaRootMessage;
import net.mcreator.test.network.EyeLocatingMessage;
import net.mcreator.test.network.ExtractTableGUIButtonMessage;
import net.mcreator.test.network.LifeBeyondModVariables;
import net.mcreator.test.network.OpenUltimateChoiceMessage;
import net.mcreator.test.network.SonicMessage;
import net.mcreator.test.network.UltimateChoiceMessage;
import net.mcreator.test.network.UltimateMessage;
import net.mcreator.test.nightfall_bracelet.BraceletTeleportMessage;
import net.mcreator.test.nightfall_bracelet.BrotherListMessage;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

class StartNetworkTest {
	static {
		Game.overworld();
	}

	/**
	 * Collects only instance fields declared by the message's own class, skipping static ones;
	 * both sides are the same class, so the lists line up and compare element by element with each
	 * value's equals.
	 */
	private static List<Object> fields(Object message) throws IllegalAccessException {
		List<Object> values = new ArrayList<>();
		for (Field f : message.getClass().getDeclaredFields())
			if (!Modifier.isStatic(f.getModifiers())) {
				f.setAccessible(true);
				values.add(f.get(message));
			}
		return values;
	}

	/** Sends the message as the game would and checks that its handler got an equal copy. */
	private static void roundTrip(SimpleChannel channel, Object message, boolean toServer) throws IllegalAccessException {
		if (toServer)
			channel.sendToServer(message);
		else
			channel.send(PacketDistributor.PLAYER.with(Game::player), message);
		// The copy is the last entry of channel.handled, so each call checks only the message it
		// has just sent.
		Object handled = channel.handled.get(channel.handled.size() - 1);
		assertSame(message.getClass(), handled.getClass());
		assertEquals(fields(message), fields(handled), message.getClass().getSimpleName());
	}

	@Test
	void everyMessageReachesItsHandlerOnItsChannelAsSent() throws IllegalAccessException {
		SimpleChannel main = LifeBeyondMod.PACKET_HANDLER;
		List<Class<?>> types = new ArrayList<>();
		main.messageTypes().forEach(types::add);
		// Both sides are sorted by name, so registration order does not matter while a missing,
		// extra or repeated type still fails.
		assertEquals(List.of(BraceletTeleportMessage.class, BrotherListMessage.class, EyeLocatingMessage.class, ExtractTableGUIButtonMessage.class,
				LifeBeyondModVariables.WorldVariablesSyncMessage.class, LifeBeyondModVariables.PlayerVariablesSyncMessage.class, OpenUltimateChoiceMessage.class,
				SonicMessage.class, UltimateChoiceMessage.class, UltimateMessage.class).stream().map(Class::getName).sorted().toList(),
				types.stream().map(Class::getName).sorted().toList());

		roundTrip(main, new EyeLocatingMessage(0, 7), true);
		roundTrip(main, new UltimateMessage(0, 12), true);
		roundTrip(main, new SonicMessage(0, 3), true);
		roundTrip(main, new UltimateChoiceMessage(1), true);
		roundTrip(main, new ExtractTableGUIButtonMessage(0, 1, -2, 3), true);
		roundTrip(main, new BraceletTeleportMessage(UUID.randomUUID()), true);
		roundTrip(main, new OpenUltimateChoiceMessage(0, 2, -1), false);
		roundTrip(main, new BrotherListMessage(List.of(Game.join("Brother"))), false);
		// One field is set away from its default so the sync round trip compares a changed value.
		LifeBeyondModVariables.PlayerVariables vars = new LifeBeyondModVariables.PlayerVariables();
		vars.Void_watcher_mark = true;
		roundTrip(main, new LifeBeyondModVariables.PlayerVariablesSyncMessage(vars), false);
		LifeBeyondModVariables.WorldVariables world = new LifeBeyondModVariables.WorldVariables();
		world.Void_timer = 1234;
		roundTrip(main, new LifeBeyondModVariables.WorldVariablesSyncMessage(world), false);

		SimpleChannel murasama = NetworkRegistry.getChannel(new ResourceLocation("life_beyond", "murasama"));
		SimpleChannel corePurge = NetworkRegistry.getChannel(new ResourceLocation("life_beyond", "core_purge"));
		assertNotNull(murasama);
		assertNotNull(corePurge);
		roundTrip(murasama, new MurasamaRootMessage(40), false);
		roundTrip(corePurge, new CorePurgeAnimationMessage(2), false);
	}
}
