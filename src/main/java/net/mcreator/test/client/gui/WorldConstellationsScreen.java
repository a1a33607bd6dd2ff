/*
 * Container screen for WorldConstellationsMenu: it draws a 176 by 166 background, overlays the
 * constellation panel at the offsets held in ConstellationLayout, prints one translated label, and
 * handles key 256 itself while passing other keys to the parent.
 */
package net.mcreator.test.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.test.constellation.ConstellationLayout;
import net.mcreator.test.world.inventory.WorldConstellationsMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class WorldConstellationsScreen extends AbstractContainerScreen<WorldConstellationsMenu> {

	private static final ResourceLocation texture = new ResourceLocation("life_beyond:textures/screens/world_constellations.png");
	private static final ResourceLocation PANEL_TEXTURE = new ResourceLocation("life_beyond:textures/screens/gui_stellaria.png");

	public WorldConstellationsScreen(WorldConstellationsMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		// These two values are also passed as the texture's own size when the background is drawn,
		// so the image is drawn at one-to-one scale.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// m_280273_ runs before super and m_280072_ after it, so what m_280072_ draws sits over
		// everything super drew.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// The shader color is reset to opaque white and blending turned on for both textures;
		// blending is switched off again at the end so later drawing is unaffected.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// The panel frames the two constellation slots, as on the inventory screen.
		guiGraphics.m_280163_(PANEL_TEXTURE, this.f_97735_ + ConstellationLayout.WORLD_PANEL_X, this.f_97736_ + ConstellationLayout.WORLD_PANEL_Y, 0, 0,
				ConstellationLayout.PANEL_W, ConstellationLayout.PANEL_H, ConstellationLayout.PANEL_W, ConstellationLayout.PANEL_H);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// Key 256 is consumed here by returning true, so the parent never receives it.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, scanCode, modifiers);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Drawn at (8, 6), with the text looked up by its translation key.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.life_beyond.world_constellations.label_constellations"), 8, 6, -12829636, false);
	}
}
