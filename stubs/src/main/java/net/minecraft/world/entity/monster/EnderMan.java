// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.monster;

import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import top.theillusivec4.curios.CuriosStandIn;

public class EnderMan extends Monster implements NeutralMob {
	private int remainingPersistentAngerTime;
	private UUID persistentAngerTarget;
	/** Set once a player has been seen staring at it; the stare sound is not played. */
	private boolean staredAt;

	public EnderMan(EntityType<? extends EnderMan> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_().m_22268_(Attributes.f_22276_, 40.0D).m_22268_(Attributes.f_22279_, 0.3D).m_22268_(Attributes.f_22281_, 7.0D).m_22268_(Attributes.f_22277_, 64.0D);
	}

	public void m_32533_() {
		staredAt = true;
	}

	/** True when the player looks straight at this enderman's eyes and wears no ender mask (a curio whose isEnderMask says so). */
	public boolean m_32534_(Player player) {
		if (CuriosStandIn.isEnderMask(player, this))
			return false;
		Vec3 view = player.m_20252_(1.0F).m_82541_();
		Vec3 to = new Vec3(m_20185_() - player.m_20185_(), m_20188_() - player.m_20188_(), m_20189_() - player.m_20189_());
		double d = to.m_82553_();
		return view.m_82526_(to.m_82541_()) > 1.0D - 0.025D / d && player.m_142582_(this);
	}

	/** Random teleport within 32 blocks, onto the ground. */
	public boolean teleport() {
		double x = m_20185_() + (f_19796_.m_188500_() - 0.5D) * 64.0D;
		double y = m_20186_() + (f_19796_.m_188503_(64) - 32);
		double z = m_20189_() + (f_19796_.m_188500_() - 0.5D) * 64.0D;
		return m_20984_(x, y, z, true);
	}

	/** Projectiles make it teleport away instead of hurting it. */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_6673_(source))
			return false;
		if (source.m_7640_() instanceof Projectile) {
			for (int i = 0; i < 64; i++)
				if (teleport())
					return true;
			return false;
		}
		boolean hurt = super.m_6469_(source, amount);
		if (!m_9236_().m_5776_() && !(source.m_7639_() instanceof LivingEntity) && f_19796_.m_188503_(10) != 0)
			teleport();
		return hurt;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!m_9236_().m_5776_() && remainingPersistentAngerTime > 0 && --remainingPersistentAngerTime == 0) {
			persistentAngerTarget = null;
			m_6703_(null);
			m_6710_(null);
		}
	}

	@Override
	public int m_6784_() {
		return remainingPersistentAngerTime;
	}

	@Override
	public void m_7870_(int ticks) {
		remainingPersistentAngerTime = ticks;
	}

	@Override
	public UUID m_6120_() {
		return persistentAngerTarget;
	}

	@Override
	public void m_6925_(UUID target) {
		persistentAngerTarget = target;
	}
}
