// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.items;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemHandlerHelper {
	public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
		if (a.m_41619_() || !ItemStack.m_41656_(a, b) || a.m_41782_() != b.m_41782_())
			return false;
		return !a.m_41782_() || a.m_41783_().equals(b.m_41783_());
	}

	public static ItemStack copyStackWithSize(ItemStack stack, int size) {
		if (size == 0)
			return ItemStack.f_41583_;
		ItemStack copy = stack.m_41777_();
		copy.m_41764_(size);
		return copy;
	}

	public static void giveItemToPlayer(Player player, ItemStack stack) {
		giveItemToPlayer(player, stack, -1);
	}

	/** Into the inventory (the preferred slot first); what does not fit is dropped at the player's feet. */
	public static void giveItemToPlayer(Player player, ItemStack stack, int preferredSlot) {
		if (stack.m_41619_())
			return;
		Level level = player.m_9236_();
		ItemStack remainder = stack.m_41777_();
		if (preferredSlot >= 0 && preferredSlot < player.m_150109_().m_6643_() && player.m_150109_().m_8020_(preferredSlot).m_41619_()) {
			player.m_150109_().m_6836_(preferredSlot, remainder);
			remainder = ItemStack.f_41583_;
		}
		if (!remainder.m_41619_())
			player.m_150109_().m_36054_(remainder);
		if (remainder.m_41619_() || remainder.m_41613_() != stack.m_41613_())
			level.m_6263_(null, player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), SoundEvents.f_12019_, SoundSource.PLAYERS, 0.2F,
					((level.m_213780_().m_188501_() - level.m_213780_().m_188501_()) * 0.7F + 1.0F) * 2.0F);
		if (!remainder.m_41619_() && !level.m_5776_()) {
			ItemEntity entity = new ItemEntity(level, player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), remainder);
			entity.m_32010_(40);
			entity.m_20256_(entity.m_20184_().m_82542_(0, 1, 0));
			level.m_7967_(entity);
		}
	}
}
