/*
 * Plays a readiness sound at the given position for each of three blades that a player carries in
 * their inventory while that blade's cooldown sits at the 0.5 percent mark. Each blade is tested
 * separately with its own sound name, so one call can play up to three sounds. A null entity ends
 * the call at once, and non-player entities never pass the inventory test.
 */
package net.mcreator.test.procedures;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 技能就绪程序
 * 当冷却即将结束时播放技能就绪音效
 */
public class SkillsReadyProcedure {
    
	/**
	 * 执行技能就绪逻辑
	 * 检测玩家冷却即将结束时播放技能就绪音效
	 * @param world 世界
	 * @param x X坐标
	 * @param y Y坐标
	 * @param z Z坐标
	 * @param entity 玩家实体
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// 确保实体不为空
		if (entity == null)
			return;
		
		// 永恒不灭剑就绪音效
		// 检测玩家背包中是否有永恒不灭剑且冷却剩余0.5%
		if ((entity instanceof Player _plr
				&& _plr.m_150109_().m_36063_(new ItemStack(LifeBeyondModItems.BLADEOF_NEVER_ENDING.get())))
				&& ((entity instanceof Player _plrCld ? _plrCld.m_36335_().m_41521_(LifeBeyondModItems.BLADEOF_NEVER_ENDING.get(), 0f) * 100F : 0.0) == 0.5)) {
			{
				// 播放技能就绪音效
				if (world instanceof Level _level) {
					// Reaching this point needs both tests above. The blade must be somewhere in
					// the inventory, not only in hand, and its cooldown value times 100 must equal
					// exactly 0.5. For example, a value of 0.005 gives 0.5 and plays the sound,
					// while 0.006 gives 0.6 and skips it.
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:execution_ready")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(x, y, z,
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:execution_ready")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
		}
		
		// 浩瀚大地剑就绪音效
		// 检测玩家背包中是否有浩瀚大地剑且冷却剩余0.5%
		if ((entity instanceof Player _plr
				&& _plr.m_150109_().m_36063_(new ItemStack(LifeBeyondModItems.BLADEOF_ABUNDANCE.get())))
				&& ((entity instanceof Player _plrCld ? _plrCld.m_36335_().m_41521_(LifeBeyondModItems.BLADEOF_ABUNDANCE.get(), 0f) * 100F : 0.0) == 0.5)) {
			{
				// 播放技能就绪音效
				if (world instanceof Level _level) {
					// This block repeats the same two tests and the same playback split as the
					// block above; only the item and the sound name differ.
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:earth_ready")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(x, y, z,
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:earth_ready")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
		}
		
		// 地狱轮回剑就绪音效
		// 检测玩家背包中是否有地狱轮回剑且冷却剩余0.5%
		if ((entity instanceof Player _plr
				&& _plr.m_150109_().m_36063_(new ItemStack(LifeBeyondModItems.BLADEOF_SAMSARA.get())))
				&& ((entity instanceof Player _plrCld ? _plrCld.m_36335_().m_41521_(LifeBeyondModItems.BLADEOF_SAMSARA.get(), 0f) * 100F : 0.0) == 0.5)) {
			{
				// 播放技能就绪音效
				if (world instanceof Level _level) {
					// This third block is independent of the first two, so a player carrying all
					// three blades at the same cooldown mark hears all three sounds.
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:strike_storm_ready")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(x, y, z,
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:strike_storm_ready")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
		}
	}
}
