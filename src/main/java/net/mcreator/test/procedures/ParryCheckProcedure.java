/*
 * Handles each LivingAttackEvent. When the attacked entity has Parry or Post_Parry set and the
 * attacker is a Mob or a minecraft:player entity, it cancels the attack and runs a counter
 * response on the server side. A parry slows the defender for 15 ticks, shows particles, plays a
 * sound and sets a 20 cooldown. Five ticks later it moves the defender to the attacker's recorded
 * x and z and damages living entities near there, other than the defender. A post parry slows for
 * 25 ticks, pushes the defender backward and sets a 40 cooldown. The two fixed UUIDs are the
 * shared state: both branches and their delayed tasks replace and remove modifiers through them.
 */
package net.mcreator.test.procedures;

import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.network.LifeBeyondModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ParryCheckProcedure {

	// Consistent UUIDs for attribute modifiers - prevents stacking and allows proper removal
	private static final UUID PARRY_SPEED_MODIFIER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");
	/**
	 * This UUID is used only inside the delayed counter-attack, which adds and removes its
	 * modifier within one run of that task.
	 */
	private static final UUID PARRY_KNOCKBACK_MODIFIER_UUID = UUID.fromString("b2c3d4e5-f6a7-8901-bcde-f12345678901");

	/**
	 * Passes the attacked entity, its coordinates and the entity from the source's m_7639_ call;
	 * when that call gives null, the inner execute returns at once.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(),
					event.getSource().m_7639_());
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		execute(null, world, x, y, z, entity, sourceentity);
	}

	/**
	 * Parry is tested before Post_Parry, so when both flags are set only the parry branch runs. An
	 * entity without the capability is read through a new PlayerVariables object. Both branches
	 * accept the same attackers: any Mob instance, or an entity whose type registry key is exactly
	 * minecraft:player.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;

		//success parry
		if (entity.getCapability(LifeBeyondModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LifeBeyondModVariables.PlayerVariables()).Parry
				&& ((sourceentity instanceof Mob) || ForgeRegistries.ENTITY_TYPES.getKey(sourceentity.m_6095_()).toString().equals("minecraft:player"))) {
			// The attack is canceled only if the event allows it. The check after it makes every
			// effect below depend on the event being canceled.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			}
			if (event.isCanceled()) {
				// The whole response, including the scheduling of both delayed tasks, runs only
				// when m_5776_ is false for the world.
				if (!world.m_5776_()) {
					// Apply slowness using persistent attribute modifier (removing old one first to prevent stacking)
					if (entity instanceof LivingEntity _livEnt1 && !_livEnt1.m_9236_().m_5776_()) {
						AttributeInstance speedAttr = _livEnt1.m_21051_(Attributes.f_22279_);
						if (speedAttr != null) {
							// Remove any existing parry slowness modifier first
							speedAttr.m_22120_(PARRY_SPEED_MODIFIER_UUID);
							// MULTIPLY_TOTAL with -0.6 scales the final value by 0.4, so 0.1
							// becomes 0.04.
							AttributeModifier slowMod = new AttributeModifier(PARRY_SPEED_MODIFIER_UUID, "parry_slowness", -0.6, AttributeModifier.Operation.MULTIPLY_TOTAL);
							speedAttr.m_22118_(slowMod);
							// Schedule removal of slowness after 0.75 seconds (15 ticks)
							var targetEntity = _livEnt1;
							// Removal is keyed by UUID and happens only while this modifier is the
							// one in place, so a later parry or post parry keeps its own.
							LifeBeyondMod.queueServerWork(15, () -> {
								if (!targetEntity.m_213877_()) {
									AttributeInstance attr = targetEntity.m_21051_(Attributes.f_22279_);
									// The == test compares object identity, so it only matches the
									// exact modifier built for this parry.
									if (attr != null && attr.m_22111_(PARRY_SPEED_MODIFIER_UUID) == slowMod) {
										attr.m_22120_(PARRY_SPEED_MODIFIER_UUID);
									}
								}
							});
						}
					}
					// Three bursts one block above y: 20 and 15 particles with a 0.3 spread, then
					// 30 with no spread at speed 0.5.
					if (world instanceof ServerLevel _level) {
						_level.m_8767_(ParticleTypes.f_175830_, (x), (y + 1), (z), 20, 0.3, 0.3, 0.3, 0.1);
						_level.m_8767_(ParticleTypes.f_123815_, (x), (y + 1), (z), 15, 0.3, 0.3, 0.3, 0.15);
						_level.m_8767_(ParticleTypes.f_123810_, (x), (y + 1), (z), 30, 0, 0, 0, 0.5);
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:perfect_parry")), SoundSource.NEUTRAL, 1,
									1);
						} else {
							_level.m_7785_((x), (y), (z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:perfect_parry")), SoundSource.NEUTRAL, 1,
									1, false);
						}
					}
					{
						// Uses the stack from m_21205_, or f_41583_ for a non-living entity. When
						// m_220157_ with 5 returns true, the count drops by one and m_41721_ is
						// called with 0. The post parry block below does the same with 3.
						final ItemStack _stkprov = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
						if (_stkprov.m_220157_(5, RandomSource.m_216327_(), null)) {
							_stkprov.m_41774_(1);
							_stkprov.m_41721_(0);
						}
					}
					// Only players get the cooldown: m_41524_ receives the held stack's item and
					// 20.
					if (entity instanceof Player _player)
						_player.m_36335_().m_41524_((entity instanceof LivingEntity _hItem ? _hItem.m_21205_() : ItemStack.f_41583_).m_41720_(), 20);
					
					// Schedule counter-attack after small delay
					final Entity defender = entity;
					final Entity attacker = sourceentity;
					final LevelAccessor levelRef = world;
					// The attacker's coordinates are read now, not inside the task. Five ticks
					// later the defender therefore lands where the attacker stood at the parry,
					// even if the attacker has moved since.
					final double attackerX = attacker.m_20185_(), attackerY = attacker.m_20186_(), attackerZ = attacker.m_20189_();
					// Runs 5 ticks later and does nothing if m_213877_ is true for either entity
					// by then.
					LifeBeyondMod.queueServerWork(5, () -> {
						if (!defender.m_213877_() && !attacker.m_213877_()) {
							// Teleport defender to attacker's location
							defender.m_6021_(attackerX, defender.m_20186_(), attackerZ);
							// Play swing sound at the attacker's location
							if (levelRef instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(attackerX, attackerY, attackerZ),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:blade_swing3")), SoundSource.PLAYERS, 1, 1);
								} else {
									_level.m_7785_(attackerX, attackerY, attackerZ,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:blade_swing3")), SoundSource.PLAYERS, 1, 1, false);
								}
							}
							// Add extra knockback using persistent attribute modifier (removing old one first)
							AttributeInstance kbAttr = (defender instanceof LivingEntity _defLiv) ? _defLiv.m_21051_(Attributes.f_22282_) : null;
							// The modifier lives only inside this task. It is added at +1.0 before
							// the area damage and removed right after it, so only these hits see
							// the raised value.
							if (kbAttr != null) {
								kbAttr.m_22120_(PARRY_KNOCKBACK_MODIFIER_UUID);
								AttributeModifier kbMod = new AttributeModifier(PARRY_KNOCKBACK_MODIFIER_UUID, "parry_counter_knockback", 1.0, AttributeModifier.Operation.ADDITION);
								kbAttr.m_22118_(kbMod);
							}
							// Damage all entities within 3 blocks of attacker
							if (levelRef instanceof Level _level) {
								DamageSource aoeSource = new DamageSource(levelRef.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_));
								// The box spans 3 each way around the recorded attacker position.
								// The filter also drops the defender and keeps only entities whose
								// m_20270_ to the attacker, taken from its state at run time, is
								// at most 3. Each entity that remains takes 10.0 damage.
								_level.m_6443_(LivingEntity.class, new AABB(attackerX - 3, attackerY - 3, attackerZ - 3, attackerX + 3, attackerY + 3, attackerZ + 3),
										e -> e != defender && !e.m_213877_() && e.m_20270_(attacker) <= 3)
										.forEach(target -> target.m_6469_(aoeSource, 10.0f));
							}
							// Remove knockback modifier again once the counter-attack damage is dealt
							if (kbAttr != null) {
								kbAttr.m_22120_(PARRY_KNOCKBACK_MODIFIER_UUID);
							}
						}
					});
				}
			}
			//post parry
		} else if (entity.getCapability(LifeBeyondModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LifeBeyondModVariables.PlayerVariables()).Post_Parry
				&& ((sourceentity instanceof Mob) || (ForgeRegistries.ENTITY_TYPES.getKey(sourceentity.m_6095_()).toString()).equals("minecraft:player"))) {
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			}
			if (event.isCanceled()) {
				if (!world.m_5776_()) {
					// Apply slowness using persistent attribute modifier (longer duration: 1.25 seconds = 25 ticks)
					if (entity instanceof LivingEntity _livEnt1 && !_livEnt1.m_9236_().m_5776_()) {
						AttributeInstance speedAttr = _livEnt1.m_21051_(Attributes.f_22279_);
						if (speedAttr != null) {
							// Remove any existing parry slowness modifier first
							speedAttr.m_22120_(PARRY_SPEED_MODIFIER_UUID);
							// Reusing PARRY_SPEED_MODIFIER_UUID means a post parry replaces a
							// parry slowdown that is still active instead of adding a second one.
							// The factor stays 0.4, held for 25 ticks.
							AttributeModifier slowMod = new AttributeModifier(PARRY_SPEED_MODIFIER_UUID, "post_parry_slowness", -0.6, AttributeModifier.Operation.MULTIPLY_TOTAL);
							speedAttr.m_22118_(slowMod);
							// Schedule removal of slowness after 1.25 seconds (25 ticks)
							var targetEntity = _livEnt1;
							// Uses the same identity test as the parry cleanup, so a parry landing
							// within these 25 ticks keeps its own modifier.
							LifeBeyondMod.queueServerWork(25, () -> {
								if (!targetEntity.m_213877_()) {
									AttributeInstance attr = targetEntity.m_21051_(Attributes.f_22279_);
									if (attr != null && attr.m_22111_(PARRY_SPEED_MODIFIER_UUID) == slowMod) {
										attr.m_22120_(PARRY_SPEED_MODIFIER_UUID);
									}
								}
							});
						}
					}
					// Push the defender back, opposite to its look direction
					Vec3 lookAngle = entity.m_20154_();
					// The push negates the horizontal part of the look vector: a look of (0.6,
					// -0.2, 0.8) gives motion (-0.6, current y, -0.8).
					double pushX = -1 * lookAngle.f_82479_;
					double pushZ = -1 * lookAngle.f_82481_;
					double currentY = entity.m_20184_().f_82480_; // preserve vertical motion
					entity.m_20334_(pushX, currentY, pushZ);
					entity.f_19864_ = true;
					// Add flash particles
					if (world instanceof ServerLevel _level) {
						// Fifteen particles at y itself rather than one block above, with no
						// spread.
						_level.m_8767_(ParticleTypes.f_123810_, (x), (y), (z), 15, 0, 0, 0, 0.5F);
					}
					// Damage weapon by 3
					{
						final ItemStack _stkprov = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
						if (_stkprov.m_220157_(3, RandomSource.m_216327_(), null)) {
							_stkprov.m_41774_(1);
							_stkprov.m_41721_(0);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:parry")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_((x), (y), (z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:parry")), SoundSource.NEUTRAL, 1, 1,
									false);
						}
					}
					// The cooldown here is 40, twice the parry's 20.
					if (entity instanceof Player _player)
						_player.m_36335_().m_41524_((entity instanceof LivingEntity _hItem ? _hItem.m_21205_() : ItemStack.f_41583_).m_41720_(), 40);
				}
			}
		}
	}
}
