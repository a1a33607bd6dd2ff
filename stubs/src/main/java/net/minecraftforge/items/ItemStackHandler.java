// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;

/** A fixed row of stacks; a subclass narrows what a slot takes (isItemValid) and how many (getSlotLimit). */
public class ItemStackHandler implements IItemHandlerModifiable, INBTSerializable<CompoundTag> {
	private final ItemStack[] slots;

	public ItemStackHandler(int size) {
		slots = new ItemStack[size];
		Arrays.fill(slots, ItemStack.f_41583_);
	}

	@Override
	public int getSlots() {
		return slots.length;
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		return slots[slot];
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		slots[slot] = stack;
	}

	@Override
	public int getSlotLimit(int slot) {
		return 64;
	}

	@Override
	public boolean isItemValid(int slot, ItemStack stack) {
		return true;
	}

	/** Takes up to amount from the slot (when simulating, leaves it there) and returns what was taken. */
	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		ItemStack held = slots[slot];
		int taken = Math.min(amount, held.m_41613_());
		if (taken <= 0)
			return ItemStack.f_41583_;
		if (!simulate)
			slots[slot] = taken == held.m_41613_() ? ItemStack.f_41583_ : held.m_255036_(held.m_41613_() - taken);
		return held.m_255036_(taken);
	}

	/** Each filled slot under its index. */
	@Override
	public CompoundTag serializeNBT() {
		CompoundTag tag = new CompoundTag();
		for (int i = 0; i < slots.length; i++)
			if (!slots[i].m_41619_())
				tag.m_128365_(String.valueOf(i), slots[i].m_41739_(new CompoundTag()));
		return tag;
	}

	@Override
	public void deserializeNBT(CompoundTag tag) {
		for (int i = 0; i < slots.length; i++)
			slots[i] = tag.m_128441_(String.valueOf(i)) ? ItemStack.m_41712_(tag.m_128469_(String.valueOf(i))) : ItemStack.f_41583_;
	}
}
