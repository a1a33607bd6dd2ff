/*
 * Shows a column of up to eight buttons, one per name, followed by a Cancel button. Pressing a
 * name sends the server a BraceletTeleportMessage carrying the UUID at the same index, then calls
 * m_7379_. open builds the screen from the two parallel lists and passes it to
 * Minecraft.m_91087_().m_91152_.
 */
package net.mcreator.test.nightfall_bracelet;

import java.util.List;
import java.util.UUID;

import net.mcreator.test.LifeBeyondMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BraceletClientScreen extends Screen {
	private final List<UUID> uuids;
	private final List<String> names;

	public static void open(List<UUID> uuids, List<String> names) {
		Minecraft.m_91087_().m_91152_(new BraceletClientScreen(uuids, names));
	}

	protected BraceletClientScreen(List<UUID> uuids, List<String> names) {
		super(Component.m_237113_("Nightfall Brotherhood"));
		this.uuids = uuids;
		this.names = names;
	}

	@Override
	protected void m_7856_() {
		// Centres the rows on half of f_96544_, at 24 per row. With 3 names and f_96544_ of 240, y
		// starts at 120 - 36 = 84, giving rows at 84, 108 and 132 and Cancel at 164.
		int y = f_96544_ / 2 - Math.min(names.size(), 8) * 24 / 2;
		for (int i = 0; i < Math.min(names.size(), 8); i++) {
			UUID id = uuids.get(i);
			m_142416_(Button.m_253074_(Component.m_237113_(names.get(i)),
					b -> {
						LifeBeyondMod.PACKET_HANDLER.sendToServer(new BraceletTeleportMessage(id));
						m_7379_();
					}).m_252987_(f_96543_ / 2 - 75, y, 150, 20).m_253136_());
			y += 24;
		}
		m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), b -> m_7379_())
				.m_252987_(f_96543_ / 2 - 75, y + 8, 150, 20).m_253136_());
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		m_280273_(graphics);
		graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 24, 0x9B59FF);
		if (names.isEmpty()) {
			graphics.m_280653_(f_96547_, Component.m_237113_("No Brothers online"), f_96543_ / 2, f_96544_ / 2 - 20, 0x888888);
		}
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}
}
