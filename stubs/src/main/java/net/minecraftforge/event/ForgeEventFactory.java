// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.event;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.level.BlockEvent;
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

	/** The use duration, or -1 when the use may not start. */
	public static int onItemUseStart(LivingEntity entity, ItemStack item, int duration) {
		LivingEntityUseItemEvent event = new LivingEntityUseItemEvent.Start(entity, item, duration);
		return MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getDuration();
	}

	/** The remaining duration, or -1 when the use stops. */
	public static int onItemUseTick(LivingEntity entity, ItemStack item, int duration) {
		LivingEntityUseItemEvent event = new LivingEntityUseItemEvent.Tick(entity, item, duration);
		return MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getDuration();
	}

	/** True when releaseUsing must not run. */
	public static boolean onUseItemStop(LivingEntity entity, ItemStack item, int duration) {
		return MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(entity, item, duration));
	}

	public static ItemStack onItemUseFinish(LivingEntity entity, ItemStack item, int duration, ItemStack result) {
		LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(entity, item, duration, result);
		MinecraftForge.EVENT_BUS.post(event);
		return event.getResultStack();
	}

	public static ItemTooltipEvent onItemTooltip(ItemStack itemStack, Player entityPlayer, List<Component> list, TooltipFlag flags) {
		ItemTooltipEvent event = new ItemTooltipEvent(itemStack, entityPlayer, list, flags);
		MinecraftForge.EVENT_BUS.post(event);
		return event;
	}

	/** -1 cancelled, 1 allowed, 0 as the game decides. */
	public static int onItemPickup(ItemEntity entityItem, Player player) {
		Event event = new EntityItemPickupEvent(player, entityItem);
		if (MinecraftForge.EVENT_BUS.post(event))
			return -1;
		return event.getResult() == Event.Result.ALLOW ? 1 : 0;
	}

	/** The state the tool makes: null when cancelled, the original state when no listener changed it. */
	public static BlockState onToolUse(BlockState originalState, UseOnContext context, ToolAction toolAction, boolean simulate) {
		BlockEvent.BlockToolModificationEvent event = new BlockEvent.BlockToolModificationEvent(originalState, context, toolAction, simulate);
		return MinecraftForge.EVENT_BUS.post(event) ? null : event.getFinalState();
	}

	/** The caller plays nothing when the event is cancelled or its sound is null. */
	public static PlayLevelSoundEvent.AtPosition onPlaySoundAtPosition(Level level, double x, double y, double z, Holder<SoundEvent> name, SoundSource category, float volume, float pitch) {
		PlayLevelSoundEvent.AtPosition event = new PlayLevelSoundEvent.AtPosition(level, new Vec3(x, y, z), name, category, volume, pitch);
		MinecraftForge.EVENT_BUS.post(event);
		return event;
	}

	public static PlayLevelSoundEvent.AtEntity onPlaySoundAtEntity(Entity entity, Holder<SoundEvent> name, SoundSource category, float volume, float pitch) {
		PlayLevelSoundEvent.AtEntity event = new PlayLevelSoundEvent.AtEntity(entity, name, category, volume, pitch);
		MinecraftForge.EVENT_BUS.post(event);
		return event;
	}
}
