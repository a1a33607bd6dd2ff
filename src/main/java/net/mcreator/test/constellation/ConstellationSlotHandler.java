package net.mcreator.test.constellation;

import java.lang.reflect.Method;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

// Chèn slot constellation vào InventoryMenu của player qua reflection (addSlot).
// Với mỗi trigger login/respawn/dim/periodic-tick:
//   - Nếu menu đã có ConstellationSlot → return ngay.
//   - Nếu không có → gọi addSlot cho từng slot của ConstellationInventory.
@Mod.EventBusSubscriber(modid = "life_beyond")
public class ConstellationSlotHandler {

	// Slot instance: để nhận diện khe quỹ đạo (vd trong ConstellationClientHandler).
	public static class ConstellationSlot extends SlotItemHandler {
		public ConstellationSlot(IItemHandler handler, int index, int x, int y) {
			super(handler, index, x, y);
		}
	}

	// Throttle: mỗi 20 ticks kiểm tra lại.
	private static final int RECHECK_INTERVAL = 20;

	private static Method addSlotMethod;
	private static boolean addSlotResolved = false;

	// Tìm AbstractContainerMenu.addSlot (tên SRG trước, rồi tên mapped); chỉ resolve một lần.
	private static synchronized Method resolveAddSlot() {
		// The lookup result is cached even when it fails. Once both names are missing, every later
		// call returns null without trying again.
		if (addSlotResolved) return addSlotMethod;
		addSlotResolved = true;
		// The first name that exists on AbstractContainerMenu is used.
		for (String name : new String[]{"m_38897_", "addSlot"}) {
			try {
				Method m = AbstractContainerMenu.class.getDeclaredMethod(name, Slot.class);
				m.setAccessible(true);
				addSlotMethod = m;
				return addSlotMethod;
			} catch (NoSuchMethodException ignored) {}
		}
		return null;
	}

	public static void ensureSlots(Player player) {
		if (player == null) return;
		InventoryMenu menu = player.f_36095_;
		if (menu == null) return;
		// Any ConstellationSlot already present means the slots were added before. This stops
		// repeated triggers from appending more.
		for (Slot slot : menu.f_38839_) {
			if (slot instanceof ConstellationSlot) return;
		}
		ConstellationInventory inv = ConstellationCapability.get(player);
		// No capability yet: the menu is left unchanged, and the periodic recheck tries again.
		if (inv == null) return;
		Method addSlot = resolveAddSlot();
		// With no addSlot method found, the slots are silently never added.
		if (addSlot == null) return;
		try {
			// Index 0 goes to (177, 84) and index 1 to (177, 102), matching the holes in the panel
			// drawn on the client.
			for (int i = 0; i < ConstellationInventory.SIZE; i++) {
				addSlot.invoke(menu, new ConstellationSlot(inv, i,
						ConstellationLayout.slotX(ConstellationLayout.INVENTORY_PANEL_X),
						ConstellationLayout.slotY(ConstellationLayout.INVENTORY_PANEL_Y, i)));
			}
		} catch (Exception ex) {
			// Any reflection failure is rethrown unchecked, which aborts the event handler that
			// called this.
			throw new IllegalStateException(
					"Life Beyond: khong chen duoc constellation slot vao InventoryMenu", ex);
		}
	}


	// ── Event triggers ────────────────────────────────────────────────────
	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		ensureSlots(event.getEntity());
	}

	@SubscribeEvent
	public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		ensureSlots(event.getEntity());
	}

	@SubscribeEvent
	public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		ensureSlots(event.getEntity());
	}

	// ── Periodic self-heal: mỗi RECHECK_INTERVAL ticks tự gọi ensureSlots ──
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// START phase only, and only when f_19797_ is a multiple of 20 (0, 20, 40, ...). Forge
		// fires this event for both client and server players.
		if (event.phase != TickEvent.Phase.START) return;
		if (event.player.f_19797_ % RECHECK_INTERVAL != 0) return;
		ensureSlots(event.player);
	}
}
