/*
 * Performs one craft in the player's open menu, whose slots come from a map keyed 0 to 4:
 * material, blaze item, output, ender item and hammer. The craft requires the fixed blaze and
 * ender items and one of two hammers. It maps the material to one of four results and refuses when
 * the output slot cannot take that result. Only after every check passes does it take one material
 * and one blaze item, wear the hammer by 10, add one result and broadcast the menu changes.
 */
package net.mcreator.test.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/**
 * 魂魄程序
 * 根据界面槽位中的材料合成魂魄相关物品
 */
public class SoulProcedure {
	/**
	 * 执行魂魄制作逻辑
	 * @param entity 玩家实体
	 */
	public static void execute(Entity entity) {
		// 转换为玩家实例
		if (entity instanceof Player _player) {
			// 检查玩家当前打开的界面是否提供槽位
			if (_player.f_36096_ instanceof Supplier _current) {
				// 获取界面的槽位映射
				Object invobj = _current.get();
				// 如果槽位映射有效
				if (invobj instanceof Map slots) {
					// 定义槽位
					Slot inputSlot = (Slot) slots.get(0);  // 输入槽（材料）
					// A key missing from the map yields null, which the combined null test below
					// turns into a silent no-op.
					Slot blazeSlot = (Slot) slots.get(1);  // 烈焰粉槽
					Slot outputSlot = (Slot) slots.get(2); // 输出槽（魂魄）
					Slot enderSlot = (Slot) slots.get(3);  // 末影珍珠槽
					Slot hammerSlot = (Slot) slots.get(4); // 锤子槽
					
					// 检查槽位是否存在
					if (inputSlot != null && blazeSlot != null && outputSlot != null && enderSlot != null && hammerSlot != null) {
						// 获取槽位内的物品
						ItemStack inputItem = inputSlot.m_7993_();
						ItemStack blazeItem = blazeSlot.m_7993_();
						ItemStack enderItem = enderSlot.m_7993_();
						ItemStack hammerItem = hammerSlot.m_7993_();
						
						// 检查是否有必需物品：烈焰粉、末影珍珠、锤子
						if (blazeItem.m_41720_() == Items.f_42593_ && 
							enderItem.m_41720_() == Items.f_42545_ &&
							(hammerItem.m_41720_() == LifeBeyondModItems.IRON_HAMMER.get() || 
							 hammerItem.m_41720_() == LifeBeyondModItems.HAMMEROF_DAWN_TOOL.get())) {
							
							// 根据输入材料确定结果
							ItemStack result;
							// Any material not matched below reaches the final else and returns
							// before any slot is touched.
							Item inputType = inputItem.m_41720_();
							
							// 灵魂土或灵魂沙 → 魂魄碎片
							if (inputType == Blocks.f_50136_.m_5456_() || inputType == Blocks.f_50135_.m_5456_()) {
								result = new ItemStack(LifeBeyondModItems.SOULSHARD.get());
							}
							// 虚无精华 → 虚无生命体
							else if (inputType == LifeBeyondModItems.VOID_ESSENCE.get()) {
								result = new ItemStack(LifeBeyondModItems.VOID_LIFE_FORM.get());
							}
							// 绝望精华 → 绝望生命体
							else if (inputType == LifeBeyondModItems.AGONY_ESSENCE.get()) {
								result = new ItemStack(LifeBeyondModItems.AGONY_LIFE_FORM.get());
							}
							// 生命精华 → 自然生命体
							else if (inputType == LifeBeyondModItems.LIFE_ESSENCE.get()) {
								result = new ItemStack(LifeBeyondModItems.NATURAL_LIFE_FORM.get());
							}
							else {
								// 无效材料，取消制作
								return;
							}
							
							// 检查输出槽是否可以添加物品
							ItemStack outputItem = outputSlot.m_7993_();
							// For example, if the output holds a void life form and the input is
							// soul sand, the result is a soul shard. The item comparison then
							// fails and the method returns with nothing consumed. A full stack of
							// the same item returns the same way.
							if (!outputItem.m_41619_()) {
								// 如果输出槽已有物品，检查是否可以堆叠
								if (outputItem.m_41720_() != result.m_41720_() || 
									outputItem.m_41613_() >= outputItem.m_41741_()) {
									return;
								}
							}
							
							// 消耗材料（减1）
							inputSlot.m_6201_(1);
							blazeSlot.m_6201_(1);
							
							// 锤子消耗10点耐久，耐久耗尽时损坏
							if (hammerItem.m_220157_(10, RandomSource.m_216327_(), null)) {
								hammerItem.m_41774_(1);
								hammerItem.m_41721_(0);
							}
							// The hammer stack is written back to its slot whether or not the wear
							// step broke it.
							hammerSlot.m_5852_(hammerItem);
							
							// 添加到输出槽
							if (outputItem.m_41619_()) {
								result.m_41764_(1);
								outputSlot.m_5852_(result);
							} else {
								outputItem.m_41769_(1);
								outputSlot.m_5852_(outputItem);
							}
							
							// 广播槽位变化
							_player.f_36096_.m_38946_();
						}
					}
				}
			}
		}
	}
}
