// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Cancel: the game event reaches no listener (sculk sensors, wardens...). */
@Cancelable
public class VanillaGameEvent extends Event {
	private final GameEvent vanillaEvent;
	private final GameEvent.Context context;

	public VanillaGameEvent(Level level, GameEvent vanillaEvent, Vec3 pos, GameEvent.Context context) {
		this.vanillaEvent = vanillaEvent;
		this.context = context;
	}

	public Entity getCause() {
		return context.f_223711_();
	}

	public GameEvent getVanillaEvent() {
		return vanillaEvent;
	}
}
