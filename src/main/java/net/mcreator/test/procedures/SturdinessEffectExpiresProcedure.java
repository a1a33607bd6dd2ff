/*
 * When the sturdiness effect ends, removes the armor toughness and knockback resistance modifiers
 * from a living entity, each identified by a fixed UUID.
 */
package net.mcreator.test.procedures;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * 坚固效果过期程序
 * 当坚固药水效果过期时调用
 * 移除坚固效果添加的属性修饰符
 */
public class SturdinessEffectExpiresProcedure {
	/**
	 * 执行坚固效果过期逻辑
	 * 移除盔甲韧性和击退抗性修饰符
	 * @param entity 拥有坚固效果的实体
	 */
	public static void execute(Entity entity) {
		// Removal works by UUID, so these strings must match the ones used when the modifiers were
		// added, or nothing is removed.
		if (entity == null)
			return;
		
		// 移除盔甲韧性属性修饰符
		// UUID: 08e52eee-487b-42e0-868e-7ac55c83bd06
		((LivingEntity) entity).m_21051_(Attributes.f_22285_)
				.m_22127_(UUID.fromString("08e52eee-487b-42e0-868e-7ac55c83bd06"));
		
		// 移除击退抗性属性修饰符
		// UUID: b65e9638-3c01-40c2-bf31-637a21899aae
		((LivingEntity) entity).m_21051_(Attributes.f_22278_)
				.m_22127_(UUID.fromString("b65e9638-3c01-40c2-bf31-637a21899aae"));
	}
}
