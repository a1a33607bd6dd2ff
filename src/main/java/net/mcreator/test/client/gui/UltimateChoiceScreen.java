/*
 * Client-only screen that lets the player pick one of two ultimates, reached through the static
 * open method, which passes an ownership status for each skill and the current choice. m_7856_
 * lays out two 220-wide buttons around the vertical centre, and addSkillButton derives each
 * button's label, colour, tooltip and clickability from its status and whether its choice value
 * equals currentChoice. Clicking calls choose, which sends an UltimateChoiceMessage to the server
 * and then closes the screen. Rendering draws a title above the buttons and two note lines below
 * them. m_7043_ is overridden to return false.
 */
package net.mcreator.test.client.gui;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.network.UltimateChoiceMessage;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Screen where the player chooses which ultimate answers to R; the choice is sent to the server
 * as an {@code UltimateChoiceMessage}.
 */
@OnlyIn(Dist.CLIENT)
public class UltimateChoiceScreen extends Screen {
	private static final int PANEL_WIDTH = 220;
	private static final int BUTTON_HEIGHT = 20;
	private static final int BUTTON_GAP = 6;

	private final int onslaughtStatus;
	private final int ravenStatus;
	private final int currentChoice;

	private UltimateChoiceScreen(int onslaughtStatus, int ravenStatus, int currentChoice) {
		super(Component.m_237113_("Ultimate Setting"));
		this.onslaughtStatus = onslaughtStatus;
		this.ravenStatus = ravenStatus;
		this.currentChoice = currentChoice;
	}

	public static void open(int onslaughtStatus, int ravenStatus, int currentChoice) {
		Minecraft.m_91087_().m_91152_(new UltimateChoiceScreen(onslaughtStatus, ravenStatus, currentChoice));
	}

	@Override
	protected void m_7856_() {
		// Centres the panel: left = width/2 - 110; e.g. a width of 400 gives left = 90.
		int left = this.f_96543_ / 2 - PANEL_WIDTH / 2;
		int centerY = this.f_96544_ / 2;
		// With a height of 20 and a gap of 6 (halved to 3), the top button spans centerY-23 to
		// centerY-3 and the bottom one starts at centerY+3, leaving a 6-pixel gap.
		addSkillButton("Onslaught Stake", onslaughtStatus, 0, left, centerY - BUTTON_HEIGHT - BUTTON_GAP / 2);
		addSkillButton("Raven Storm", ravenStatus, 1, left, centerY + BUTTON_GAP / 2);
	}

	private void addSkillButton(String label, int status, int choiceValue, int x, int y) {
		boolean owned = status != 1; // status 1 means not equipped
		boolean isChosen = choiceValue == currentChoice;

		// Colour precedence: the chosen skill is gold even if not owned, otherwise owned is white
		// and not owned is dark gray.
		Component message = Component.m_237113_((isChosen ? "▶ " : "") + label)
				.m_130940_(isChosen ? ChatFormatting.GOLD : owned ? ChatFormatting.WHITE : ChatFormatting.DARK_GRAY);

		Button.Builder builder = Button
				.m_253074_(message, btn -> choose(choiceValue))
				.m_252987_(x, y, PANEL_WIDTH, BUTTON_HEIGHT);
		// A skill that is not owned shows "Not equipped" even when it is also the current choice.
		if (!owned) {
			builder.m_257505_(Tooltip.m_257550_(Component.m_237113_("Not equipped")));
		} else if (isChosen) {
			builder.m_257505_(Tooltip.m_257550_(Component.m_237113_("Active — press R to unleash")));
		} else {
			builder.m_257505_(Tooltip.m_257550_(Component.m_237113_("Passive — triggers below 50% health")));
		}
		Button button = builder.m_253136_();
		// Only an owned skill that is not the current choice gets true, so the chosen button and
		// any not-owned button are set false.
		button.f_93623_ = owned && !isChosen;
		this.m_142416_(button);
	}

	private void choose(int choiceValue) {
		LifeBeyondMod.PACKET_HANDLER.sendToServer(new UltimateChoiceMessage(choiceValue));
		// The message is sent before the screen is closed, so the choice goes out even though the
		// screen is gone immediately after.
		this.m_7379_();
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		this.m_280273_(guiGraphics);
		int centerX = this.f_96543_ / 2;
		int centerY = this.f_96544_ / 2;
		// titleY = centerY - 40 - 6 - 4 = centerY - 50, above the top button; noteY = centerY + 20
		// + 6 + 8 = centerY + 34, below the bottom button, which ends at centerY + 23.
		int titleY = centerY - BUTTON_HEIGHT * 2 - BUTTON_GAP - 4;
		int noteY = centerY + BUTTON_HEIGHT + BUTTON_GAP + 8;

		guiGraphics.m_280653_(this.f_96547_,
				Component.m_237113_("Ultimate Setting").m_130940_(ChatFormatting.GOLD),
				centerX, titleY, 0xFFFFFF);
		guiGraphics.m_280653_(this.f_96547_,
				Component.m_237113_("The one you choose answers to R")
						.m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC),
				centerX, noteY, 0xFFFFFF);
		guiGraphics.m_280653_(this.f_96547_,
				Component.m_237113_("The rest awaken on their own below half health")
						.m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC),
				centerX, noteY + 11, 0xFFFFFF);

		// Called after the text, so the buttons are drawn last, on top of it.
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}
}
