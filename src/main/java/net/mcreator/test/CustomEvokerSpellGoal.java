/*
 * Drives an evoker through its own spell cycle. Once its target is alive and the tick counter has
 * passed the stored cooldown, it picks one of six spells. It then counts down a warmup while
 * facing the target, casts, and holds for 12 ticks before setting the next cooldown. Casting
 * spawns real entities: fangs, falling stalactite or ice blocks, or a large fireball. Most effects
 * run over later ticks through LifeBeyondMod.queueServerWork callbacks that reschedule themselves,
 * and ground heights come from one shared surface scan.
 */
package net.mcreator.test;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * "Bua phep" cua Evoker, tu viet rieng (khong dung vanilla EvokerCastingSpellGoal).
 * <p>
 * Tu chon 1 trong 6 bua, telegraph bang hieu ung, roi spawn thuc the/block that
 * khi het warmup; giu goal them castHold tick sau khi cast.
 * <p>
 * Evoker Veredicto ({@code IsVeredicto}) co ten hien thi "Omen Leader" cast nhanh hon
 * (warmup va cooldown nhan {@code OMEN_CAST_SCALE}).
 */
public class CustomEvokerSpellGoal extends Goal {

	/** Ten hien thi cua Omen Leader. */
	private static final String OMEN_LEADER_NAME = "Omen Leader";

	/** He so giam cooldown + warmup cho Omen Leader. */
	private static final double OMEN_CAST_SCALE = 0.6;

	private final Evoker evoker;
	/**
	 * Ticks left before the spell fires; set in m_8056_ and counted down in m_8037_.
	 */
	private int warmup;
	/**
	 * Extra ticks the goal stays active after casting; set to 12 only when a cast actually
	 * happens.
	 */
	private int castHold;
	/**
	 * Absolute value of evoker.f_19797_ that must be reached before m_8036_ allows another cast;
	 * it starts at 0, so the first cast is not delayed.
	 */
	private int cooldown;
	/**
	 * Spell picked in m_8056_ and read by cast when the warmup ends.
	 */
	private Spell chosen;

	/** 6 bua hien co. */
	private enum Spell { FANG_LINE, FANG_RING, STAL_LINE, STAL_RING, ICE, FIREBALL }

	/**
	 * With the Omen Leader scale 0.6, this becomes round(18.0) = 18 ticks.
	 */
	private static final int BASE_WARMUP = 30;          // telegraph
	/**
	 * Scaled like the warmup: 100 ticks normally, 60 for the Omen Leader.
	 */
	private static final int BASE_COOLDOWN = 100;
	/**
	 * Bound for the random extra cooldown: 60 normally, 36 scaled.
	 */
	private static final int BASE_COOLDOWN_RANDOM = 60;

	public CustomEvokerSpellGoal(Evoker evoker) {
		this.evoker = evoker;
		// Passes the MOVE and LOOK flags to m_7021_.
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		LivingEntity target = this.evoker.m_5448_();
		// The goal can start only with a living target, with m_33736_ false, and once the tick
		// counter has caught up with the cooldown set in m_8041_.
		return target != null && target.m_6084_() && !this.evoker.m_33736_() && this.evoker.f_19797_ >= this.cooldown;
	}

	@Override
	public boolean m_8045_() {
		// Stays true through the warmup and then through the 12-tick hold, so the goal ends on its
		// own after a cast.
		return this.warmup > 0 || this.castHold > 0;
	}

	/**
	 * He so cast scale cho Evoker hien tai.
	 * Evoker khong phai Veredicto (IsVeredicto) tra ve 1.0; Veredicto co ten hien thi
	 * "Omen Leader" tra ve OMEN_CAST_SCALE de cast nhanh hon, con lai 1.0.
	 */
	private double castScale() {
		net.minecraft.nbt.CompoundTag tag = this.evoker.getPersistentData();
		// The tag check comes first, so a renamed evoker without IsVeredicto keeps scale 1.0.
		if (!tag.m_128471_("IsVeredicto")) return 1.0;
		Component customName = this.evoker.m_7770_();
		return (customName != null && OMEN_LEADER_NAME.equals(customName.getString())) ? OMEN_CAST_SCALE : 1.0;
	}

