// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.block;

/** Sound sets of blocks; the stand-in plays no sound, so the vanilla sets carry no events. */
public class SoundType {
	public static final SoundType f_56736_ = new SoundType();
	public static final SoundType f_56740_ = new SoundType();
	public static final SoundType f_56742_ = new SoundType();
	public static final SoundType f_56720_ = new SoundType();
	public static final SoundType f_56723_ = new SoundType();
	public static final SoundType f_154677_ = new SoundType();
	public static final SoundType f_222473_ = new SoundType();
}
