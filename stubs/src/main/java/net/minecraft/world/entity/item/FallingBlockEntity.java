// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class FallingBlockEntity extends Entity {
	private BlockState blockState = Blocks.f_50016_.m_49966_();
	private int time;
	private boolean dropItem = true;
	private boolean cancelDrop;
	private boolean hurtEntities;
	private int fallDamageMax = 40;
	private float fallDamagePerDistance;

	public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
		super(type, level);
	}

	private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
		this(EntityType.f_20450_, level);
		blockState = state;
		m_6034_(x, y, z);
	}

	/** Turns the block at pos into a falling entity: the spot becomes air and the entity joins the level. */
	public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
		FallingBlockEntity entity = new FallingBlockEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, state);
		// The spot always becomes air here; the game leaves the block's fluid in its place.
		level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
		level.m_7967_(entity);
		return entity;
	}

	public void m_149656_(float perDistance, int max) {
		hurtEntities = true;
		fallDamagePerDistance = perDistance;
		fallDamageMax = max;
	}

	public void m_272001_() {
		cancelDrop = true;
	}

	/** Falls; on landing hurts what is under it (if set), places its block where the spot is free, else drops it. */
	@Override
	public void m_8119_() {
		if (blockState.m_60795_()) {
			m_146870_();
			return;
		}
		m_6075_();
		time++;
		ItemEntity.moveFalling(this, 0.04D, 0.98F);
		Level level = m_9236_();
		if (level.m_5776_())
			return;
		if (!m_20096_()) {
			if (time > 600 || m_20186_() < level.m_141937_() - 64) {
				drop();
				m_146870_();
			}
			return;
		}
		if (hurtEntities)
			hurtBelow();
		m_146870_();
		if (cancelDrop)
			return;
		BlockPos pos = m_20183_();
		// Only air takes the block here; the game also places it into replaceable blocks where it
		// can survive.
		if (level.m_8055_(pos).m_60795_())
			level.m_7731_(pos, blockState, 3);
		else
			drop();
	}

	private void hurtBelow() {
		int i = (int) Math.ceil(f_19789_ - 1.0F);
		f_19789_ = 0.0F;
		if (i <= 0)
			return;
		float amount = Math.min((float) Math.floor(i * fallDamagePerDistance), fallDamageMax);
		String id = String.valueOf(ForgeRegistries.BLOCKS.getKey(blockState.m_60734_()));
		DamageSource source = Projectile.damage(m_9236_(), id.contains("pointed_dripstone") ? "falling_stalactite" : id.contains("anvil") ? "falling_anvil" : "falling_block", this, this);
		// Any live non-spectator entity is hurt here; the game hurts only living entities, skips
		// creative players, and may damage a falling anvil.
		for (Entity e : m_9236_().m_6249_(this, m_20191_(), e -> e.m_6084_() && !e.m_5833_()))
			e.m_6469_(source, amount);
	}

	private void drop() {
		// The doEntityDrops game rule is not checked here, unlike the game.
		if (dropItem && !cancelDrop)
			m_9236_().m_7967_(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), new ItemStack(blockState.m_60734_())));
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128365_("BlockState", NbtUtils.m_129202_(blockState));
		tag.m_128405_("Time", time);
		tag.m_128379_("DropItem", dropItem);
		tag.m_128379_("HurtEntities", hurtEntities);
		tag.m_128350_("FallHurtAmount", fallDamagePerDistance);
		tag.m_128405_("FallHurtMax", fallDamageMax);
		tag.m_128379_("CancelDrop", cancelDrop);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		blockState = NbtUtils.readBlockState(tag.m_128469_("BlockState"));
		time = tag.m_128451_("Time");
		dropItem = !tag.m_128441_("DropItem") || tag.m_128471_("DropItem");
		hurtEntities = tag.m_128471_("HurtEntities");
		fallDamagePerDistance = tag.m_128457_("FallHurtAmount");
		if (tag.m_128441_("FallHurtMax"))
			fallDamageMax = tag.m_128451_("FallHurtMax");
		cancelDrop = tag.m_128471_("CancelDrop");
	}
}
