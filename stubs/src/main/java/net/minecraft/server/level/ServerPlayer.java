// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

public class ServerPlayer extends Player {
	public final MinecraftServer f_8924_;
	public ServerGamePacketListenerImpl f_8906_;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, new BlockPos(0, 64, 0), 0.0F, profile);
		this.f_8924_ = server;
		this.f_8906_ = new ServerGamePacketListenerImpl(server, this);
	}

	public ServerLevel m_284548_() {
		return (ServerLevel) m_9236_();
	}

	public boolean m_9232_() {
		return false;
	}

	@Override
	public void m_6915_() {
		m_9230_();
	}

	public void m_9230_() {
		f_36096_.m_6877_(this);
		MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, f_36096_));
		f_36096_ = f_36095_;
	}

	/** restoreFrom: what a respawned player keeps (all of it when leaving the End), Forge's "PlayerPersisted" data, then PlayerEvent.Clone. */
	public void m_9015_(ServerPlayer that, boolean keepEverything) {
		setCreative(that.m_7500_());
		setSpectator(that.m_5833_());
		if (keepEverything || m_9236_().m_46469_().m_46207_(GameRules.f_46133_) || that.m_5833_()) {
			m_150109_().m_36006_(that.m_150109_());
			f_36078_ = that.f_36078_;
			f_36079_ = that.f_36079_;
			f_36080_ = that.f_36080_;
		}
		if (keepEverything) {
			m_21153_(that.m_21223_());
			foodData = that.foodData;
		}
		CompoundTag old = that.getPersistentData();
		if (old.m_128441_(PERSISTED_NBT_TAG))
			getPersistentData().m_128365_(PERSISTED_NBT_TAG, old.m_128423_(PERSISTED_NBT_TAG));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(this, that, !keepEverything));
	}

	/** Same level: a plain teleport; another level: leaves the old one, joins the new one, PlayerChangedDimensionEvent. */
	public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
		if (level == m_9236_()) {
			f_8906_.m_9774_(x, y, z, yRot, xRot);
			return;
		}
		ServerLevel from = m_284548_();
		m_284127_(level);
		m_7678_(x, y, z, yRot, xRot);
		level.m_7967_(this);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), level.m_46472_()));
	}

	@Override
	public void m_6021_(double x, double y, double z) {
		f_8906_.m_9774_(x, y, z, m_146908_(), m_146909_());
	}

	// --- host actions: what the client's input makes the server do ---

	private static boolean consumes(InteractionResult result) {
		return result != InteractionResult.PASS && result != InteractionResult.FAIL;
	}

	/** Right click with the item in the hand: RightClickItem, then the item's use; starts using it if it has a use duration. */
	public InteractionResult useItem(InteractionHand hand) {
		ItemStack stack = m_21120_(hand);
		if (m_36335_().m_41519_(stack.m_41720_()))
			return InteractionResult.PASS;
		PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(this, hand);
		if (MinecraftForge.EVENT_BUS.post(event))
			return event.getCancellationResult();
		if (stack.m_41619_())
			return InteractionResult.PASS;
		InteractionResultHolder<ItemStack> holder = stack.m_41720_().m_7203_(m_9236_(), this, hand);
		ItemStack after = holder.m_19095_();
		if (after != stack || after.m_41619_())
			m_21008_(hand, after.m_41619_() ? ItemStack.f_41583_ : after);
		InteractionResult result = holder.m_19089_();
		if (consumes(result) && !m_6117_() && !after.m_41619_() && after == m_21120_(hand) && after.m_41779_() > 0)
			m_6672_(hand);
		return result;
	}

	/** Right click on a block face: RightClickBlock, then the block's use, then the item's useOn. */
	public InteractionResult useItemOn(BlockPos pos, Direction face, InteractionHand hand) {
		BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D), face, pos, false);
		PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(this, hand, pos, hit);
		if (MinecraftForge.EVENT_BUS.post(event))
			return event.getCancellationResult();
		ItemStack stack = m_21120_(hand);
		if (event.getUseBlock() == Event.Result.ALLOW || event.getUseBlock() != Event.Result.DENY && !(m_6144_() && !stack.m_41619_())) {
			BlockState state = m_9236_().m_8055_(pos);
			InteractionResult result = state.m_60734_().m_6227_(state, m_9236_(), pos, this, hand, hit);
			if (consumes(result))
				return result;
		}
		if (event.getUseItem() != Event.Result.DENY && !stack.m_41619_() && !m_36335_().m_41519_(stack.m_41720_()))
			return stack.m_41720_().m_6225_(new UseOnContext(this, hand, hit));
		return InteractionResult.PASS;
	}

	/** Right click on an entity: EntityInteractSpecific and interactAt, then EntityInteract, the entity's interact, the item's. */
	public InteractionResult interactOn(Entity target, InteractionHand hand) {
		if (m_5833_())
			return InteractionResult.PASS;
		Vec3 local = new Vec3(0.0D, target.m_20206_() / 2.0D, 0.0D);
		PlayerInteractEvent.EntityInteractSpecific specific = new PlayerInteractEvent.EntityInteractSpecific(this, hand, target, local);
		if (MinecraftForge.EVENT_BUS.post(specific))
			return specific.getCancellationResult();
		InteractionResult result = target.m_7111_(this, local, hand);
		if (consumes(result))
			return result;
		PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
		if (MinecraftForge.EVENT_BUS.post(event))
			return event.getCancellationResult();
		result = target.m_6096_(this, hand);
		if (consumes(result))
			return result;
		ItemStack stack = m_21120_(hand);
		if (!stack.m_41619_() && target instanceof LivingEntity living)
			result = stack.m_41720_().m_6880_(stack, this, living, hand);
		return result;
	}

	/** n ticks of the item in use (Tick events, onUseTick, finishing at the end of its duration). */
	public void useTicks(int n) {
		for (int i = 0; i < n && m_6117_(); i++)
			tickUsingItem();
	}

	public void releaseUsingItem() {
		m_21253_();
	}

	/** Breaks the block as a player: BreakEvent, then removal and (not in creative) the block's drops. */
	public boolean breakBlock(BlockPos pos) {
		ServerLevel level = m_284548_();
		BlockState state = level.m_8055_(pos);
		if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, this)))
			return false;
		BlockEntity blockEntity = level.m_7702_(pos);
		level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
		if (!m_7500_())
			Block.m_49881_(state, level, pos, blockEntity, this, m_21205_());
		return true;
	}

	public ItemEntity drop(ItemStack stack) {
		return m_36176_(stack, false);
	}
}
