// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public class CapabilityManager {
	private static final Map<String, Capability<?>> PROVIDERS = new HashMap<>();

	/** One Capability per type name, whoever asks first. */
	public static <T> Capability<T> get(CapabilityToken<T> type) {
		return get(type.getType(), false);
	}

	@SuppressWarnings("unchecked")
	static synchronized <T> Capability<T> get(String name, boolean registering) {
		Capability<T> cap = (Capability<T>) PROVIDERS.computeIfAbsent(name, Capability::new);
		if (registering) {
			if (cap.registered)
				throw new IllegalStateException(name + " is registered as a capability twice");
			cap.registered = true;
		}
		return cap;
	}
}
