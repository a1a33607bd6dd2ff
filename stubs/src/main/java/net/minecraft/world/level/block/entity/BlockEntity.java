// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.block.entity;

/** The stand-in's blocks hold no block entities; the type exists for the game's signatures. */
public abstract class BlockEntity {
}
