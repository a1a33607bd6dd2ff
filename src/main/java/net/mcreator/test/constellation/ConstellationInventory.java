/*
 * Two-slot store that takes only the three constellation items, one per slot, and refuses an item
 * already held in the other slot; hasEquipped scans both slots for the gate checks.
 */
package net.mcreator.test.constellation;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

public class ConstellationInventory extends ItemStackHandler {

	public static final int SIZE = 2;

	private static final boolean BLOCK_DUPLICATES = true;

	public ConstellationInventory() {
		super(SIZE);
	}

	// ── Whitelist check ────────────────────────────────────────────────────
	public static boolean isConstellation(ItemStack stack) {
		if (stack.m_41619_()) return false;
		Item item = stack.m_41720_();
		return item == LifeBeyondModItems.GAIA_CONSTELLATION.get()
			|| item == LifeBeyondModItems.HELHEIM_CONSTELLATION.get()
			|| item == LifeBeyondModItems.VEILED_CONSTELLATION.get();
	}

	@Override
	public boolean isItemValid(int slot, ItemStack stack) {
		if (!isConstellation(stack)) return false;
		if (!BLOCK_DUPLICATES) return true;
		// Compares item identity against the other slots only, so whatever sits in the target slot
		// never blocks it. Example: slot 0 holds GAIA, so inserting GAIA into slot 1 returns
		// false.
		for (int i = 0; i < getSlots(); i++) {
			if (i == slot) continue;
			ItemStack other = getStackInSlot(i);
			if (!other.m_41619_() && other.m_41720_() == stack.m_41720_()) return false;
		}
		return true;
	}

	// Mỗi slot tối đa 1 item.
	@Override
	public int getSlotLimit(int slot) {
		return 1;
	}

	// Dùng bởi ConstellationGate. Scan toàn bộ slot.
	public boolean hasEquipped(Item item) {
		for (int i = 0; i < getSlots(); i++) {
			if (getStackInSlot(i).m_41720_() == item) return true;
		}
		return false;
	}
}
