// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable, GuiEventListener {
	protected final Component f_96539_;
	private final List<GuiEventListener> children = new ArrayList<>();
	public final List<Renderable> f_169369_ = new ArrayList<>();
	protected Minecraft f_96541_;
	protected Font f_96547_;
	public int f_96543_;
	public int f_96544_;

	protected Screen(Component title) {
		this.f_96539_ = title;
	}

	/** Sets the size and builds the widgets (called by Minecraft.m_91152_ setScreen). */
	public final void m_6575_(Minecraft minecraft, int width, int height) {
		this.f_96541_ = minecraft;
		this.f_96547_ = minecraft.f_91062_;
		this.f_96543_ = width;
		this.f_96544_ = height;
		children.clear();
		f_169369_.clear();
		m_7856_();
	}

	protected void m_7856_() {
	}

	protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
		f_169369_.add(widget);
		children.add(widget);
		return widget;
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		for (Renderable renderable : f_169369_)
			renderable.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	/**
	 * Unlike Minecraft, which fills the screen here with a dimmed gradient inside a level or the
	 * dirt background outside one, this stub draws nothing.
	 */
	public void m_280273_(GuiGraphics graphics) {
	}

	public void m_86600_() {
	}

	public void m_7861_() {
	}

	public boolean m_6913_() {
		return true;
	}

	public void m_7379_() {
		f_96541_.m_91152_(null);
	}

	public boolean m_7043_() {
		return true;
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		// Only Escape is handled here, while Minecraft's Screen also moves focus with Tab and the
		// arrow keys.
		if (keyCode == InputConstants.KEY_ESCAPE && m_6913_()) {
			m_7379_();
			return true;
		}
		return false;
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		for (GuiEventListener child : List.copyOf(children))
			if (child.m_6375_(mouseX, mouseY, button))
				return true;
		return false;
	}

	public static boolean m_96638_() {
		return InputConstants.m_84830_(1L, InputConstants.KEY_LSHIFT) || InputConstants.m_84830_(1L, InputConstants.KEY_RSHIFT);
	}
}
