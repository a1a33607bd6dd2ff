// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.ai.goal;

/** The game's melee goal, which the mod looks for in a mob's goals; the stand-in's vanilla mobs run no AI of their own, so none is made. */
public abstract class MeleeAttackGoal extends Goal {
}
