// Stand-in for Mojang's blaze3d, which is not available here: plain behaviour for the mod to run on.
package com.mojang.blaze3d.systems;

/** Render state calls do nothing. */
public class RenderSystem {
	public static void setShaderColor(float r, float g, float b, float a) {
	}

	public static void enableBlend() {
	}

	public static void disableBlend() {
	}

	public static void defaultBlendFunc() {
	}
}
