/*
 * Runs the halberd skill when the main-hand item is the calamity queller halberd and, for a
 * player, that item is not on cooldown. After a ConstellationGate check, it pushes the entity
 * backward against its facing, plays a sound and spawns one particle. It then schedules
 * PostEffectProcedure 12 ticks later through LifeBeyondMod.queueServerWork, wears the held item by
 * 5 and, for players, starts a 1200-tick cooldown. The public overload forwards to the private one
 * with a null event.
 */
package net.mcreator.test.procedures;

import javax.annotation.Nullable;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.constellation.ConstellationGate;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 灵魂召唤程序
 * 手持灾厄平息者长戟且不在冷却时：向视线反方向后跃，播放冰霜音效与粒子，
 * 12tick后触发后续效果，消耗耐久并进入冷却
 */
@Mod.EventBusSubscriber
public class SpiritSummonningProcedure {

	/**
	 * 执行灵魂召唤逻辑
	 * @param world 世界
	 * @param x X坐标
	 * @param y Y坐标
	 * @param z Z坐标
	 * @param entity 玩家实体
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * 执行灵魂召唤逻辑（带事件参数）
	 * @param event 触发事件，可为空
	 * @param world 世界
	 * @param x X坐标
	 * @param y Y坐标
	 * @param z Z坐标
	 * @param entity 玩家实体
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity stops here, before any item or cooldown lookup.
		if (entity == null)
			return;
		double castZ = 0;
		
		// 检查玩家是否手持灾厄平息者长戟且不在冷却中
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_().m_41720_() : ItemStack.f_41583_.m_41720_()) == LifeBeyondModItems.CALIMITY_QUELLER_HALBERD.get() && !((entity instanceof Player _plr ? _plr.m_36335_().m_41519_(LifeBeyondModItems.CALIMITY_QUELLER_HALBERD.get()) : false))) {

			// 星座限制检查：不满足条件时提示并中止
			if (entity instanceof LivingEntity ctLiving) {
				// The gate receives the same main-hand stack that the first check matched. On
				// refusal only players are notified, and no push, sound, wear or cooldown follows.
				ItemStack weaponStack = ctLiving.m_21205_();
				if (!ConstellationGate.canUse(ctLiving, weaponStack)) {
					if (entity instanceof Player notifyPlayer) {
						ConstellationGate.notifyUnable(notifyPlayer);
					}
					return;
				}
			}

			// 向视线水平反方向后跃
			entity.m_20256_(new Vec3(entity.m_20154_().f_82479_ * -1, 0.5, entity.m_20154_().f_82481_ * -1));
			
			// 播放冰霜技能音效
			if (!world.m_5776_() && world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:frostbite_skill")), SoundSource.PLAYERS, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:frostbite_skill")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			
			// 服务端：生成冰霜护符粒子
			if (world instanceof ServerLevel _level)
				_level.m_8767_(LifeBeyondModParticleTypes.FROST_AMULET.get(), entity.m_20185_() * 1, y + 2, entity.m_20189_() * 1, 1, 0, 0, 0, 0);
			
			// 记录施放时的坐标
			castZ = entity.m_20189_();
			double castX = entity.m_20185_();
			// 12tick后调用PostEffectProcedure
			LifeBeyondMod.queueServerWork(12, () -> {
				// The lambda captures the original x, y, z and entity. PostEffectProcedure
				// therefore receives the cast position even if the entity has moved during the 12
				// ticks.
				PostEffectProcedure.execute(world, x, y, z, entity);
			});
			
			// 主手物品消耗5点耐久，耐久耗尽时损坏
			ItemStack _ist = entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_;
			// The wear of 5 applies to the main-hand stack, which the opening check confirmed is
			// the halberd.
			if (_ist.m_220157_(5, RandomSource.m_216327_(), null)) {
				_ist.m_41774_(1);
				_ist.m_41721_(0);
			}
			if (entity instanceof Player _plr) {
				// At 20 ticks per second, 1200 ticks is one minute. During that time the cooldown
				// test at the top blocks another cast by this player.
				_plr.m_36335_().m_41524_(LifeBeyondModItems.CALIMITY_QUELLER_HALBERD.get(), 1200);
			}
		}
	}
}
