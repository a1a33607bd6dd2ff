/*
 * Runs at highest priority on every entity interaction and cancels it only when the held stack is
 * on the interact-skill list, SkillTargeting accepts the target, and canUse rejects the player;
 * the player then gets a rate-limited message.
 */
package net.mcreator.test.constellation;

import net.mcreator.test.custom.SkillTargeting;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Chặn click entity bằng các item "skill-interact" (whitelist trong
// ConstellationGate.INTERACT_SKILL) khi player chưa đủ constellation.
//
// Không hook RightClickBlock.
@Mod.EventBusSubscriber(modid = "life_beyond")
public class ConstellationInteractGate {

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		ItemStack stack = event.getItemStack();
		if (!ConstellationGate.isInteractSkill(stack)) return;
		Player player = event.getEntity();
		// When the target is rejected, the click goes ahead with no gate check and no message.
		if (!SkillTargeting.canTarget(player, event.getTarget())) return;
		if (ConstellationGate.canUse(player, stack)) return;
		event.setCanceled(true);
		ConstellationGate.notifyUnable(player);
	}
}
