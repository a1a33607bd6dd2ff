// Stand-in for Mojang's blaze3d, which is not available here: plain behaviour for the mod to run on.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

/** Keys held down are a host-side set, read by m_84830_ (isKeyDown). */
public class InputConstants {
	public static final int KEY_ESCAPE = 256;
	public static final int KEY_LSHIFT = 340;
	public static final int KEY_RSHIFT = 344;
	private static final Set<Integer> DOWN = new HashSet<>();

	public static boolean m_84830_(long window, int key) {
		return DOWN.contains(key);
	}

	public static void setKeyDown(int key, boolean down) {
		if (down)
			DOWN.add(key);
		else
			DOWN.remove(key);
	}

	public enum Type {
		KEYSYM, MOUSE;

		public Key m_84895_(int value) {
			return new Key(this, value);
		}
	}

	public static final class Key {
		private final Type type;
		private final int value;

		Key(Type type, int value) {
			this.type = type;
			this.value = value;
		}

		public Type m_84868_() {
			return type;
		}

		public int m_84873_() {
			return value;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Key k && k.type == type && k.value == value;
		}

		@Override
		public int hashCode() {
			return type.hashCode() * 31 + value;
		}
	}
}
