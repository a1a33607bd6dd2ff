// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Per-player item cooldowns counted in the player's ticks. NightfallCooldownHandler reads the first Map field and
 * the first int field by reflection, and the two int fields of an entry.
 */
public class ItemCooldowns {
	private final Map<Item, CooldownInstance> f_41515_ = new HashMap<>();
	private int f_41516_;

	public boolean m_41519_(Item item) {
		return m_41521_(item, 0.0F) > 0.0F;
	}

	public float m_41521_(Item item, float partialTicks) {
		CooldownInstance cooldown = f_41515_.get(item);
		if (cooldown == null)
			return 0.0F;
		float total = cooldown.f_41533_ - cooldown.f_41532_;
		float left = cooldown.f_41533_ - (f_41516_ + partialTicks);
		return Math.max(0.0F, Math.min(1.0F, left / total));
	}

	public void m_41518_() {
		++f_41516_;
		for (Iterator<Map.Entry<Item, CooldownInstance>> it = f_41515_.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Item, CooldownInstance> entry = it.next();
			if (entry.getValue().f_41533_ <= f_41516_) {
				it.remove();
				m_7432_(entry.getKey());
			}
		}
	}

	public void m_41524_(Item item, int ticks) {
		f_41515_.put(item, new CooldownInstance(f_41516_, f_41516_ + ticks));
		m_6899_(item, ticks);
	}

	public void m_41527_(Item item) {
		f_41515_.remove(item);
		m_7432_(item);
	}

	protected void m_6899_(Item item, int ticks) {
	}

	protected void m_7432_(Item item) {
	}

	static class CooldownInstance {
		final int f_41532_;
		final int f_41533_;

		CooldownInstance(int startTime, int endTime) {
			this.f_41532_ = startTime;
			this.f_41533_ = endTime;
		}
	}
}
