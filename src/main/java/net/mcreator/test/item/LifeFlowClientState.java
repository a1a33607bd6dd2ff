/*
 * Client-side helper that compares the dimension key of the client's loaded level with the Level
 * constant f_46429_. It returns false while no level is loaded. The private constructor keeps the
 * class from being instantiated.
 */
package net.mcreator.test.item;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Client-only helpers that read state from {@link Minecraft}. */
@OnlyIn(Dist.CLIENT)
public final class LifeFlowClientState {

	private LifeFlowClientState() {}

	public static boolean viewerInNether() {
		Minecraft mc = Minecraft.m_91087_();
		return mc.f_91073_ != null && mc.f_91073_.m_46472_() == Level.f_46429_;
	}
}
