// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.event;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.Event;

/** Where the game posts Forge's events: each method posts one and returns what the caller goes on with. */
public class ForgeEventFactory {
	/** The charge to shoot with; negative when a listener cancelled the shot. */
	public static int onArrowLoose(ItemStack stack, Level level, Player player, int charge, boolean hasAmmo) {
		ArrowLooseEvent event = new ArrowLooseEvent(player, stack, level, charge, hasAmmo);
		if (MinecraftForge.EVENT_BUS.post(event))
			return -1;
		return event.getCharge();
	}

	/** True when a listener cancelled the impact. */
	public static boolean onProjectileImpact(Projectile projectile, HitResult ray) {
		return MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(projectile, ray));
	}

	/** -1 cancelled, 1 allowed, 0 as the game decides. */
	public static int onItemPickup(ItemEntity entityItem, Player player) {
		Event event = new EntityItemPickupEvent(player, entityItem);
		if (MinecraftForge.EVENT_BUS.post(event))
			return -1;
		return event.getResult() == Event.Result.ALLOW ? 1 : 0;
	}

	/** The caller plays nothing when the event is cancelled or its sound is null. */
	public static PlayLevelSoundEvent.AtPosition onPlaySoundAtPosition(Level level, double x, double y, double z, Holder<SoundEvent> name, SoundSource category, float volume, float pitch) {
		PlayLevelSoundEvent.AtPosition event = new PlayLevelSoundEvent.AtPosition(level, new Vec3(x, y, z), name, category, volume, pitch);
		MinecraftForge.EVENT_BUS.post(event);
		return event;
	}
}
