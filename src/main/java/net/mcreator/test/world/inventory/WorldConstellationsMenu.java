/*
 * Builds a container that belongs to one player: ConstellationInventory.SIZE constellation slots,
 * then 27 inventory slots and 9 hotbar slots. It has no block position and no close handling of
 * its own. The constellation slots come from ConstellationSlotHandler and are placed by
 * ConstellationLayout. Shift-click follows the same steps as the extract table, with own in place
 * of the table's slot count, so the ranges move with SIZE.
 */
package net.mcreator.test.world.inventory;

import net.mcreator.test.constellation.ConstellationCapability;
import net.mcreator.test.constellation.ConstellationInventory;
import net.mcreator.test.constellation.ConstellationLayout;
import net.mcreator.test.constellation.ConstellationSlotHandler;
import net.mcreator.test.init.LifeBeyondModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The player's two constellation slots (0, 1) beside the player inventory (2..28) and hotbar
 * (29..37). The slots write straight into the player's ConstellationInventory.
 */
public class WorldConstellationsMenu extends AbstractContainerMenu {
	public final Player entity;

	public WorldConstellationsMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(LifeBeyondModMenus.WORLD_CONSTELLATIONS.get(), id);
		this.entity = inv.f_35978_;
		ConstellationInventory constellations = ConstellationCapability.get(entity);
		// Without the capability the slots still exist, backed by an inventory nobody keeps.
		if (constellations == null)
			constellations = new ConstellationInventory();
		// Every constellation slot shares one x taken from WORLD_PANEL_X, and its y comes from
		// WORLD_PANEL_Y and its index, so the slots stand in one column.
		for (int i = 0; i < ConstellationInventory.SIZE; i++)
			this.m_38897_(new ConstellationSlotHandler.ConstellationSlot(constellations, i, ConstellationLayout.slotX(ConstellationLayout.WORLD_PANEL_X),
					ConstellationLayout.slotY(ConstellationLayout.WORLD_PANEL_Y, i)));
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.m_38897_(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
		for (int si = 0; si < 9; ++si)
			this.m_38897_(new Slot(inv, si, 8 + si * 18, 142));
	}

	@Override
	public boolean m_6875_(Player player) {
		// Only the owning player, while alive, keeps the menu open; there is no distance check
		// because no block is involved.
		return player == entity && player.m_6084_();
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		// Everything below own is a constellation slot; with two of them, index 28 (own + 27 - 1)
		// is the last main-inventory slot.
		int own = ConstellationInventory.SIZE;
		ItemStack itemstack = ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(index);
		if (slot != null && slot.m_6657_()) {
			ItemStack slotStack = slot.m_7993_();
			itemstack = slotStack.m_41777_();
			if (index < own) {
				// Constellations go into the player's slots starting from the end, because of the
				// true flag.
				if (!this.m_38903_(slotStack, own, this.f_38839_.size(), true))
					return ItemStack.f_41583_;
			} else if (!this.m_38903_(slotStack, 0, own, false)) {
				// A stack that no constellation slot takes falls back to moving between the main
				// inventory and the hotbar.
				if (index < own + 27) {
					if (!this.m_38903_(slotStack, own + 27, this.f_38839_.size(), false))
						return ItemStack.f_41583_;
				} else if (!this.m_38903_(slotStack, own, own + 27, false)) {
					return ItemStack.f_41583_;
				}
			}
			if (slotStack.m_41613_() == 0)
				slot.m_5852_(ItemStack.f_41583_);
			else
				slot.m_6654_();
			// An unchanged count means nothing moved, and the empty result ends the quick move.
			if (slotStack.m_41613_() == itemstack.m_41613_())
				return ItemStack.f_41583_;
			slot.m_142406_(playerIn, slotStack);
		}
		return itemstack;
	}
}
