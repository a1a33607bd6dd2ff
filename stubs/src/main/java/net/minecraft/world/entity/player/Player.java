// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public abstract class Player extends LivingEntity {
	public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	protected FoodData foodData = new FoodData();
	private final ItemCooldowns cooldowns = m_7488_();
	public final InventoryMenu f_36095_;
	public AbstractContainerMenu f_36096_;
	public int f_36078_, f_36079_;
	public float f_36080_;
	private int attackStrengthTicker;
	private boolean spectator;
	/** Host side: what the player was shown (chat and system messages, and action-bar messages). */
	public final List<Component> messages = new ArrayList<>(), overlayMessages = new ArrayList<>();
	public final Map<Stat<?>, Integer> stats = new HashMap<>();

	public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
		super(EntityType.f_20532_, level);
		this.gameProfile = profile;
		this.uuid = profile.getId();
		this.f_36095_ = new InventoryMenu(inventory, !level.m_5776_(), this);
		this.f_36096_ = f_36095_;
		m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, 0.0F);
	}

	public static AttributeSupplier.Builder m_36340_() {
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D).m_22266_(Attributes.f_22283_)
				.m_22266_(Attributes.f_22286_).m_22266_(Attributes.f_22282_);
	}

	@Override
	protected float m_6380_(Pose pose, EntityDimensions dimensions) {
		// The game lowers eye height for swimming, gliding, spin attacks and crouching, while this
		// stub gives 1.62 in every pose.
		return 1.62F;
	}

	public GameProfile m_36316_() {
		return gameProfile;
	}

	@Override
	public Component m_7755_() {
		return Component.m_237113_(gameProfile.getName());
	}

	public Inventory m_150109_() {
		return inventory;
	}

	public Abilities m_150110_() {
		return abilities;
	}

	public FoodData m_36324_() {
		return foodData;
	}

	public ItemCooldowns m_36335_() {
		return cooldowns;
	}

	protected ItemCooldowns m_7488_() {
		return new ItemCooldowns();
	}

	public boolean m_7500_() {
		return abilities.f_35937_;
	}

	@Override
	public boolean m_5833_() {
		return spectator;
	}

	/** Host side: creative or survival abilities, as the game mode sets them. */
	public void setCreative(boolean creative) {
		abilities.f_35937_ = abilities.f_35934_ = creative;
	}

	public void setSpectator(boolean spectator) {
		this.spectator = spectator;
	}

	// --- equipment from the inventory ---

	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.m_36056_();
			case OFFHAND -> inventory.f_35976_.get(0);
			default -> inventory.f_35975_.get(slot.m_20749_());
		};
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
			case OFFHAND -> inventory.f_35976_.set(0, stack);
			default -> inventory.f_35975_.set(slot.m_20749_(), stack);
		}
		updateEquipmentModifiers();
	}

	@Override
	public Iterable<ItemStack> m_6168_() {
		return inventory.f_35975_;
	}

	@Override
	public ItemStack m_6298_(ItemStack weapon) {
		if (!(weapon.m_41720_() instanceof ProjectileWeaponItem item))
			return ItemStack.f_41583_;
		ItemStack held = ProjectileWeaponItem.m_43010_(this, item.m_6442_());
		if (!held.m_41619_())
			return held;
		Predicate<ItemStack> supported = item.m_6437_();
		for (int i = 0; i < inventory.m_6643_(); i++)
			if (supported.test(inventory.m_8020_(i)))
				return inventory.m_8020_(i);
		return abilities.f_35937_ ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
	}

	// --- combat ---

	@Override
	public boolean m_6673_(DamageSource source) {
		// In the game the creative-invulnerability check sits in hurt, and this method instead
		// lets the drowning, fall, fire and freeze game rules cancel that damage; this stub
		// ignores those rules.
		return super.m_6673_(source) || abilities.f_35934_ && !source.m_269533_(DamageTypeTags.f_268738_);
	}

	@Override
	public boolean m_142066_() {
		return !abilities.f_35934_ && super.m_142066_();
	}

	public float m_36333_() {
		return (float) (1.0D / m_21133_(Attributes.f_22283_) * 20.0D);
	}

	public float m_36403_(float partialTicks) {
		return Math.max(0.0F, Math.min(1.0F, (attackStrengthTicker + partialTicks) / m_36333_()));
	}

	public void m_36334_() {
		attackStrengthTicker = 0;
	}

	/** canHarmPlayer: the stand-in has no teams, so any other player may be harmed. */
	public boolean m_7099_(Player other) {
		return true;
	}

	/** Attack as in the game, without sweeps and sprint knockback: damage and enchantment bonus scaled by attack strength, crits. */
	public void m_5706_(Entity target) {
		if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target)) || !target.m_6097_())
			return;
		updateEquipmentModifiers();
		float damage = (float) m_21133_(Attributes.f_22281_);
		float bonus = EnchantmentHelper.m_44833_(m_21205_(), target instanceof LivingEntity living ? living.m_6336_() : MobType.f_21640_);
		float strength = m_36403_(0.5F);
		damage *= 0.2F + strength * strength * 0.8F;
		bonus *= strength;
		m_36334_();
		if (damage <= 0.0F && bonus <= 0.0F)
			return;
		// The game's crit check also rules out blindness, climbing and sprinting, which this stub
		// does not test.
		if (strength > 0.9F && f_19789_ > 0.0F && !m_20096_() && !m_20069_() && !m_20159_() && target instanceof LivingEntity)
			damage *= 1.5F;
		if (target.m_6469_(m_269291_().m_269075_(this), damage + bonus)) {
			float knockback = (float) valueOr0(Attributes.f_22282_);
			if (knockback > 0 && target instanceof LivingEntity living) {
				double yaw = Math.toRadians(m_146908_());
				living.m_147240_(knockback * 0.5F, Math.sin(yaw), -Math.cos(yaw));
			}
			m_21335_(target);
		}
	}

	@Override
	protected boolean alwaysDropsExperience() {
		return true;
	}

	@Override
	public int m_213860_() {
		return keepInventory() || spectator ? 0 : Math.min(f_36078_ * 7, 100);
	}

	private boolean keepInventory() {
		return m_9236_().m_46469_().m_46207_(GameRules.f_46133_);
	}

	@Override
	protected void m_5907_() {
		// The game first destroys items cursed with vanishing and then drops the rest, while this
		// stub drops everything.
		if (!keepInventory())
			inventory.m_36071_();
	}

	// --- items, messages, stats, experience ---

	/** Tosses the stack from the eyes (ItemTossEvent); the item joins the level unless the event is cancelled. */
	public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
		if (stack.m_41619_())
			return null;
		ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
		item.m_32010_(40);
		Vec3 look = m_20154_();
		// The game adds a small random spread to this toss velocity and, when includeThrowerName
		// is true, records the thrower on the item; this stub does neither.
		item.m_20334_(look.f_82479_ * 0.3D, look.f_82480_ * 0.3D + 0.1D, look.f_82481_ * 0.3D);
		ItemTossEvent event = new ItemTossEvent(item, this);
		if (MinecraftForge.EVENT_BUS.post(event))
			return null;
		if (!m_9236_().m_5776_())
			m_9236_().m_7967_(event.getEntity());
		return event.getEntity();
	}

	public void m_5661_(Component message, boolean actionBar) {
		(actionBar ? overlayMessages : messages).add(message);
	}

	public void m_36246_(Stat<?> stat) {
		stats.merge(stat, 1, Integer::sum);
	}

	public void m_6915_() {
		f_36096_ = f_36095_;
	}

	/** Server side: the inventory's stacks tick, then entities within the box inflated by (1, 0.5, 1) are touched. */
	@Override
	public void m_8107_() {
		boolean server = !m_9236_().m_5776_();
		if (server)
			inventory.m_36068_();
		super.m_8107_();
		if (server && m_21223_() > 0.0F && !spectator)
			for (Entity entity : m_9236_().m_45933_(this, m_20191_().m_82377_(1.0D, 0.5D, 1.0D)))
				if (!entity.m_213877_())
					entity.m_6123_(this);
	}

	@Override
	public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.m_8119_();
		cooldowns.m_41518_();
		// In the game the tick also ticks food data on the server and resets attack strength when
		// the main-hand item changes; neither happens here.
		attackStrengthTicker++;
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}
}