	@Override
	public void m_8056_() {
		this.chosen = this.choose();
		// The floor of 1 matters: a zero warmup would skip the branch in m_8037_ that casts, so
		// the goal would end without casting.
		this.warmup = Math.max(1, (int) Math.round(BASE_WARMUP * castScale()));
		this.castHold = 0;
		// Passes 1 for ICE and 2 for every other spell; m_8041_ clears it again.
		EvokerSpellVisuals.setSpell(this.evoker, this.chosen == Spell.ICE ? 1 : 2);
		this.evoker.m_5496_(SoundEvents.f_11867_, 1.0f, 1.0f);
		this.evoker.m_21573_().m_26573_();
	}

	@Override
	public void m_8037_() {
		LivingEntity target = this.evoker.m_5448_();
		if (target != null) {
			this.evoker.m_21563_().m_24960_(target, 30.0f, 30.0f);
		}
		if (this.warmup > 0) {
			this.warmup--;
			// If the target is gone when the warmup hits zero, nothing is cast and castHold stays
			// 0, so the goal ends on the next check.
			if (this.warmup == 0 && target != null) {
				this.cast(target);
				this.castHold = 12;
			}
		} else if (this.castHold > 0) {
			this.castHold--;
		}
	}

	@Override
	public void m_8041_() {
		EvokerSpellVisuals.clear(this.evoker);
		double scale = castScale();
		// Example for the Omen Leader: baseCd = 60 and rand = 36, so the next cast waits at least
		// 60 ticks plus a random term drawn with bound 36.
		int baseCd = Math.max(1, (int) Math.round(BASE_COOLDOWN * scale));
		int rand = Math.max(1, (int) Math.round(BASE_COOLDOWN_RANDOM * scale));
		this.cooldown = this.evoker.f_19797_ + baseCd + this.evoker.m_217043_().m_188503_(rand);
	}

	private Spell choose() {
		LivingEntity target = this.evoker.m_5448_();
		// The target here is the one m_8036_ just checked for null.
		double distSq = this.evoker.m_20280_(target);
		RandomSource r = this.evoker.m_217043_();

		// Evoker ban BANG ~25% so luot, khong phu thuoc khoang cach
		if (r.m_188501_() < 0.25f) {
			return Spell.ICE;
		}
		// Beyond 12 blocks (distSq above 144) a line spell is used. A target at 10 blocks has
		// distSq 100 and gets FIREBALL, while 5 blocks (25) gets a ring.
		if (distSq > 12.0 * 12.0) return r.m_188499_() ? Spell.STAL_LINE : Spell.FANG_LINE;
		if (distSq > 6.0 * 6.0) return Spell.FIREBALL;
		return r.m_188499_() ? Spell.FANG_RING : Spell.STAL_RING;
	}

	private void cast(LivingEntity target) {
		LifeBeyondMod.LOGGER.info("[Evoker] cast {} @dist {}", chosen,
				String.format("%.1f", Math.sqrt(this.evoker.m_20280_(target))));
		switch (this.chosen) {
			case FANG_LINE -> this.fangLine(target);
			case FANG_RING -> this.fangRing(target);
			case STAL_LINE -> this.stalactiteLine(target);
			case STAL_RING -> this.stalactiteRing(target);
			case FIREBALL -> this.fireball(target);
			case ICE -> this.iceThrow(target);
		}
	}

	/** Do chieu cao mat dat quanh (x,z) tu topGuess xuong. Khong tim thay → NaN. */
	private double surfaceY(double x, double z, double topGuess) {
		// surfaceY always runs on the server level. It climbs at most 6 blocks out of solid
		// ground, then scans down at most 24. It returns the integer Y of the first position whose
		// block below passes m_60783_ for its upward face. Example: a topGuess of 67.4 starts at Y
		// 67.
		ServerLevel lvl = (ServerLevel) this.evoker.m_9236_();
		BlockPos pos = new BlockPos(Mth.m_14107_(x), Mth.m_14107_(topGuess), Mth.m_14107_(z));
		int up = 0;
		while (!lvl.m_8055_(pos).m_60795_() && up < 6) {
			pos = pos.m_7494_();
			up++;
		}
		for (int d = 0; d < 24; d++) {
			BlockPos below = pos.m_7495_();
			if (lvl.m_8055_(below).m_60783_(lvl, below, Direction.UP)) return pos.m_123342_();
			pos = below;
		}
		return Double.NaN;
	}

