/*
 * Builds the extract table's container: five table slots backed by a private ItemStackHandler,
 * then 27 inventory slots and 9 hotbar slots. get() exposes the five by key for SoulProcedure.
 * Shift-click moves stacks between the table slots and the player's slots, and closing empties the
 * handler back to the player. The block position read from extraData is used only by the reach
 * check.
 */
package net.mcreator.test.world.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.test.init.LifeBeyondModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Slot keys as SoulProcedure reads them: 0 input, 1 blaze powder, 2 output, 3 eye of ender,
 * 4 hammer. Player inventory follows (5..31), then the hotbar (32..40).
 */
public class ExtractTableGUIMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
	public final static HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	/**
	 * Stays false when the menu is built without extraData, and then m_6875_ accepts the player at
	 * any distance.
	 */
	private boolean hasPos = false;
	/**
	 * Created per menu and never saved, so anything placed in these five slots exists only here
	 * until m_6877_ returns it.
	 */
	private final ItemStackHandler internal = new ItemStackHandler(5);
	private final Map<Integer, Slot> customSlots = new HashMap<>();

	public ExtractTableGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(LifeBeyondModMenus.EXTRACT_TABLE_GUI.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		if (extraData != null) {
			BlockPos pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
			this.hasPos = true;
		}
		// The table slots are added first and in key order, so each key equals its menu index; the
		// shift-click ranges 0..2 and 3..5 rely on this.
		this.customSlots.put(0, this.m_38897_(new SlotItemHandler(internal, 0, 43, 20)));
		this.customSlots.put(1, this.m_38897_(new SlotItemHandler(internal, 1, 43, 52)));
		this.customSlots.put(2, this.m_38897_(new SlotItemHandler(internal, 2, 133, 36) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				return false;
			}
		}));
		this.customSlots.put(3, this.m_38897_(new SlotItemHandler(internal, 3, 79, 20)));
		this.customSlots.put(4, this.m_38897_(new SlotItemHandler(internal, 4, 79, 52)));
		// Row si, column sj shows inventory slot sj + (si + 1) * 9, so menu index 5 + k holds
		// inventory slot 9 + k; for example si 1, sj 2 gives inventory slot 20, drawn at x 43, y
		// 102.
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.m_38897_(new Slot(inv, sj + (si + 1) * 9, 7 + sj * 18, 84 + si * 18));
		// The hotbar, inventory 0..8, becomes menu 32..40 along y 142.
		for (int si = 0; si < 9; ++si)
			this.m_38897_(new Slot(inv, si, 7 + si * 18, 142));
	}

	@Override
	public boolean m_6875_(Player player) {
		// Within 8 blocks of the table, as for vanilla block menus.
		return !hasPos || player.m_20275_(x + 0.5, y + 0.5, z + 0.5) <= 64.0;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		// Stays empty when the slot is empty, and that empty stack is what the method returns.
		ItemStack itemstack = ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(index);
		if (slot != null && slot.m_6657_()) {
			ItemStack slotStack = slot.m_7993_();
			itemstack = slotStack.m_41777_();
			// From a table slot, the stack goes into the player's slots 5 to the end; the true
			// flag makes the move fill from the end, so the hotbar comes first.
			if (index < 5) {
				if (!this.m_38903_(slotStack, 5, this.f_38839_.size(), true))
					return ItemStack.f_41583_;
			} else if (!this.m_38903_(slotStack, 0, 2, false) && !this.m_38903_(slotStack, 3, 5, false)) {
				// Nothing goes into the output slot; otherwise between inventory and hotbar.
				if (index < 5 + 27) {
					// Index 31 (5 + 27 - 1) is the last main-inventory slot, so a stack from 5..31
					// tries the hotbar and one from 32..40 tries the main inventory.
					if (!this.m_38903_(slotStack, 5 + 27, this.f_38839_.size(), false))
						return ItemStack.f_41583_;
				} else if (!this.m_38903_(slotStack, 5, 5 + 27, false)) {
					return ItemStack.f_41583_;
				}
			}
			// An emptied source slot is set to the empty stack; otherwise it is only marked
			// changed.
			if (slotStack.m_41613_() == 0)
				slot.m_5852_(ItemStack.f_41583_);
			else
				slot.m_6654_();
			// An unchanged count means nothing moved; the empty result tells the caller to stop
			// repeating the quick move.
			if (slotStack.m_41613_() == itemstack.m_41613_())
				return ItemStack.f_41583_;
			slot.m_142406_(playerIn, slotStack);
		}
		return itemstack;
	}

	/**
	 * The table keeps nothing: closing hands every item back, or drops it when the player is dead
	 * or gone.
	 */
	@Override
	public void m_6877_(Player playerIn) {
		super.m_6877_(playerIn);
		if (playerIn instanceof ServerPlayer serverPlayer) {
			// Worked out once per close: a player who fails either check gets every stack dropped,
			// and one who passes both gets the stacks added to the inventory.
			boolean away = !serverPlayer.m_6084_() || serverPlayer.m_9232_();
			for (int i = 0; i < internal.getSlots(); ++i) {
				// Extracting the full count leaves each handler slot empty, so the same items are
				// never handed back twice.
				ItemStack stack = internal.extractItem(i, internal.getStackInSlot(i).m_41613_(), false);
				if (stack.m_41619_())
					continue;
				if (away)
					playerIn.m_36176_(stack, false);
				else
					playerIn.m_150109_().m_150079_(stack);
			}
		}
	}

	@Override
	public Map<Integer, Slot> get() {
		return customSlots;
	}
}
