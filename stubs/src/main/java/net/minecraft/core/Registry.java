// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.core;

/** Type of a registry, named by its key; Forge's registries hold the entries. */
public interface Registry<T> {
}