	private void dropStalactite(double x, double z, double topGuess, float dmg, int delay) {
		ServerLevel lvl = (ServerLevel) this.evoker.m_9236_();
		// Runs after delay ticks, so the ground is measured when the block drops, not when the
		// spell is cast.
		LifeBeyondMod.queueServerWork(delay, () -> {
			double gy = surfaceY(x, z, topGuess);
			if (Double.isNaN(gy)) {
				LifeBeyondMod.LOGGER.info("[Evoker] stal skip: khong thay dat");
				return;
			}
			// The block appears 8 blocks above the measured surface and falls onto it.
			BlockPos spawn = BlockPos.m_274561_(x, gy + 8.0, z);
			if (!lvl.m_8055_(spawn).m_60795_()) return;   // chi spawn khi vi tri con trong
			// khoi bui khi xuat hien
			for (int i = 0; i < 6; i++) {
				// Six dust puffs spaced 0.4 apart, from gy+0.2 up to gy+2.2, mark where the block
				// will land.
				lvl.m_8767_(ParticleTypes.f_123797_, x, gy + 0.2 + i * 0.4, z, 2, 0.05, 0.05, 0.05, 0.0);
			}
			BlockState state = Blocks.f_152588_.m_49966_()
					.m_61124_(BlockStateProperties.f_155997_, Direction.DOWN)
					.m_61124_(BlockStateProperties.f_155998_, DripstoneThickness.FRUSTUM);
			FallingBlockEntity fb = FallingBlockEntity.m_201971_(lvl, spawn, state);
			fb.m_149656_(dmg, 20);
			fb.m_272001_();
			// Watches for up to 80 ticks to play the landing effect.
			this.trackImpact(fb, state, 80);
		});
	}

