// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity;

import java.util.Arrays;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	public final GoalSelector f_21345_ = new GoalSelector();
	public final GoalSelector f_21346_ = new GoalSelector();
	protected LookControl lookControl;
	protected PathNavigation navigation;
	protected int f_21364_;
	protected final float[] handDropChances = new float[2];
	protected final float[] armorDropChances = new float[4];
	private LivingEntity target;
	private boolean noAi;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		lookControl = new LookControl(this);
		navigation = m_6037_(level);
		Arrays.fill(handDropChances, 0.085F);
		Arrays.fill(armorDropChances, 0.085F);
		if (level != null && !level.m_5776_())
			m_8099_();
	}

	public static AttributeSupplier.Builder m_21552_() {
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
	}

	protected void m_8099_() {
	}

	protected PathNavigation m_6037_(Level level) {
		// The game returns a ground navigation bound to this mob, but this stub returns a bare
		// PathNavigation and ignores the level.
		return new PathNavigation();
	}

	public PathNavigation m_21573_() {
		return navigation;
	}

	public LookControl m_21563_() {
		return lookControl;
	}

	public LivingEntity m_5448_() {
		return target;
	}

	public void m_6710_(LivingEntity target) {
		this.target = target;
	}

	public boolean m_21525_() {
		return noAi;
	}

	public void m_21557_(boolean noAi) {
		this.noAi = noAi;
	}

	public void m_21409_(EquipmentSlot slot, float chance) {
		(slot.m_20743_() == EquipmentSlot.Type.HAND ? handDropChances : armorDropChances)[slot.m_20749_()] = chance;
	}

	public float m_21519_(EquipmentSlot slot) {
		return (slot.m_20743_() == EquipmentSlot.Type.HAND ? handDropChances : armorDropChances)[slot.m_20749_()];
	}

	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack stack = m_6844_(slot);
			float chance = m_21519_(slot);
			// The game also skips items with the vanishing curse and damages dropped items at
			// random, but this stub does neither.
			if (!stack.m_41619_() && (recentlyHit || chance > 1.0F) && Math.max(f_19796_.m_188501_() - looting * 0.01F, 0.0F) < chance) {
				m_19983_(stack);
				m_8061_(slot, ItemStack.f_41583_);
			}
		}
	}

	@Override
	public int m_213860_() {
		// The game adds a bonus per equipped item when the reward is above zero, but this stub
		// returns the field as it is.
		return f_21364_;
	}

	public boolean m_7327_(Entity target) {
		float damage = (float) m_21133_(Attributes.f_22281_);
		float knockback = m_21051_(Attributes.f_22282_) == null ? 0 : (float) m_21133_(Attributes.f_22282_);
		boolean hit = target.m_6469_(m_269291_().m_269333_(this), damage);
		if (hit) {
			if (knockback > 0 && target instanceof LivingEntity living) {
				double yaw = Math.toRadians(m_146908_());
				living.m_147240_(knockback * 0.5F, Math.sin(yaw), -Math.cos(yaw));
				m_20334_(m_20184_().f_82479_ * 0.6D, m_20184_().f_82480_, m_20184_().f_82481_ * 0.6D);
			}
			m_21335_(target);
		}
		return hit;
	}

	@Override
	public InteractionResult m_6096_(Player player, InteractionHand hand) {
		// The game handles leashes, name tags and spawn eggs before reaching this call, but this
		// stub skips them.
		return m_6071_(player, hand);
	}

	protected InteractionResult m_6071_(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	/** Goal selectors as in the game: new goals are chosen every other tick, running goals tick as they ask. */
	@Override
	protected void m_6140_() {
		if (noAi)
			return;
		if (f_19797_ % 2 != 0 && f_19797_ > 1) {
			f_21346_.m_186081_(false);
			f_21345_.m_186081_(false);
		} else {
			f_21346_.m_25373_();
			f_21345_.m_25373_();
		}
		// The game also ticks navigation and the move and jump controls in this step, but this
		// stub does not.
		m_8024_();
		lookControl.m_8128_();
	}

	protected void m_8024_() {
	}
}
