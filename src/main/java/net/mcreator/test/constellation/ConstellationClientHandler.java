package net.mcreator.test.constellation;

import com.mojang.blaze3d.systems.RenderSystem;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Code Client-only cho hệ Constellation — chỉ load trên CLIENT dist.
// (1) đảm bảo slot constellation luôn tồn tại trong InventoryMenu client-side,
// (2) vẽ panel texture quanh 2 khe quỹ đạo ở tab inventory,
// (3) ghi đè hành vi shift-click vào slot normal để ưu tiên đẩy item constellation
//     vào khe quỹ đạo.
@Mod.EventBusSubscriber(modid = "life_beyond", value = Dist.CLIENT)
public class ConstellationClientHandler {

	private static final boolean USE_TEXTURE = true;
	private static final ResourceLocation PANEL_TEXTURE = new ResourceLocation("life_beyond", "textures/screens/gui_stellaria.png");
	

	private static final int COLOR_BORDER = 0xFF373737;
	private static final int COLOR_HOLE = 0xFF8B8B8B;

	// Dải index slot normal của InventoryMenu (9..45) mà shift-click bị override.
	private static final int PLAYER_SLOT_FIRST = 9;
	/**
	 * Both bounds are inclusive. A source slot with an index below 9 is never redirected.
	 */
	private static final int PLAYER_SLOT_LAST = 45;

	// ======================================================================
	//  Đảm bảo slot constellation phía client khi đăng nhập / clone player.
	// ======================================================================

	@SubscribeEvent
	public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
		// ensureSlots returns early when a ConstellationSlot already exists, so calling it on both
		// login and clone cannot add a second pair.
		ConstellationSlotHandler.ensureSlots(event.getPlayer());
	}

	@SubscribeEvent
	public static void onClone(ClientPlayerNetworkEvent.Clone event) {
		ConstellationSlotHandler.ensureSlots(event.getNewPlayer());
	}

	// ======================================================================
	//  Render: panel texture tại slot y=76
	// ======================================================================

	// Vẽ panel texture 28×48 tại (169, 76) trên InventoryScreen, bao 2 hole ở slot
	// tại (AX+8, AY+8+i*18).
	@SubscribeEvent
	public static void onRenderBackground(ContainerScreenEvent.Render.Background event) {
		if (!USE_TEXTURE) return;
		AbstractContainerScreen<?> screen = event.getContainerScreen();
		if (!(screen instanceof InventoryScreen)) return;
		GuiGraphics graphics = event.getGuiGraphics();
		int left = screen.getGuiLeft();
		int top = screen.getGuiTop();
		// Panel cố định tại (169, 76).
		int x = left + ConstellationLayout.INVENTORY_PANEL_X;
		// Example: with guiLeft 100 and guiTop 50, the panel's top-left lands at (269, 126).
		int y = top + ConstellationLayout.INVENTORY_PANEL_Y;
		// Reset the color and enable blending so the panel is drawn untinted and its alpha is
		// honored. Blending is turned off again afterwards so later background drawing is not
		// affected.
		RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		graphics.m_280163_(PANEL_TEXTURE, x, y, 0.0F, 0.0F,
				ConstellationLayout.PANEL_W, ConstellationLayout.PANEL_H, ConstellationLayout.PANEL_W, ConstellationLayout.PANEL_H);
		RenderSystem.disableBlend();
	}

	// ======================================================================
	//  Shift-click override: intercept khi hover vào player-inventory slot + có
	//  constellation item + slot constellation còn trống → redirect item vào
	//  constellation slot. Bỏ qua nếu trỏ vào constellation slot hoặc không
	//  thỏa điều kiện trên.
	// ======================================================================
	@SubscribeEvent
	public static void onMouseClick(ScreenEvent.MouseButtonPressed.Pre event) {
		// Only button 0 is handled. Any other button falls through to vanilla handling untouched.
		if (event.getButton() != 0) return;
		if (!Screen.m_96638_()) return;
		if (!(event.getScreen() instanceof InventoryScreen screen)) return;
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null || mc.f_91072_ == null) return;
		AbstractContainerMenu menu = screen.m_6262_();
		if (!menu.m_142621_().m_41619_()) return;

		Slot source = findHovered(screen, menu, event.getMouseX(), event.getMouseY());
		if (source == null) return;
		if (source.f_40219_ < PLAYER_SLOT_FIRST || source.f_40219_ > PLAYER_SLOT_LAST) return;
		// This check goes by type rather than index, so constellation slots are excluded whatever
		// index addSlot gave them.
		if (source instanceof ConstellationSlotHandler.ConstellationSlot) return;
		ItemStack stack = source.m_7993_();
		if (!ConstellationInventory.isConstellation(stack)) return;
		// Tìm khe quỹ đạo trống đầu tiên chấp nhận item.
		int target = -1;
		for (Slot s : menu.f_38839_) {
			if (!(s instanceof ConstellationSlotHandler.ConstellationSlot)) continue;
			if (s.m_6657_()) continue;
			if (!s.m_5857_(stack)) continue;
			target = s.f_40219_;
			break;
		}
		// When no constellation slot passes the checks, the event stays uncanceled and vanilla
		// shift-click handling runs as usual.
		if (target < 0) return;
		// Cancel before sending the clicks so vanilla does not also treat this press as its own
		// shift-click.
		event.setCanceled(true);
		// 2 packet: pickup source (cursor = item) → pickup target (place vào quỹ
		// đạo).
		mc.f_91072_.m_171799_(menu.f_38840_, source.f_40219_, 0, ClickType.PICKUP, mc.f_91074_);
		// Order matters. The source is picked up first, so the second click has something to put
		// into the target.
		mc.f_91072_.m_171799_(menu.f_38840_, target, 0, ClickType.PICKUP, mc.f_91074_);
	}

	/**
	 * The hit box is 18x18: one pixel of margin around the 16x16 slot. Example: a slot at x=177
	 * matches local x from 176 up to, but not including, 194. The first matching slot in menu
	 * order wins.
	 */
	@Nullable
	private static Slot findHovered(AbstractContainerScreen<?> screen, AbstractContainerMenu menu, double mouseX, double mouseY) {
		double localX = mouseX - screen.getGuiLeft();
		double localY = mouseY - screen.getGuiTop();
		for (Slot slot : menu.f_38839_) {
			if (!slot.m_6659_()) continue;
			if (localX >= slot.f_40220_ - 1 && localX < slot.f_40220_ + 17 && localY >= slot.f_40221_ - 1 && localY < slot.f_40221_ + 17) {
				return slot;
			}
		}
		return null;
	}
}