	/** Theo doi falling block; khi cham dat thi tao hieu ung vo + am thanh. */
	private void trackImpact(FallingBlockEntity fb, BlockState state, int life) {
		// The effect happens at most once. Polling stops when the entity is no longer alive
		// (m_6084_ is false), when it lands, or after life ticks.
		if (fb == null || !fb.m_6084_() || life <= 0) return;
		if (fb.m_20096_()) {
			ServerLevel lvl = (ServerLevel) fb.m_9236_();
			lvl.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state),
					fb.m_20185_(), fb.m_20186_() + 0.1, fb.m_20189_(), 25, 0.35, 0.15, 0.35, 0.15);
			lvl.m_5594_(null, fb.m_20183_(), SoundEvents.f_144126_, SoundSource.HOSTILE, 1.0f, 0.9f);
			return;
		}
		LifeBeyondMod.queueServerWork(1, () -> trackImpact(fb, state, life - 1));
	}

	private void stalactiteLine(LivingEntity target) {
		double topGuess = Math.max(target.m_20186_(), this.evoker.m_20186_()) + 3.0;
		// yaw is derived from the z and x offsets from the evoker to the target, so the line
		// points at the target.
		float yaw = (float) Mth.m_14136_(target.m_20189_() - this.evoker.m_20189_(), target.m_20185_() - this.evoker.m_20185_());
		for (int i = 0; i < 14; i++) {
			// 14 drops from 1.5 to 21 blocks away, each delayed 2 ticks more (0 to 26), giving a
			// travelling wave.
			double d = 1.5 * (i + 1);
			double x = this.evoker.m_20185_() + Mth.m_14089_(yaw) * d;
			double z = this.evoker.m_20189_() + Mth.m_14031_(yaw) * d;
			this.dropStalactite(x, z, topGuess, 4.0f, i * 2);
		}
	}

	private void stalactiteRing(LivingEntity target) {
		int count = 10;
		double radius = 3.0;
		double topGuess = target.m_20186_() + 3.0;
		for (int i = 0; i < count; i++) {
			float angle = i * ((float) (Math.PI * 2) / count);
			double x = target.m_20185_() + Mth.m_14089_(angle) * radius;
			double z = target.m_20189_() + Mth.m_14031_(angle) * radius;
			// 10 drops at 36-degree steps, 3 blocks around the target, with delays alternating 0
			// and 4 ticks.
			this.dropStalactite(x, z, topGuess, 4.0f, (i % 2) * 4);
		}
	}

	// ============== Evoker ban BANG: sinh block that -> lo lung tren dau -> nem ve target ==============

	private void iceThrow(LivingEntity target) {
		ServerLevel lvl = (ServerLevel) this.evoker.m_9236_();
		double sx = this.evoker.m_20185_();
		double sy = this.evoker.m_20188_() + 3.0;   // 3 block tren tam mat
		double sz = this.evoker.m_20189_();
		BlockState ice = Blocks.f_50354_.m_49966_();
		// The falling block takes the place of the block there, so it is conjured only into air.
		if (!lvl.m_8055_(BlockPos.m_274561_(sx, sy, sz)).m_60795_()) return;
		FallingBlockEntity fb = FallingBlockEntity.m_201971_(lvl, BlockPos.m_274561_(sx, sy, sz), ice);
		// The entity is placed at the exact coordinates, not the block corner, and starts hovering
		// with zero motion.
		fb.m_6034_(sx, sy, sz);
		fb.m_20242_(true);
		fb.m_20256_(Vec3.f_82478_);
		fb.m_272001_();
		LifeBeyondMod.LOGGER.info("[Evoker] ICE conjured, hover...");
		// Hover telegraph 25 tick roi nem xuong target
		this.hoverTelegraph(fb, 25);
		LifeBeyondMod.queueServerWork(25, () -> {
			if (fb == null || !fb.m_6084_()) return;
			LivingEntity tgt = this.evoker.m_5448_();
			// Aims at the current target if there is one, else at the target's position when cast
			// began; only the current target gets the +0.5 height.
			double tx = tgt != null ? tgt.m_20185_() : target.m_20185_();
			double ty = tgt != null ? tgt.m_20186_() + 0.5 : target.m_20186_();
			double tz = tgt != null ? tgt.m_20189_() : target.m_20189_();
			double dx = tx - fb.m_20185_(), dz = tz - fb.m_20189_(), dy = ty - fb.m_20186_();
			double horiz = Math.sqrt(dx * dx + dz * dz);
			double spd = 0.85;            // toc do ngang
			double g = 0.04;
			// Flight time in ticks is the horizontal distance at 0.85 per tick, with a floor of 8.
			// Example: horiz 17 gives T = 20, and dy = -3.5 gives vy = (-3.5 + 0.5*0.04*400)/20 =
			// 0.225.
			double T = Math.max(8.0, horiz / spd);
			double vx = dx / T, vz = dz / T;
			double vy = (dy + 0.5 * g * T * T) / T;   // bu trong luc de roi trung
			fb.m_20242_(false);
			fb.m_20334_(vx, vy, vz);
			fb.f_19812_ = true;
			lvl.m_5594_(null, fb.m_20183_(), SoundEvents.f_12479_, SoundSource.HOSTILE, 1.2f, 0.8f);
			this.trackIce(fb, 120);
		});
	}

	private void hoverTelegraph(FallingBlockEntity fb, int left) {
		if (fb == null || !fb.m_6084_() || left <= 0) return;
		ServerLevel lvl = (ServerLevel) fb.m_9236_();
		lvl.m_8767_(ParticleTypes.f_175821_, fb.m_20185_(), fb.m_20186_() + 0.5, fb.m_20189_(), 4, 0.4, 0.4, 0.4, 0.02);
		fb.m_20256_(Vec3.f_82478_);   // giu tai cho
		fb.m_20242_(true);
		// Starting at 25 and stepping by 2, this runs at ticks 0, 2, ... 24 and stops at tick 26.
		// So it no longer holds the block when the tick-25 throw switches m_20242_ off.
		LifeBeyondMod.queueServerWork(2, () -> hoverTelegraph(fb, left - 2));
	}

	private void trackIce(FallingBlockEntity fb, int life) {
		if (fb == null || !fb.m_6084_()) return;
		// After 120 ticks of flight the ice bursts wherever it is.
		if (life <= 0) { iceImpact(fb); return; }
		ServerLevel lvl = (ServerLevel) fb.m_9236_();
		lvl.m_8767_(ParticleTypes.f_175821_, fb.m_20185_(), fb.m_20186_() + 0.3, fb.m_20189_(), 3, 0.1, 0.1, 0.1, 0.01);
		// no som khi tiep can dat hoac khi cham target
		BlockPos below = fb.m_20183_().m_7495_();
		// Ground below counts only while the block's motion has a negative f_82480_ component, so
		// a block still rising over ground does not burst.
		boolean groundClose = lvl.m_8055_(below).m_60783_(lvl, below, Direction.UP) && fb.m_20184_().f_82480_ < 0;
		LivingEntity tgt = this.evoker.m_5448_();
		// Within 1.5 blocks of the evoker's current target (distance squared under 2.25).
		boolean nearTarget = tgt != null && fb.m_20280_(tgt) < 1.5 * 1.5;
		if (fb.m_20096_() || groundClose || nearTarget || fb.f_19862_) {
			iceImpact(fb);
			return;
		}
		LifeBeyondMod.queueServerWork(1, () -> trackIce(fb, life - 1));
	}

	private void iceImpact(FallingBlockEntity fb) {
		ServerLevel lvl = (ServerLevel) fb.m_9236_();
		double x = fb.m_20185_(), y = fb.m_20186_(), z = fb.m_20189_();
		lvl.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50354_.m_49966_()),
				x, y + 0.2, z, 40, 0.5, 0.3, 0.5, 0.2);
		lvl.m_8767_(ParticleTypes.f_175821_, x, y + 0.3, z, 30, 0.6, 0.4, 0.6, 0.05);
		lvl.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_11983_, SoundSource.HOSTILE, 1.3f, 0.7f);
		// Gay sat thuong + lam cham entity gan do (tru Evoker va illager)
		AABB box = new AABB(x, y, z, x, y, z).m_82377_(3.0, 2.0, 3.0);
		for (LivingEntity le : lvl.m_45976_(LivingEntity.class, box)) {
			// Skips the caster and every illager, so allied illagers near the impact are
			// untouched.
			if (le == this.evoker || le instanceof AbstractIllager) continue;
			le.m_6469_(this.evoker.m_269291_().m_269333_(this.evoker), 5.0f);
			le.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 2));
			// freeze visual: them freezing ticks
			le.m_146917_(le.m_146888_() + 140);
		}
		// The falling block is removed here, so the ice ends as particles and never as a placed
		// block.
		fb.m_146870_();
		LifeBeyondMod.LOGGER.info("[Evoker] ICE impact @ {} {} {}", (int) x, (int) y, (int) z);
	}

	private boolean spawnFang(double x, double z, double topGuess, float yaw, int delay) {
		ServerLevel lvl = (ServerLevel) this.evoker.m_9236_();
		double gy = surfaceY(x, z, topGuess);
		// false means no surface was found within the scan range; fangLine counts only successful
		// spawns.
		if (Double.isNaN(gy)) return false;
		lvl.m_7967_(new EvokerFangs(lvl, x, gy, z, yaw, delay, this.evoker));
		return true;
	}

	private void fangLine(LivingEntity target) {
		double topGuess = Math.max(target.m_20186_(), this.evoker.m_20186_()) + 3.0;
		float yaw = (float) Mth.m_14136_(target.m_20189_() - this.evoker.m_20189_(), target.m_20185_() - this.evoker.m_20185_());
		int spawned = 0;
		for (int i = 0; i < 16; i++) {
			// 16 fangs from 1.25 to 20 blocks along the yaw, with warmup delay i ticks, so they
			// rise in sequence away from the evoker.
			double d = 1.25 * (i + 1);
			double x = this.evoker.m_20185_() + Mth.m_14089_(yaw) * d;
			double z = this.evoker.m_20189_() + Mth.m_14031_(yaw) * d;
			if (this.spawnFang(x, z, topGuess, yaw, i)) spawned++;
		}
		LifeBeyondMod.LOGGER.info("[Evoker] fangLine spawned {}/16", spawned);
	}

	private void fangRing(LivingEntity target) {
		int count = 12;
		double radius = 1.5;
		// The ring surrounds the evoker itself, not the target, at radius 1.5.
		double topGuess = this.evoker.m_20186_() + 3.0;
		for (int i = 0; i < count; i++) {
			float angle = i * ((float) (Math.PI * 2) / count);
			double x = this.evoker.m_20185_() + Mth.m_14089_(angle) * radius;
			double z = this.evoker.m_20189_() + Mth.m_14031_(angle) * radius;
			// 12 fangs at 30-degree steps, each facing its own angle, with delays alternating 0
			// and 1.
			this.spawnFang(x, z, topGuess, angle, i % 2);
		}
	}

	// ============== Evoker bua lua ==============

	private void fireball(LivingEntity target) {
		Vec3 look = this.evoker.m_20252_(1.0f);
		// Spawns 2 blocks ahead along the horizontal parts of the look vector at eye height, so
		// the fireball starts outside the caster.
		double sx = this.evoker.m_20185_() + look.f_82479_ * 2.0;
		double sy = this.evoker.m_20188_();
		double sz = this.evoker.m_20189_() + look.f_82481_ * 2.0;
		LargeFireball fireball = new LargeFireball(this.evoker.m_9236_(), this.evoker,
				target.m_20185_() - sx, target.m_20188_() - sy, target.m_20189_() - sz, 1);
		fireball.m_6034_(sx, sy, sz);
		this.evoker.m_9236_().m_7967_(fireball);
		this.evoker.m_9236_().m_5594_(null, this.evoker.m_20183_(), SoundEvents.f_11923_,
				this.evoker.m_5720_(), 2.0f, 1.0f);
		LifeBeyondMod.LOGGER.info("[Evoker] fireball ban");
	}
}
