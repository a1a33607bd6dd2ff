package net.mcreator.test.constellation;

// Constants cho panel + khe quỹ đạo (shared server + client, không chứa
// class client-only). Dùng cho cả vẽ panel texture lẫn vị trí slot khi addSlot.
//
// Panel texture: 28×48 px, blit tại (169, 76), bao 2 hole ở slot tại
// (AX+8, AY+8+i*18) với AY=76.
public final class ConstellationLayout {

	private ConstellationLayout() {}

	// ── Panel texture ────────────────────────────────────────────────────
	public static final int PANEL_W = 28;
	public static final int PANEL_H = 48;

	// Offset pixel của hole[i] tính từ top-left panel — dùng để tính vị trí slot
	// ở ConstellationSlotHandler.
	public static final int HOLE_OFFSET_X = 8;
	public static final int HOLE_OFFSET_Y = 8;
	public static final int HOLE_STEP_Y = 18;

	// Vị trí panel trên InventoryScreen.
	public static final int INVENTORY_PANEL_X = 169;
	public static final int INVENTORY_PANEL_Y = 76;

	// ── Slot server ──────────────────────────────────────────────────────
	private static final int OVERLAP = 7;
	public static int slotX(int panelX) { return panelX + HOLE_OFFSET_X; }
	/**
	 * Example: slotX(169) = 177, slotY(76, 0) = 84 and slotY(76, 1) = 102. The lower slot ends at
	 * 118, inside the 48 px panel that ends at 124.
	 */
	public static int slotY(int panelY, int idx) { return panelY + HOLE_OFFSET_Y + idx * HOLE_STEP_Y; }

	public static final int WORLD_PANEL_X = 170;
	public static final int WORLD_PANEL_Y = 76;
}
