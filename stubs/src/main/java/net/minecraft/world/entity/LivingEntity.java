// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;

public abstract class LivingEntity extends Entity {
	private final AttributeMap attributes;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final ItemStack[] equipment = new ItemStack[6];
	private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
	private final Brain<?> brain = new Brain<>();
	private float health, absorption, lastHurt;
	public float f_20883_, f_20885_;
	public int f_20916_, f_20917_, f_20919_;
	protected boolean dead;
	private LivingEntity lastHurtByMob;
	protected Player lastHurtByPlayer;
	protected int lastHurtByPlayerTime;
	private DamageSource lastDamageSource;
	private long lastDamageStamp;
	private ItemStack useItem = ItemStack.f_41583_;
	private int useItemRemaining, arrowCount;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;
	public boolean swinging;
	public InteractionHand swingingArm;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
		Arrays.fill(equipment, ItemStack.f_41583_);
		this.health = m_21233_();
	}

	// --- attributes and health ---

	public static AttributeSupplier.Builder m_21183_() {
		return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_)
				.m_22266_(Attributes.f_22285_);
	}

	public AttributeInstance m_21051_(Attribute attribute) {
		return attributes.m_22146_(attribute);
	}

	public double m_21133_(Attribute attribute) {
		return attributes.m_22181_(attribute);
	}

	protected double valueOr0(Attribute attribute) {
		AttributeInstance instance = m_21051_(attribute);
		return instance == null ? 0 : instance.m_22135_();
	}

	public int m_21230_() {
		return (int) Math.floor(valueOr0(Attributes.f_22284_));
	}

	public float m_21223_() {
		return health;
	}

	public void m_21153_(float value) {
		health = Math.max(0, Math.min(value, m_21233_()));
	}

	public float m_21233_() {
		return (float) m_21133_(Attributes.f_22276_);
	}

	/**
	 * No Forge heal event is posted here, unlike the game, where a listener can change or cancel
	 * the amount before it is added.
	 */
	public void m_5634_(float amount) {
		if (health > 0)
			m_21153_(health + amount);
	}

	public boolean m_21224_() {
		return health <= 0;
	}

	@Override
	public boolean m_6084_() {
		return !m_213877_() && health > 0;
	}

	public float m_6103_() {
		return absorption;
	}

	public void m_7911_(float amount) {
		absorption = Math.max(0, amount);
	}

	public boolean m_5801_() {
		return true;
	}

	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	public Brain<?> m_6274_() {
		return brain;
	}

	public int m_21234_() {
		return arrowCount;
	}

	public void m_21317_(int count) {
		arrowCount = count;
	}

	// --- effects ---

	public Collection<MobEffectInstance> m_21220_() {
		return activeEffects.values();
	}

	public boolean m_21023_(MobEffect effect) {
		return activeEffects.containsKey(effect);
	}

	public MobEffectInstance m_21124_(MobEffect effect) {
		return activeEffects.get(effect);
	}

	public boolean m_7301_(MobEffectInstance instance) {
		MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, instance);
		MinecraftForge.EVENT_BUS.post(event);
		if (event.getResult() != Event.Result.DEFAULT)
			return event.getResult() == Event.Result.ALLOW;
		MobEffect effect = instance.m_19544_();
		return m_6336_() != MobType.f_21641_ || effect != MobEffects.f_19605_ && effect != MobEffects.f_19614_;
	}

	public boolean m_7292_(MobEffectInstance instance) {
		return m_147207_(instance, null);
	}

	public boolean m_147207_(MobEffectInstance instance, Entity source) {
		if (!m_7301_(instance))
			return false;
		MobEffect effect = instance.m_19544_();
		MobEffectInstance old = activeEffects.get(effect);
		MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, instance, source));
		// A weaker or equally long instance is simply dropped in this stub, while the game merges
		// through MobEffectInstance.update and keeps a weaker but longer effect hidden, to come
		// back when the stronger one runs out.
		if (old != null) {
			// the stronger or, at the same amplifier, the longer instance stays
			if (instance.m_19564_() < old.m_19564_() || instance.m_19564_() == old.m_19564_() && instance.m_19557_() <= old.m_19557_())
				return false;
			effect.m_6386_(this, attributes, old.m_19564_());
		}
		activeEffects.put(effect, instance);
		effect.m_6385_(this, attributes, instance.m_19564_());
		return true;
	}

	public boolean m_21195_(MobEffect effect) {
		if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect)))
			return false;
		MobEffectInstance removed = activeEffects.remove(effect);
		if (removed == null)
			return false;
		effect.m_6386_(this, attributes, removed.m_19564_());
		return true;
	}

	public boolean m_21219_() {
		boolean any = false;
		for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
			if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, instance)))
				continue;
			activeEffects.remove(instance.m_19544_());
			instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
			any = true;
		}
		return any;
	}

	private void tickEffects() {
		for (MobEffectInstance instance : new ArrayList<>(activeEffects.values()))
			if (!instance.m_19552_(this, () -> {}) && activeEffects.get(instance.m_19544_()) == instance && !m_9236_().m_5776_()
					&& !MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance))) {
				activeEffects.remove(instance.m_19544_());
				instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
			}
	}

	// --- equipment ---

	public ItemStack m_6844_(EquipmentSlot slot) {
		return equipment[slot.ordinal()];
	}

	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		equipment[slot.ordinal()] = stack;
		updateEquipmentModifiers();
	}

	public Iterable<ItemStack> m_6168_() {
		return List.of(m_6844_(EquipmentSlot.FEET), m_6844_(EquipmentSlot.LEGS), m_6844_(EquipmentSlot.CHEST), m_6844_(EquipmentSlot.HEAD));
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void m_21008_(InteractionHand hand, ItemStack stack) {
		m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public ItemStack m_21205_() {
		return m_6844_(EquipmentSlot.MAINHAND);
	}

	public ItemStack m_21206_() {
		return m_6844_(EquipmentSlot.OFFHAND);
	}

	/** The attribute modifiers of the items worn or held follow the equipment (the game does this each tick). */
	protected void updateEquipmentModifiers() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack now = m_6844_(slot), last = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
			if (now == last)
				continue;
			if (!last.m_41619_())
				attributes.m_22161_(last.m_41638_(slot));
			if (!now.m_41619_())
				attributes.m_22178_(now.m_41638_(slot));
			lastEquipment.put(slot, now);
		}
	}

	public void m_21190_(InteractionHand hand) {
	}

	public void m_6674_(InteractionHand hand) {
		swinging = true;
		swingingArm = hand;
	}

	public ItemStack m_6298_(ItemStack weapon) {
		return ItemStack.f_41583_;
	}

	// --- using items ---

	public void m_6672_(InteractionHand hand) {
		ItemStack stack = m_21120_(hand);
		if (stack.m_41619_() || m_6117_())
			return;
		LivingEntityUseItemEvent.Start event = new LivingEntityUseItemEvent.Start(this, stack, stack.m_41779_());
		int duration = MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getDuration();
		if (duration <= 0)
			return;
		useItem = stack;
		useItemRemaining = duration;
		usedHand = hand;
	}

	public boolean m_6117_() {
		return !useItem.m_41619_();
	}

	public ItemStack m_21211_() {
		return useItem;
	}

	public int m_21212_() {
		return useItemRemaining;
	}

	public InteractionHand m_7655_() {
		return usedHand;
	}

	public int m_21252_() {
		return m_6117_() ? useItem.m_41779_() - useItemRemaining : 0;
	}

	public void m_5810_() {
		useItem = ItemStack.f_41583_;
		useItemRemaining = 0;
	}

	public void m_21253_() {
		if (!useItem.m_41619_() && !MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, useItem, useItemRemaining)))
			useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
		m_5810_();
	}

	protected void m_8095_() {
		if (!m_6117_())
			return;
		ItemStack copy = useItem.m_41777_();
		ItemStack result = useItem.m_41720_().m_5922_(useItem, m_9236_(), this);
		LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(this, copy, useItemRemaining, result);
		MinecraftForge.EVENT_BUS.post(event);
		result = event.getResultStack();
		if (result != useItem)
			m_21008_(usedHand, result);
		m_5810_();
	}

	/** One tick of the item in use: Tick event, the item's onUseTick, finishing at 0. */
	protected void tickUsingItem() {
		if (!m_6117_())
			return;
		ItemStack inHand = m_21120_(usedHand);
		if (inHand.m_41720_() != useItem.m_41720_()) {
			m_5810_();
			return;
		}
		useItem = inHand;
		LivingEntityUseItemEvent.Tick event = new LivingEntityUseItemEvent.Tick(this, useItem, useItemRemaining);
		useItemRemaining = MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getDuration();
		if (useItemRemaining > 0)
			useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
		if (--useItemRemaining == 0 && !m_9236_().m_5776_())
			m_8095_();
	}

	// --- combat ---

	public LivingEntity m_21188_() {
		return lastHurtByMob;
	}

	public void m_6703_(LivingEntity mob) {
		lastHurtByMob = mob;
	}

	public void m_21335_(Entity mob) {
	}

	public DamageSource m_21225_() {
		if (m_9236_().m_46467_() - lastDamageStamp > 40L)
			lastDamageSource = null;
		return lastDamageSource;
	}

	public boolean m_142066_() {
		return !m_20147_() && !m_5833_() && m_6084_();
	}

	public boolean m_6779_(LivingEntity target) {
		return target.m_142066_();
	}

	/**
	 * Only the level and a 128-block range are checked here, while the game also traces a ray
	 * between the eyes and fails when blocks are in the way.
	 */
	public boolean m_142582_(Entity other) {
		return other.m_9236_() == m_9236_() && m_20280_(other) < 128 * 128;
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
			return false;
		if (m_6673_(source) || m_9236_().m_5776_() || m_21224_())
			return false;
		boolean fresh = true;
		if (f_19802_ > 10) {
			if (amount <= lastHurt)
				return false;
			m_6475_(source, amount - lastHurt);
			lastHurt = amount;
			fresh = false;
		} else {
			lastHurt = amount;
			f_19802_ = 20;
			m_6475_(source, amount);
			f_20917_ = 10;
			f_20916_ = 10;
		}
		Entity attacker = source.m_7639_();
		if (attacker instanceof LivingEntity living)
			m_6703_(living);
		if (attacker instanceof Player player) {
			lastHurtByPlayerTime = 100;
			lastHurtByPlayer = player;
		}
		if (fresh) {
			f_19864_ = true;
			if (attacker != null) {
				double dx = attacker.m_20185_() - m_20185_(), dz = attacker.m_20189_() - m_20189_();
				// The game breaks this tie with a small random direction instead of the attacker's
				// facing.
				if (Math.hypot(dx, dz) < 0.001D) {
					// Both on one spot (no direction between them): the push goes the way the attacker faces.
					double yaw = Math.toRadians(attacker.m_146908_());
					dx = Math.sin(yaw);
					dz = -Math.cos(yaw);
				}
				m_147240_(0.4D, dx, dz);
			}
		}
		if (m_21224_())
			m_6667_(source);
		lastDamageSource = source;
		lastDamageStamp = m_9236_().m_46467_();
		return true;
	}

	protected void m_6475_(DamageSource source, float amount) {
		if (m_6673_(source))
			return;
		LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
		amount = MinecraftForge.EVENT_BUS.post(hurt) ? 0 : hurt.getAmount();
		if (amount <= 0)
			return;
		amount = m_21161_(source, amount);
		amount = m_6515_(source, amount);
		float left = Math.max(amount - absorption, 0.0F);
		m_7911_(absorption - (amount - left));
		LivingDamageEvent damage = new LivingDamageEvent(this, source, left);
		left = MinecraftForge.EVENT_BUS.post(damage) ? 0 : damage.getAmount();
		if (left != 0.0F) {
			m_21153_(health - left);
			m_7911_(absorption - left);
		}
	}

	/**
	 * Unlike the game, worn armor loses no durability from the hit before the reduction is worked
	 * out.
	 */
	protected float m_21161_(DamageSource source, float amount) {
		if (source.m_269533_(DamageTypeTags.f_268490_))
			return amount;
		return CombatRules.m_19272_(amount, m_21230_(), (float) valueOr0(Attributes.f_22285_));
	}

	/**
	 * Only Resistance is applied here, while the game also skips this step for sources that bypass
	 * effects and subtracts protection enchantments.
	 */
	protected float m_6515_(DamageSource source, float amount) {
		MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
		if (resistance != null)
			amount = Math.max(amount * (25 - (resistance.m_19564_() + 1) * 5) / 25.0F, 0.0F);
		return amount;
	}

	/**
	 * The game also credits the kill to the killer and broadcasts the death to clients, which this
	 * stub does not do.
	 */
	public void m_6667_(DamageSource source) {
		if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
			return;
		if (m_213877_() || dead)
			return;
		dead = true;
		if (!m_9236_().m_5776_())
			dropAllDeathLoot(source);
		m_20124_(Pose.DYING);
	}

	/**
	 * Looting is always 0 here and no loot table is rolled, unlike the game, which also checks the
	 * mob-loot game rule before dropping.
	 */
	protected void dropAllDeathLoot(DamageSource source) {
		boolean recentlyHit = lastHurtByPlayerTime > 0;
		captureDrops(new ArrayList<>());
		m_7472_(source, 0, recentlyHit);
		m_5907_();
		if (m_9236_() instanceof ServerLevel level && (alwaysDropsExperience() || recentlyHit)) {
			LivingExperienceDropEvent event = new LivingExperienceDropEvent(this, lastHurtByPlayer, m_213860_());
			int reward = MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getDroppedExperience();
			ExperienceOrb.m_147082_(level, m_20182_(), reward);
		}
		Collection<ItemEntity> drops = captureDrops(null);
		if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, recentlyHit)))
			drops.forEach(m_9236_()::m_7967_);
	}

	protected boolean alwaysDropsExperience() {
		return false;
	}

	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
	}

	protected void m_5907_() {
	}

	public int m_213860_() {
		return 0;
	}

	public void m_147240_(double strength, double x, double z) {
		LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, x, z);
		if (MinecraftForge.EVENT_BUS.post(event))
			return;
		strength = event.getStrength() * (1.0D - valueOr0(Attributes.f_22278_));
		if (strength <= 0.0D)
			return;
		f_19812_ = true;
		Vec3 motion = m_20184_();
		Vec3 push = new Vec3(event.getRatioX(), 0.0D, event.getRatioZ()).m_82541_().m_82490_(strength);
		m_20334_(motion.f_82479_ / 2.0D - push.f_82479_, m_20096_() ? Math.min(0.4D, motion.f_82480_ / 2.0D + strength) : motion.f_82480_,
				motion.f_82481_ / 2.0D - push.f_82481_);
	}

	/**
	 * The broadcast flag is not used, and only collision is checked at the new spot, while the
	 * game also refuses a spot with liquid and shows teleport particles when asked.
	 */
	public boolean m_20984_(double x, double y, double z, boolean broadcast) {
		double ox = m_20185_(), oy = m_20186_(), oz = m_20189_();
		Level level = m_9236_();
		BlockPos pos = BlockPos.m_274561_(x, y, z);
		while (pos.m_123342_() > level.m_141937_()) {
			BlockPos below = pos.m_7495_();
			if (level.m_8055_(below).m_280555_()) {
				m_6021_(x, pos.m_123342_(), z);
				if (level.m_45756_(this, m_20191_()))
					return true;
				break;
			}
			pos = below;
		}
		m_6021_(ox, oy, oz);
		return false;
	}

	// --- ticking ---

	@Override
	public void m_8119_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)))
			return;
		super.m_8119_();
		if (f_20916_ > 0)
			f_20916_--;
		if (f_19802_ > 0)
			f_19802_--;
		if (lastHurtByPlayerTime > 0)
			lastHurtByPlayerTime--;
		if (m_146888_() > 0)
			m_146917_(Math.max(0, m_146888_() - 2));
		if (m_21224_() && ++f_20919_ >= 20 && !m_213877_())
			m_142687_(RemovalReason.KILLED);
		tickEffects();
		updateEquipmentModifiers();
		tickUsingItem();
		if (!m_213877_())
			m_8107_();
	}

	/**
	 * This stub applies no gravity or travel: motion is only damped and snapped to zero below
	 * 0.003 on each axis, and onGround comes from whether the block just under the feet is air.
	 */
	public void m_8107_() {
		Vec3 motion = m_20184_();
		m_20334_(Math.abs(motion.f_82479_) < 0.003D ? 0 : motion.f_82479_ * 0.91D, Math.abs(motion.f_82480_) < 0.003D ? 0 : motion.f_82480_ * 0.98D,
				Math.abs(motion.f_82481_) < 0.003D ? 0 : motion.f_82481_ * 0.91D);
		m_6853_(!m_9236_().m_8055_(BlockPos.m_274561_(m_20185_(), m_20186_() - 0.01D, m_20189_())).m_60795_());
		if (!m_9236_().m_5776_() && !m_21224_())
			m_6140_();
	}

	protected void m_6140_() {
	}
}
