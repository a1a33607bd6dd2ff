/*
 * On each LivingHurtEvent, applies status effects to an entity whose type registry key is
 * minecraft:player, based on two values read at that moment. If m_21223_ is at most 6, it gives
 * f_216964_ for 100 ticks and f_19597_ with amplifier 1 for 200 ticks. If m_38702_ is at most 6,
 * it gives f_19613_; at most 4, it also gives f_19612_, each for 300 ticks.
 */
package net.mcreator.test.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class PlayerCondition01Procedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity());
		}
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// For any other entity type the ternary yields false, so the -1 and 0 fallbacks are never
		// compared.
		if ((ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString()).equals("minecraft:player") ? (entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) <= 6 : false) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 1));
		}
		if ((ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString()).equals("minecraft:player")
				? (entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) <= 6
				: false) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 300, 0));
		}
		// This check is independent of the one above. A value of 4 meets both thresholds and
		// applies both effects, while 5 or 6 applies only f_19613_.
		if ((ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString()).equals("minecraft:player")
				? (entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) <= 4
				: false) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 300, 0));
		}
	}
}
