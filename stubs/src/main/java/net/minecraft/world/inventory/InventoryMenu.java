// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

/**
 * The player's own menu with the game's slot numbers: 0 craft result, 1-4 craft grid, 5-8 armour (head first),
 * 9-35 main inventory, 36-44 hotbar, 45 offhand. There are no recipes, so the result stays empty.
 */
public class InventoryMenu extends AbstractContainerMenu {
	private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
	private final SimpleContainer craftSlots = new SimpleContainer(4);

	public InventoryMenu(Inventory inventory, boolean active, Player owner) {
		super(null, 0);
		m_38897_(new Slot(new SimpleContainer(1), 0, 154, 28) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				return false;
			}
		});
		for (int i = 0; i < 2; ++i)
			for (int j = 0; j < 2; ++j)
				m_38897_(new Slot(craftSlots, j + i * 2, 98 + j * 18, 18 + i * 18));
		for (int i = 0; i < 4; ++i) {
			EquipmentSlot type = ARMOR[i];
			// Unlike the game, taking from these slots ignores Curse of Binding.
			m_38897_(new Slot(inventory, 39 - i, 8, 8 + i * 18) {
				@Override
				public int m_6641_() {
					return 1;
				}

				@Override
				public boolean m_5857_(ItemStack stack) {
					return slotFor(stack) == type;
				}
			});
		}
		for (int i = 0; i < 3; ++i)
			for (int j = 0; j < 9; ++j)
				m_38897_(new Slot(inventory, j + (i + 1) * 9, 8 + j * 18, 84 + i * 18));
		for (int i = 0; i < 9; ++i)
			m_38897_(new Slot(inventory, i, 8 + i * 18, 142));
		m_38897_(new Slot(inventory, 40, 77, 62));
	}

	private static EquipmentSlot slotFor(ItemStack stack) {
		// Unlike the game, only ArmorItems map to a worn slot; shields, elytra, heads and carved
		// pumpkins get the main hand.
		return stack.m_41720_() instanceof ArmorItem armor ? armor.m_40402_() : EquipmentSlot.MAINHAND;
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot slot = f_38839_.get(index);
		if (!slot.m_6657_())
			return ItemStack.f_41583_;
		ItemStack stack = slot.m_7993_();
		ItemStack before = stack.m_41777_();
		EquipmentSlot type = slotFor(before);
		boolean armorFree = type.m_20743_() == EquipmentSlot.Type.ARMOR && !f_38839_.get(8 - type.m_20749_()).m_6657_();
		boolean moved;
		if (index >= 0 && index < 9)
			moved = m_38903_(stack, 9, 45, index == 0);
		else if (armorFree)
			moved = m_38903_(stack, 8 - type.m_20749_(), 9 - type.m_20749_(), false);
		else if (type == EquipmentSlot.OFFHAND && !f_38839_.get(45).m_6657_())
			moved = m_38903_(stack, 45, 46, false);
		else if (index >= 9 && index < 36)
			moved = m_38903_(stack, 36, 45, false);
		else if (index >= 36 && index < 45)
			moved = m_38903_(stack, 9, 36, false);
		else
			moved = m_38903_(stack, 9, 45, false);
		if (!moved)
			return ItemStack.f_41583_;
		if (stack.m_41619_())
			slot.m_5852_(ItemStack.f_41583_);
		else
			slot.m_6654_();
		if (stack.m_41613_() == before.m_41613_())
			return ItemStack.f_41583_;
		slot.m_142406_(player, stack);
		return before;
	}

	/** The craft grid goes back to the player's inventory. */
	@Override
	public void m_6877_(Player player) {
		super.m_6877_(player);
		// Unlike the game, this runs on clients too and never drops the items for a dead or
		// disconnected player.
		for (int i = 0; i < craftSlots.m_6643_(); i++) {
			ItemStack stack = craftSlots.m_8016_(i);
			if (!stack.m_41619_())
				player.m_150109_().m_150079_(stack);
		}
	}
}
