// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Slots and the carried stack; clicks (pick up / place / swap / shift-move / throw) follow the game's rules. */
public abstract class AbstractContainerMenu {
	public final List<Slot> f_38839_ = new ArrayList<>();
	public final int f_38840_;
	private final MenuType<?> menuType;
	private ItemStack carried = ItemStack.f_41583_;
	private int stateId;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.f_38840_ = containerId;
	}

	public MenuType<?> m_6772_() {
		return menuType;
	}

	protected Slot m_38897_(Slot slot) {
		slot.f_40219_ = f_38839_.size();
		f_38839_.add(slot);
		return slot;
	}

	public abstract boolean m_6875_(Player player);

	public abstract ItemStack m_7648_(Player player, int index);

	public ItemStack m_142621_() {
		return carried;
	}

	public void m_142503_(ItemStack stack) {
		carried = stack;
	}

	/**
	 * Empty here, unlike the game, which sends changed slots and the carried stack to clients, so
	 * nothing syncs.
	 */
	public void m_38946_() {
	}

	public int m_182425_() {
		stateId = stateId + 1 & 32767;
		return stateId;
	}

	public void m_6877_(Player player) {
		if (player instanceof ServerPlayer serverPlayer && !carried.m_41619_()) {
			if (serverPlayer.m_6084_() && !serverPlayer.m_9232_())
				serverPlayer.m_150109_().m_150079_(carried);
			else
				serverPlayer.m_36176_(carried, false);
			carried = ItemStack.f_41583_;
		}
	}

	/**
	 * Only pickup, shift-move and throw are handled; the game's swap, clone, pick-up-all and drag
	 * clicks do nothing here.
	 */
	public void m_150399_(int slotId, int button, ClickType type, Player player) {
		ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
		if (type == ClickType.PICKUP && slotId == -999) {
			if (!carried.m_41619_()) {
				player.m_36176_(action == ClickAction.PRIMARY ? carried : carried.m_41620_(1), true);
				if (action == ClickAction.PRIMARY)
					carried = ItemStack.f_41583_;
			}
		} else if (type == ClickType.PICKUP && slotId >= 0) {
			Slot slot = f_38839_.get(slotId);
			ItemStack inSlot = slot.m_7993_();
			if (clickOverride(player, action, slot, inSlot))
				return;
			if (inSlot.m_41619_()) {
				if (!carried.m_41619_())
					carried = insert(slot, carried, action == ClickAction.PRIMARY ? carried.m_41613_() : 1);
			} else if (slot.m_8010_(player)) {
				if (carried.m_41619_()) {
					ItemStack taken = take(slot, action == ClickAction.PRIMARY ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2, Integer.MAX_VALUE, player);
					if (!taken.m_41619_()) {
						carried = taken;
						slot.m_142406_(player, taken);
					}
				} else if (slot.m_5857_(carried)) {
					if (ItemStack.m_150942_(inSlot, carried)) {
						carried = insert(slot, carried, action == ClickAction.PRIMARY ? carried.m_41613_() : 1);
					} else if (carried.m_41613_() <= slot.m_5866_(carried)) {
						ItemStack old = inSlot;
						slot.m_5852_(carried);
						carried = old;
					}
				} else if (ItemStack.m_150942_(inSlot, carried)) {
					ItemStack taken = take(slot, inSlot.m_41613_(), carried.m_41741_() - carried.m_41613_(), player);
					if (!taken.m_41619_()) {
						carried.m_41769_(taken.m_41613_());
						slot.m_142406_(player, taken);
					}
				}
			}
			slot.m_6654_();
		} else if (type == ClickType.QUICK_MOVE && slotId >= 0) {
			Slot slot = f_38839_.get(slotId);
			if (!slot.m_8010_(player))
				return;
			ItemStack moved = m_7648_(player, slotId);
			while (!moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved))
				moved = m_7648_(player, slotId);
		} else if (type == ClickType.THROW && carried.m_41619_() && slotId >= 0) {
			Slot slot = f_38839_.get(slotId);
			ItemStack taken = take(slot, button == 0 ? 1 : slot.m_7993_().m_41613_(), Integer.MAX_VALUE, player);
			if (!taken.m_41619_()) {
				slot.m_142406_(player, taken);
				player.m_36176_(taken, true);
			}
		}
	}

	private boolean clickOverride(Player player, ClickAction action, Slot slot, ItemStack inSlot) {
		if (carried.m_150926_(slot, action, player))
			return true;
		// This empty access has no link to the menu, so it cannot read or set the carried stack as
		// the game's does.
		return inSlot.m_150932_(carried, slot, action, player, new SlotAccess() {
		});
	}

	/** Puts up to n of the stack into the slot; returns what is left in the hand. */
	private static ItemStack insert(Slot slot, ItemStack stack, int n) {
		if (!stack.m_41619_() && slot.m_5857_(stack)) {
			ItemStack here = slot.m_7993_();
			int move = Math.min(Math.min(n, stack.m_41613_()), slot.m_5866_(stack) - here.m_41613_());
			if (here.m_41619_())
				slot.m_5852_(stack.m_41620_(move));
			else if (ItemStack.m_150942_(here, stack) && move > 0) {
				stack.m_41774_(move);
				here.m_41769_(move);
				slot.m_5852_(here);
			}
		}
		return stack.m_41619_() ? ItemStack.f_41583_ : stack;
	}

	private static ItemStack take(Slot slot, int count, int limit, Player player) {
		if (!slot.m_8010_(player))
			return ItemStack.f_41583_;
		ItemStack taken = slot.m_6201_(Math.min(count, limit));
		if (slot.m_7993_().m_41619_())
			slot.m_5852_(ItemStack.f_41583_);
		return taken;
	}

	protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		if (stack.m_41753_()) {
			for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
				Slot slot = f_38839_.get(i);
				ItemStack here = slot.m_7993_();
				if (!here.m_41619_() && ItemStack.m_150942_(stack, here)) {
					int total = here.m_41613_() + stack.m_41613_();
					int max = Math.min(slot.m_6641_(), stack.m_41741_());
					if (total <= max) {
						stack.m_41764_(0);
						here.m_41764_(total);
						slot.m_6654_();
						moved = true;
					} else if (here.m_41613_() < max) {
						stack.m_41774_(max - here.m_41613_());
						here.m_41764_(max);
						slot.m_6654_();
						moved = true;
					}
				}
			}
		}
		if (!stack.m_41619_()) {
			for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
				Slot slot = f_38839_.get(i);
				if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
					slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_5866_(stack))));
					slot.m_6654_();
					moved = true;
					break;
				}
			}
		}
		return moved;
	}
}
