// Stand-in for the net.eca mod's API, which is not available here: plain behaviour for the mod to run on.
package net.eca.api;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;

public class EcaAPI {
	/** Locked entities and the position each is held at. */
	private static final Map<Entity, double[]> LOCKED = new WeakHashMap<>();

	static {
		// A locked entity is put back, motionless, before and after each tick of its level.
		MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.LevelTickEvent.class, e -> {
			synchronized (LOCKED) {
				LOCKED.entrySet().removeIf(entry -> entry.getKey().m_213877_());
				LOCKED.forEach((entity, pos) -> {
					if (entity.m_9236_() == e.level) {
						entity.m_6034_(pos[0], pos[1], pos[2]);
						entity.m_20256_(Vec3.f_82478_);
					}
				});
			}
		});
	}

	/** Every entity of the level whose box meets the area. */
	public static List<Entity> getEntities(Level level, AABB area) {
		return level.m_6249_(null, area, e -> true);
	}

	public static void lockLocation(Entity entity) {
		synchronized (LOCKED) {
			LOCKED.put(entity, new double[] {entity.m_20185_(), entity.m_20186_(), entity.m_20189_()});
		}
	}

	public static void unlockLocation(Entity entity) {
		synchronized (LOCKED) {
			LOCKED.remove(entity);
		}
	}
}
