/*
 * Server-side helpers for the bracelet: finding holders, checking and taking Ender Pearls,
 * messaging holders, and handling the key press. onKeyPressed checks the bracelet first and then
 * the pearl, broadcasts to every holder, and sends the presser a BrotherListMessage listing the
 * other holders. Here the pearl is only scanned; consumeEnderPearl is what BraceletTeleportMessage
 * calls once a target is picked.
 */
package net.mcreator.test.nightfall_bracelet;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.PacketDistributor;

import top.theillusivec4.curios.api.CuriosApi;

public class BraceletUtil {
	private static final boolean DEBUG = false;

	public static Item bracelet() {
		return LifeBeyondModItems.NIGHTFALL_BROTHERHOOD_BRACELET.get();
	}

	/** True only if the bracelet sits in one of the player's Curios slots. */
	public static boolean isWearing(Player player) {
		// When the Curios inventory resolves to nothing, the result is false.
		return CuriosApi.getCuriosInventory(player).resolve().map(inv -> inv.findFirstCurio(bracelet()).isPresent())
				.orElse(false);
	}

	/**
	 * Wearing it OR carrying it in the inventory.
	 */
	public static boolean hasBracelet(Player player) {
		if (isWearing(player))
			return true;
		// Walks every slot index up to m_6643_ and stops at the first stack matching bracelet().
		for (int i = 0; i < player.m_150109_().m_6643_(); i++)
			if (player.m_150109_().m_8020_(i).m_150930_(bracelet()))
				return true;
		return false;
	}

	/** Whether the player has an Ender Pearl to connect with (creative exempt). */
	public static boolean hasEnderPearl(Player player) {
		if (player.m_150110_().f_35937_)
			return true;
		for (int i = 0; i < player.m_150109_().m_6643_(); i++)
			if (player.m_150109_().m_8020_(i).m_150930_(Items.f_42584_))
				return true;
		return false;
	}

	/**
	 * Removes one Ender Pearl (creative exempt). {@link #hasEnderPearl} only *scans*.
	 */
	public static boolean consumeEnderPearl(Player player) {
		if (player.m_150110_().f_35937_)
			return true;
		for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
			ItemStack stack = player.m_150109_().m_8020_(i);
			// Takes one pearl from the first matching stack. If that stack is left empty, its slot
			// is set to ItemStack.f_41583_, and m_6596_ is called before returning true. When no
			// slot matches, it returns false with nothing changed.
			if (stack.m_150930_(Items.f_42584_)) {
				stack.m_41774_(1);
				if (stack.m_41619_())
					player.m_150109_().m_6836_(i, ItemStack.f_41583_);
				player.m_150109_().m_6596_();
				return true;
			}
		}
		return false;
	}

	public static List<ServerPlayer> getHolders(MinecraftServer server) {
		List<ServerPlayer> list = new ArrayList<>();
		for (ServerPlayer p : server.m_6846_().m_11314_())
			if (hasBracelet(p))
				list.add(p);
		return list;
	}

	public static void broadcastToHolders(MinecraftServer server, Component msg) {
		if (server == null)
			return;
		for (ServerPlayer p : getHolders(server))
			p.m_5661_(msg, false);
	}

	/**
	 * Key press: notify bracelet-holders + tell the presser's client to open the
	 * Brother selector.
	 */
	public static void onKeyPressed(ServerPlayer sender) {
		if (sender == null)
			return;
		MinecraftServer server = sender.m_20194_();
		if (server == null)
			return;

		if (!hasBracelet(sender))
			return;

		boolean hasPearl = hasEnderPearl(sender);
		if (!hasPearl) {
			sender.m_5661_(Component.m_237113_("The connection needs an Ender Pearl")
					.m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC), true);
			return;
		}

		// The broadcast goes out before the list is filtered, so the presser receives it too,
		// since getHolders still includes them.
		broadcastToHolders(server, Component.m_237113_("A Brother is deciding to life-connect")
				.m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC));

		List<ServerPlayer> holders = getHolders(server);
		// Removes the presser by UUID so the selector never offers them their own name. If only
		// the presser holds a bracelet, the list sent is empty.
		holders.removeIf(p -> p.m_20148_().equals(sender.m_20148_()));
		LifeBeyondMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sender), new BrotherListMessage(holders));
	}
}
