/*
 * Implements an arrow that behaves as a plain AbstractArrow until configureSonic turns it into a
 * straight beam that ignores blocks. On each tick where the level's m_5776_ is false, a configured
 * arrow re-applies its fixed velocity, is removed MAX_RANGE blocks from sonicOrigin, runs
 * applyDamageScan on living entities near its last step, then draws particles along that step. An
 * entity touching the full origin-to-range line takes a rolled direct hit; others within
 * AOE_RADIUS of the line take splash damage that falls off with distance, both scaled by
 * sonicPower. hitEntities limits each entity to one hit per arrow.
 */
package net.mcreator.test.entity;

import java.util.HashSet;
import java.util.Set;

import net.mcreator.test.custom.VeiledArrowHandler;
import net.mcreator.test.init.LifeBeyondModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class SonicArrowEntity extends AbstractArrow implements ItemSupplier {
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(Items.f_42412_);

	// ===== Movement / geometry =====
	// blocks travelled per tick
	private static final double SPEED = 10.0;

	// travel range cap
	private static final double MAX_RANGE = 350.0;

	// ===== AoE (HUGE open area) =====
	// broad
	private static final double AOE_RADIUS = 5.0;

	// base center damage (except direct entities)
	private static final float AOE_CENTER = 25.0F;

	// at AoE edge
	private static final float AOE_EDGE = 8.0F;

	// ===== Direct entity hit =====
	// direct entity base damage roll
	private static final int DIRECT_MIN = 130;
	private static final int DIRECT_MAX = 150;

	// flat bonus added on direct entity hits
	private static final float DIRECT_BONUS_DAMAGE = 10.0F;

	// ===== Knockback =====
	private static final double KB_CENTER = 1.2;
	private static final double KB_EDGE = 0.6;

	// ===== Power → how much damage grows per level =====
	private static final double POWER_MULT_PER_LEVEL = 0.2; // 0.20 => +20% per power level

	/**
	 * Chooses between superclass and sonic behaviour in m_5603_, m_8060_ and m_8119_; only
	 * configureSonic sets it.
	 */
	private boolean sonicConfigured = false;
	private int sonicPower = 0;

	private Vec3 sonicDir = Vec3.f_82478_;
	/**
	 * Captured in configureSonic; MAX_RANGE and the direct-hit line are both measured from this
	 * point.
	 */
	private Vec3 sonicOrigin = Vec3.f_82478_;

	/**
	 * Ids of targets already damaged; never cleared, so each entity is hit at most once per arrow,
	 * across all ticks.
	 */
	private final Set<Integer> hitEntities = new HashSet<>();

	public SonicArrowEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(LifeBeyondModEntities.SONIC_ARROW.get(), world);
	}

	public SonicArrowEntity(EntityType<? extends SonicArrowEntity> type, Level world) {
		super(type, world);
	}

	public SonicArrowEntity(EntityType<? extends SonicArrowEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}

	public SonicArrowEntity(EntityType<? extends SonicArrowEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	/**
	 * Call after the arrow is positioned, since its current position becomes sonicOrigin; dir
	 * should be non-zero because it is normalized and drives speed, range and beam geometry.
	 */
	public void configureSonic(Vec3 dir, int power) {
		this.sonicDir = dir.m_82541_();
		this.sonicPower = power;

		this.sonicOrigin = this.m_20182_();
		this.sonicConfigured = true;

		this.m_20242_(true);
		this.m_36790_(true);
		this.m_20225_(true);

		// Setting velocity here means the very first step already moves SPEED blocks along the
		// beam.
		this.m_20256_(this.sonicDir.m_82490_(SPEED));
		this.f_19812_ = true;
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public ItemStack m_7846_() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected ItemStack m_7941_() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected void m_7761_(LivingEntity entity) {
		super.m_7761_(entity);
		// don't leave a stuck arrow in the target
		entity.m_21317_(entity.m_21234_() - 1);
	}

	@Override
	protected boolean m_5603_(Entity target) {
		// Configured arrows deal damage through the custom multi-hit scan instead of the default impact
		return sonicConfigured ? false : super.m_5603_(target);
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		// configured arrows pass through blocks
		if (!sonicConfigured)
			super.m_8060_(result);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		// The rest runs only when the level's m_5776_ is false, so range, damage and particles are
		// skipped where it is true.
		if (this.m_9236_().m_5776_())
			return;

		if (!sonicConfigured) {
			// remove unconfigured arrows once they are stuck in the ground
			if (this.f_36703_) {
				this.m_146870_();
			}
			return;
		}

		// Straight-line distance from sonicOrigin; at 10 blocks per tick the arrow reaches 350
		// blocks in about 35 ticks.
		if (this.m_20182_().m_82554_(sonicOrigin) >= MAX_RANGE) {
			this.m_146870_();
			return;
		}

		// Reset every tick so the next step is exactly SPEED blocks along sonicDir, whatever
		// super.m_8119_ did to the motion.
		this.m_20256_(this.sonicDir.m_82490_(SPEED));
		this.f_19812_ = true;

		applyDamageScan();
		spawnTrailParticles();
	}

	private void spawnTrailParticles() {
		if (!(this.m_9236_() instanceof ServerLevel server))
			return;

		Vec3 pos = this.m_20182_();
		Vec3 step = this.sonicDir.m_82490_(SPEED);
		// prev is one step back, so particles fill the 10 blocks just crossed rather than marking
		// only the current point.
		Vec3 prev = pos.m_82546_(step);

		SimpleParticleType wave = getWaveParticle();

		// ---- Wave ring packets ----
		if (wave != null) {
			// round(5 + 3) = 8 rings spaced 1.25 blocks apart; i starts at 1, so points run from
			// just past prev to the current position.
			int ringCount = Math.max(1, (int) Math.round(AOE_RADIUS + 3.0));
			for (int i = 1; i <= ringCount; i++) {
				Vec3 p = prev.m_82549_(step.m_82490_(i / (double) ringCount));
				// Count 0 turns the three offsets into a direction at speed 1.0, so each wave
				// moves along sonicDir.
				sendParticlesLong(server, wave, p.f_82479_, p.f_82480_, p.f_82481_, 0, sonicDir.f_82479_, sonicDir.f_82480_, sonicDir.f_82481_, 1.0);
			}
		}

		// ---- Ground bands: spawn L/R packets ----
		int groundCount = Math.max(1, (int) Math.round(AOE_RADIUS * 2.5));
		for (int i = 1; i <= groundCount; i++) {
			Vec3 p = prev.m_82549_(step.m_82490_(i / (double) groundCount));
			spawnGroundBands(server, p);
		}
	}

	private static final ResourceLocation WAVE_PARTICLE = new ResourceLocation("life_beyond", "sonic_wave");
	private static final ResourceLocation WAVE_PARTICLE_VEILED = new ResourceLocation("life_beyond", "veiled_sonic_wave");

	private SimpleParticleType getWaveParticle() {
		var rl = VeiledArrowHandler.isVeiledSonic(this) ? WAVE_PARTICLE_VEILED : WAVE_PARTICLE;

		ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(rl);
		// Null if the id is unregistered or not a SimpleParticleType; rings are then skipped but
		// ground bands still spawn.
		return (type instanceof SimpleParticleType simple) ? simple : null;
	}

	private void spawnGroundBands(ServerLevel server, Vec3 pathPoint) {
		// Perp vectors (horizontal) — rotate direction 90° to L/R
		Vec3 heading = new Vec3(sonicDir.f_82479_, 0.0, sonicDir.f_82481_);
		// A squared horizontal length under 1e-4, as on a near-vertical beam, leaves no sideways
		// direction, so no bands are drawn.
		if (heading.m_82556_() < 1.0e-4)
			return;
		heading = heading.m_82541_();

		// Swapping x and z with one sign flipped gives opposite horizontal perpendiculars: heading
		// (1,0,0) yields (0,0,-1) and (0,0,1).
		Vec3 leftPerp = new Vec3(heading.f_82481_, 0.0, -heading.f_82479_);
		Vec3 rightPerp = new Vec3(-heading.f_82481_, 0.0, heading.f_82479_);

		double groundY = findGroundY(server, pathPoint.f_82479_, pathPoint.f_82480_, pathPoint.f_82481_);
		if (Double.isNaN(groundY))
			return;

		double y = groundY + 0.05;
		double startOffset = 0.15;
		double outSpeed = 0.02 * 4.0;// speed towards L/R
		double riseSpeed = 0.01;// tiny upward lift
		// alternates between the two particle types
		boolean useSculk = ((this.f_19797_ + Mth.m_14107_(pathPoint.f_82479_ + pathPoint.f_82481_)) % 2) == 0;

		// useSculk is the parity of f_19797_ plus Mth.m_14107_ of x + z, so the type varies along
		// the path and between ticks; a negative odd sum gives -1 and picks f_123777_.
		SimpleParticleType type = useSculk ? ParticleTypes.f_235898_ : ParticleTypes.f_123777_;

		double lx = pathPoint.f_82479_ + leftPerp.f_82479_ * startOffset;
		double lz = pathPoint.f_82481_ + leftPerp.f_82481_ * startOffset;

		double rx = pathPoint.f_82479_ + rightPerp.f_82479_ * startOffset;
		double rz = pathPoint.f_82481_ + rightPerp.f_82481_ * startOffset;

		sendParticlesLong(server, type, lx, y, lz, 0, leftPerp.f_82479_ * outSpeed, riseSpeed, leftPerp.f_82481_ * outSpeed, 1.0);
		sendParticlesLong(server, type, rx, y, rz, 0, rightPerp.f_82479_ * outSpeed, riseSpeed, rightPerp.f_82481_ * outSpeed, 1.0);
	}

	private void sendParticlesLong(ServerLevel server, SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		// send to every player with the force flag so distant players still see the particles
		for (var player : server.m_6907_()) {
			server.m_8624_(player, type, true, x, y, z, count, dx, dy, dz, speed);
		}
	}

	/**
	 * Scans down from the block holding y for at most 41 blocks (i = 0..40), stopping at the
	 * level's m_141937_ height, and returns NaN if nothing qualifies.
	 */
	private static double findGroundY(ServerLevel level, double x, double y, double z) {
		BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
		int startY = Mth.m_14107_(y);

		for (int i = 0; i <= 40; i++) {
			int cy = startY - i;
			if (cy < level.m_141937_())
				break;

			p.m_142448_(cy);
			BlockState state = level.m_8055_(p);

			// A block qualifies when both state checks pass and its m_60812_ shape is non-empty; a
			// match at cy = 64 returns 65.0, its top face.
			if (!state.m_60795_() && state.m_60819_().m_76178_()) {
				if (!state.m_60812_(level, p).m_83281_()) {
					return cy + 1.0;
				}
			}
		}
		return Double.NaN;
	}

	// Main damage scan (direct-entity logic + ring splash + knockback)
	private void applyDamageScan() {
		// Example: sonicPower 5 gives 1.0 + 0.2 × 5 = 2.0, doubling direct rolls and splash
		// falloff.
		double powerMult = 1.0 + POWER_MULT_PER_LEVEL * sonicPower;

		Entity owner = this.m_19749_();
		DamageSource source = this.m_269291_().m_269418_(this, owner);

		// AoE search margin around the segment travelled this tick, so the first scan also covers
		// the blocks between the origin and the arrow's first step.
		AABB scan = this.m_20191_().m_82369_(this.sonicDir.m_82490_(-SPEED)).m_82400_(AOE_RADIUS + 1.5);

		// Beam line for "direct hit" detection
		Vec3 beamStart = this.sonicOrigin;
		// Direct hits test the whole line from sonicOrigin to full range, not just this tick's
		// segment, so any scanned entity touching that line counts as direct.
		Vec3 beamEnd = this.sonicOrigin.m_82549_(this.sonicDir.m_82490_(MAX_RANGE));

		for (LivingEntity target : this.m_9236_().m_45976_(LivingEntity.class, scan)) {
			if (target == owner)
				continue;
			if (hitEntities.contains(target.m_19879_()))
				continue;

			AABB box = target.m_20191_().m_82400_(0.10);

			// Direct hit if beam line hits entity bounding box
			boolean direct = box.m_82371_(beamStart, beamEnd).isPresent();

			float rawDamage;
			double knockbackStrength;

			if (direct) {
				// With power 5 a roll of 140 becomes 140 × 2.0 + 10 = 290; the bonus is added
				// after scaling, so power never multiplies it.
				int roll = DIRECT_MIN + this.f_19796_.m_188503_((DIRECT_MAX - DIRECT_MIN) + 1);
				rawDamage = (float) (roll * powerMult);
				rawDamage = rawDamage + DIRECT_BONUS_DAMAGE;
				knockbackStrength = KB_CENTER;
			} else {
				// Splash ring: distance from entity to beam
				double perp = perpDistanceToBeam(box, beamStart, sonicDir);
				// Out-of-radius entities are skipped without being recorded, so they can still be
				// hit if they later move within range.
				if (perp > AOE_RADIUS)
					continue;

				// Huge base AoE: center -> edge falloff
				float falloff = AOE_CENTER - (float) (perp / AOE_RADIUS) * (AOE_CENTER - AOE_EDGE);
				// Linear from 25 on the line to 8 at 5 blocks: perp 2.5 gives 25 − 0.5 × 17 = 16.5
				// before the power multiplier.
				rawDamage = (float) (falloff * powerMult);

				knockbackStrength = KB_EDGE;
			}

			// Apply damage
			target.m_6469_(source, rawDamage);

			// Apply knockback
			if (knockbackStrength > 0.0) {
				// Uses only sonicDir's horizontal parts, negated; strength is 1.2 for direct hits
				// and 0.6 for splash.
				target.m_147240_(knockbackStrength, -this.sonicDir.f_82479_, -this.sonicDir.f_82481_);
				target.f_19864_ = true; // sync the new velocity to clients
			}

			hitEntities.add(target.m_19879_());
		}
	}

	// distance from the box to the infinite line through beamStart along dir
	private static double perpDistanceToBeam(AABB box, Vec3 beamStart, Vec3 dir) {
		// dir must be unit length, as sonicDir is, so the dot products measure distance along the
		// axis.
		Vec3 c = box.m_82399_();
		double t = c.m_82546_(beamStart).m_82526_(dir);
		Vec3 axisPt = beamStart.m_82549_(dir.m_82490_(t));

		// closest point allowed by box along the same "t"
		double bx = Mth.m_14008_(axisPt.f_82479_, box.f_82288_, box.f_82291_);
		// The axis point level with the box centre is clamped into the box and reprojected; the
		// result is 0 when that point is already inside.
		double by = Mth.m_14008_(axisPt.f_82480_, box.f_82289_, box.f_82292_);
		double bz = Mth.m_14008_(axisPt.f_82481_, box.f_82290_, box.f_82293_);
		Vec3 boxPt = new Vec3(bx, by, bz);

		// project that point back onto axis
		double tt = boxPt.m_82546_(beamStart).m_82526_(dir);
		Vec3 onAxis = beamStart.m_82549_(dir.m_82490_(tt));

		// Example: beam along +x from the origin, box x 9.7..10.3, y 0..1.8, z 2.7..3.3: axis
		// point (10,0,0), clamped (10,0,2.7), distance 2.7.
		return boxPt.m_82554_(onAxis);
	}

	// Custom shoot helper (bow versions)
	public static SonicArrowEntity shoot(Level world, LivingEntity entity, RandomSource random) {
		// Default shot: power 5, damage 5, knockback 5; arrows from these helpers are left
		// unconfigured.
		return shoot(world, entity, random, 5f, 5, 5);
	}

	public static SonicArrowEntity shoot(Level world, LivingEntity entity, RandomSource random, float pullingPower) {
		return shoot(world, entity, random, pullingPower * 5f, 5, 5);
	}

	public static SonicArrowEntity shoot(Level world, LivingEntity entity, RandomSource random, float power, double damage, int knockback) {
		SonicArrowEntity arrow = new SonicArrowEntity(LifeBeyondModEntities.SONIC_ARROW.get(), entity, world);
		// The fourth argument is power × 2, e.g. 10 for power 5, and the fifth is 0.
		arrow.m_6686_(entity.m_20252_(1.0F).f_82479_, entity.m_20252_(1.0F).f_82480_, entity.m_20252_(1.0F).f_82481_, power * 2, 0);
		arrow.m_20225_(true);
		arrow.m_36762_(true);
		arrow.m_36781_(damage);
		arrow.m_36735_(knockback);
		world.m_7967_(arrow);

		world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.arrow.shoot")), SoundSource.PLAYERS, 1, 1f / (random.m_188501_() * 0.5f + 1) + (power / 2));

		return arrow;
	}

	public static SonicArrowEntity shoot(LivingEntity entity, LivingEntity target) {
		SonicArrowEntity arrow = new SonicArrowEntity(LifeBeyondModEntities.SONIC_ARROW.get(), entity, entity.m_9236_());

		double dx = target.m_20185_() - entity.m_20185_();
		// dy is an absolute height; the difference from the arrow's height is taken in the m_6686_
		// call below.
		double dy = target.m_20186_() + target.m_20192_() - 1.1;
		double dz = target.m_20189_() - entity.m_20189_();

		// hypot(dx, dz) × 0.2 raises the aim with horizontal distance, e.g. 20 blocks adds 4; the
		// last arguments are 1.6 × 6.25 = 10 and 12.0.
		arrow.m_6686_(dx, dy - arrow.m_20186_() + Math.hypot(dx, dz) * 0.2F, dz, 1.6F * 6.25f, 12.0F);
		arrow.m_20225_(true);
		arrow.m_36781_(5);
		arrow.m_36735_(5);
		arrow.m_36762_(true);
		entity.m_9236_().m_7967_(arrow);

		entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.arrow.shoot")), SoundSource.PLAYERS, 1, 1f / (RandomSource.m_216327_().m_188501_() * 0.5f + 1));

		return arrow;
	}
}
