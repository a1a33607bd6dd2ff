// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

/** Keys registered here join the options' key list (host: {@link #registered()}). */
public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
	private static final List<KeyMapping> KEYS = new ArrayList<>();

	public RegisterKeyMappingsEvent() {
	}

	public void register(KeyMapping key) {
		KEYS.add(key);
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft != null) {
			KeyMapping[] keys = Arrays.copyOf(minecraft.f_91066_.f_92059_, minecraft.f_91066_.f_92059_.length + 1);
			keys[keys.length - 1] = key;
			minecraft.f_91066_.f_92059_ = keys;
		}
	}

	public static List<KeyMapping> registered() {
		return Collections.unmodifiableList(KEYS);
	}
}
