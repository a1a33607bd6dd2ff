/*
 * Appends a grey "Requires: " line followed by the required constellation's translated name to
 * gated items' tooltips, green when canUse passes for the tooltip's player and red otherwise. It
 * also clears a player's notification cooldown on logout.
 */
package net.mcreator.test.constellation;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Item bị constellation khoá → tooltip kèm dòng xanh lá / đỏ.
// Đỏ: chưa equip constellation liên quan. Xanh lá: đã đủ.
@Mod.EventBusSubscriber(modid = "life_beyond")
public class ConstellationTooltipHandler {

	private static final String PREFIX = "Requires: ";
	private static final ChatFormatting COLOR_OK = ChatFormatting.GREEN;
	private static final ChatFormatting COLOR_MISSING = ChatFormatting.RED;

	@SubscribeEvent
	public static void onTooltip(ItemTooltipEvent event) {
		Item required = ConstellationGate.requiredFor(event.getItemStack());
		if (required == null) return;
		Player player = event.getEntity();
		// canUse also returns true for creative players and for a null or non-player entity, so
		// those see green.
		boolean ok = ConstellationGate.canUse(player, event.getItemStack());
		event.getToolTip().add(
			Component.m_237113_(PREFIX).m_130940_(ChatFormatting.GRAY)
				.m_7220_(Component.m_237115_(required.m_5524_())
					.m_130940_(ok ? COLOR_OK : COLOR_MISSING))
		);
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// Removes this UUID's cooldown entry so logged-out players do not stay in the map.
		ConstellationGate.forget(event.getEntity());
	}
}
