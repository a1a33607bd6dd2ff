// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * The client's player, linked to one ServerPlayer: each client tick it takes the server's position,
 * rotation, motion, health and menu contents (what the server would send), then ticks itself.
 */
public class LocalPlayer extends Player {
	public Input f_108618_;
	protected final Minecraft f_108619_;
	private final ServerPlayer server;

	public LocalPlayer(Minecraft minecraft, ClientLevel level, ServerPlayer server) {
		super(level, server.m_20183_(), server.m_146908_(), server.m_36316_());
		this.f_108619_ = minecraft;
		this.server = server;
		this.f_108618_ = new KeyboardInput(minecraft.f_91066_);
		syncFromServer();
	}

	/** Host: takes the state the server sends to its client. */
	public void syncFromServer() {
		m_6034_(server.m_20185_(), server.m_20186_(), server.m_20189_());
		m_146922_(server.m_146908_());
		m_146926_(server.m_146909_());
		m_20256_(server.m_20184_());
		m_21153_(server.m_21223_());
		m_150109_().f_35977_ = server.m_150109_().f_35977_;
		syncMenu(server.f_36095_, f_36095_);
		if (f_36096_ != f_36095_ && server.f_36096_.f_38840_ == f_36096_.f_38840_)
			syncMenu(server.f_36096_, f_36096_);
		if (!ItemStack.m_41728_(server.f_36096_.m_142621_(), f_36096_.m_142621_()))
			f_36096_.m_142503_(server.f_36096_.m_142621_().m_41777_());
	}

	private static void syncMenu(AbstractContainerMenu from, AbstractContainerMenu to) {
		for (int i = 0; i < Math.min(from.f_38839_.size(), to.f_38839_.size()); i++) {
			ItemStack stack = from.f_38839_.get(i).m_7993_();
			Slot slot = to.f_38839_.get(i);
			if (!ItemStack.m_41728_(stack, slot.m_7993_()))
				slot.m_5852_(stack.m_41777_());
		}
	}

	@Override
	public void m_8119_() {
		f_108618_.m_214106_(f_108618_.f_108573_, 0.3F);
		MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, f_108618_));
		super.m_8119_();
	}

	/** The field-of-view modifier from movement speed, passed through ComputeFovModifierEvent. */
	public float m_108565_() {
		float f = ((float) m_21133_(Attributes.f_22279_) / 0.1F + 1.0F) / 2.0F;
		ComputeFovModifierEvent event = new ComputeFovModifierEvent(this, f);
		MinecraftForge.EVENT_BUS.post(event);
		return event.getNewFovModifier();
	}

	/** Closes the menu on the server (as the close packet) and here, and the screen. */
	@Override
	public void m_6915_() {
		server.m_6915_();
		super.m_6915_();
		f_108619_.m_91152_(null);
	}

	public boolean m_5833_() {
		return server.m_5833_();
	}

	public boolean m_7500_() {
		return server.m_7500_();
	}
}
