// Stand-in for Mojang's DataFixerUpper, which is not available here: plain behaviour for the mod to run on.
package com.mojang.serialization;

/** Only the type: configurations are not serialized here. */
public interface Codec<A> {
	static <A> Codec<A> unit(A value) {
		return new Codec<>() {
		};
	}
}
