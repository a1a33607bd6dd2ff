/*
 * Marks players as watched, the condition VoidTimetickProcedure waits for. Each server-side player
 * tick checks for the item tested in hasEnderItem, and a death event checks for a player credited
 * with killing an entity of type EntityType.f_20566_. Both paths go through tryMark, which sets
 * Void_watcher_mark, plays a sound and broadcasts two messages; the second message goes through
 * queueServerWork with a delay of 60.
 */
package net.mcreator.test.procedures;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.network.LifeBeyondModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class VoidTriggerProcedure {

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		Player player = event.player;
		if (player.m_9236_().m_5776_())
			return;

		// This check runs on every tick; tryMark returns early once the mark is set.
		if (hasEnderItem(player)) {
			tryMark(player);
		}
	}

	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event.getEntity().m_9236_().m_5776_())
			return;

		if (event.getEntity().m_6095_() != EntityType.f_20566_)
			return;
		// Only a kill whose source entity is a player marks anyone.
		if (!(event.getSource().m_7639_() instanceof Player player))
			return;
		tryMark(player);
	}

	private static boolean hasEnderItem(Player p) {
		return p.m_150109_().m_36063_(new ItemStack(Items.f_42545_));
	}

	private static void tryMark(Player player) {
		boolean already = player.getCapability(LifeBeyondModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LifeBeyondModVariables.PlayerVariables()).Void_watcher_mark;
		if (already)
			return;

		// The flag is also synced to the player so their copy of the capability matches.
		player.getCapability(LifeBeyondModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
			cap.Void_watcher_mark = true;
			cap.syncPlayerVariables(player);
		});

		// sfx
		Level level = player.m_9236_();
		level.m_5594_(null, player.m_20183_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:void_glazing")), SoundSource.AMBIENT, 1, 1);

		if (level.m_7654_() != null)
			level.m_7654_().m_6846_().m_240416_(Component.m_237113_("*An ender citizen's corpse has been detected. Part of their body has been obtained by an alien life-sign*"), false);

		// The server is looked up again when the queued task runs, instead of being taken from the
		// earlier check.
		LifeBeyondMod.queueServerWork(60, () -> {
			if (level.m_7654_() != null)
				level.m_7654_().m_6846_().m_240416_(Component.m_237113_("*Watchers are now have you on their sight*"), false);
		});
	}
}
