/*
 * Runs a short parry timing cycle for the nameless blade, triggered by a right-click or by calling
 * execute directly. It sets the player capability flag Parry at once, then after 5 ticks swaps it
 * to Post_Parry, and after 5 more ticks clears Post_Parry; each change is synced to the client. A
 * 35-tick item cooldown is applied at the start of each cycle.
 */
package net.mcreator.test.procedures;

import javax.annotation.Nullable;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.network.LifeBeyondModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Parry loop:
 * <p>
 * 1. Right-click with the blade -> set Parry = true (a brief active window).
 * 2. After 5 ticks the window closes (Parry = false) and Post_Parry opens (true).
 * 3. After another 5 ticks the Post_Parry window closes (false).
 */
@Mod.EventBusSubscriber
public class ParryActivationProcedure {
	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		// The right-click event can arrive for either hand; only the one matching the entity's
		// used hand is handled, so a single click starts one cycle.
		if (event.getHand() != event.getEntity().m_7655_())
			return;
		execute(event, event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The check is on the main-hand item, whichever hand fired the event.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == LifeBeyondModItems.NAMELESS_BLADE.get()) {
			// --- Open the short Parry window ---
			{
				final boolean _v = true;
				// The sync after each change is what lets the client see the new window state.
				entity.getCapability(LifeBeyondModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Parry = _v;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player)
				_player.m_36335_().m_41524_(LifeBeyondModItems.NAMELESS_BLADE.get(), 35);

			// --- Close Parry, open Post_Parry after 5 ticks ---
			LifeBeyondMod.queueServerWork(5, () -> {
				{
					final boolean _v = false;
					entity.getCapability(LifeBeyondModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Parry = _v;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					final boolean _v = true;
					entity.getCapability(LifeBeyondModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Post_Parry = _v;
						capability.syncPlayerVariables(entity);
					});
				}

				// --- Close Post_Parry after another 5 ticks ---
				LifeBeyondMod.queueServerWork(5, () -> {
					{
						final boolean _v = false;
						entity.getCapability(LifeBeyondModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Post_Parry = _v;
							capability.syncPlayerVariables(entity);
						});
					}
				});
			});

			// The sound is played locally, only when the level given is the client side.
			if (world instanceof Level _level && _level.m_5776_())
				_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:shield_up")), SoundSource.PLAYERS, 1, 1, false);
		}
	}
}
