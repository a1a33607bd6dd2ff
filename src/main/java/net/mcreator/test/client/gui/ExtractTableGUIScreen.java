/*
 * Container screen for the extract table that draws a fixed-size panel and adds one button,
 * labelled by the button_extract translation key, to the left of it. The constructor copies the
 * world, block coordinates and player from the menu. The background pass draws the panel texture
 * plus two decoration images. m_7856_ builds the button, whose click both sends an
 * ExtractTableGUIButtonMessage with action 0 and the stored coordinates to the server and calls
 * handleButtonAction locally with the same values. The button is also stored in a static map
 * shared with the menu.
 */
package net.mcreator.test.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.network.ExtractTableGUIButtonMessage;
import net.mcreator.test.world.inventory.ExtractTableGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ExtractTableGUIScreen extends AbstractContainerScreen<ExtractTableGUIMenu> {

	/**
	 * Refers to the same static map as ExtractTableGUIMenu.guistate, so entries put here are
	 * visible through the menu class and outlive this screen instance.
	 */
	private final static HashMap<String, Object> guistate = ExtractTableGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	Button button_extract;

	public ExtractTableGUIScreen(ExtractTableGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These two fields are later passed as both the drawn size and the texture size of the
		// background, so the panel image is expected to be exactly 174 by 166.
		this.f_97726_ = 174;
		this.f_97727_ = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("life_beyond:textures/screens/extract_table_gui.png");

	private static final ResourceLocation EXTRACTER_DECO = new ResourceLocation(
			"life_beyond:textures/screens/atlas/imagebutton_extracter_small_2.png");
	private static final ResourceLocation UP_DECO = new ResourceLocation(
			"life_beyond:textures/screens/atlas/imagebutton_up.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_,
				this.f_97726_, this.f_97727_);
		// Only a 150 by 75 region is drawn from a texture declared as 150 by 150, so just the top
		// half of the image appears, 13 right and 6 down from the panel corner.
		guiGraphics.m_280163_(EXTRACTER_DECO, this.f_97735_ + 13, this.f_97736_ + 6, 0, 0, 150, 75, 150, 150);
		// Draws the top 16 by 16 half of a 16 by 32 texture at x offset -18, which places it fully
		// outside the panel's left edge with a 2-pixel gap.
		guiGraphics.m_280163_(UP_DECO, this.f_97735_ - 18, this.f_97736_ + 44, 0, 0, 16, 16, 16, 32);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// Key code 256 is consumed here: m_6915_ is called on f_91074_ and true is returned, so
		// the superclass never receives this key.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, scanCode, modifiers);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {

		// The label colour is a signed packed int and the text is drawn without shadow.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.life_beyond.extract_table_gui.label_extracting"),
				63, -11, -16724890, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		button_extract = Button
				.m_253074_(Component.m_237115_("gui.life_beyond.extract_table_gui.button_extract"), e -> {
					// The action is sent to the server and also applied on this side with
					// identical arguments.
					LifeBeyondMod.PACKET_HANDLER.sendToServer(new ExtractTableGUIButtonMessage(0, x, y, z));
					ExtractTableGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
				}).m_252987_(this.f_97735_ - 72, this.f_97736_ + 63, 72, 20).m_253136_();
		// The key is fixed, so each call to m_7856_ replaces the previous button in the shared map
		// instead of adding another entry.
		guistate.put("button:button_extract", button_extract);
		this.m_142416_(button_extract);
	}
}
