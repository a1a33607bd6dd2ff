// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
	private static final Map<BlockState, Integer> STATE_IDS = new IdentityHashMap<>();
	private static final List<BlockState> STATES = new ArrayList<>();
	protected final StateDefinition<Block, BlockState> f_49792_;
	private BlockState defaultBlockState;

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
		m_7926_(builder);
		this.f_49792_ = builder.create();
		m_49959_(f_49792_.m_61090_());
	}

	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
	}

	protected final void m_49959_(BlockState state) {
		this.defaultBlockState = state;
	}

	public final BlockState m_49966_() {
		return defaultBlockState;
	}

	public StateDefinition<Block, BlockState> m_49965_() {
		return f_49792_;
	}

	public static synchronized int m_49956_(BlockState state) {
		if (state == null)
			return 0;
		// Ids are handed out in first-request order, so they depend on which states were asked for
		// earlier and do not match the game's fixed registry ids; null gives 0.
		return STATE_IDS.computeIfAbsent(state, s -> {
			STATES.add(s);
			return STATES.size() - 1;
		});
	}

	@Override
	public Item m_5456_() {
		return Item.m_41439_(this);
	}

	public float m_7325_() {
		return f_60444_;
	}

	/** What the block drops: its loot table (data/<ns>/loot_tables/blocks/<id>.json) when there is one, else itself (gravel: flint one time in ten; a door: from its lower half). */
	public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
		ResourceLocation table = state.m_60734_().m_60589_();
		LootTable loot = table == null ? null : level.m_7654_() != null ? level.m_7654_().m_278653_().m_278676_(table) : LootDataManager.read(table);
		if (loot != null && loot != LootTable.f_79105_) {
			LootParams.Builder params = new LootParams.Builder(level).m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(pos))
					.m_287286_(LootContextParams.f_81463_, tool).m_287289_(LootContextParams.f_81455_, entity)
					.m_287289_(LootContextParams.f_81462_, blockEntity).m_287286_(LootContextParams.f_81461_, state);
			return loot.m_287195_(params.m_287235_(LootContextParamSets.f_81410_));
		}
		// Without a loot table the game drops nothing; the fallbacks below are this stub's own.
		List<ItemStack> drops = new ArrayList<>();
		if (state.m_61138_(DoorBlock.f_52730_) && state.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.UPPER)
			return drops;
		if (state.m_60713_(Blocks.f_49994_) && level.m_213780_().m_188501_() < 0.1F)
			drops.add(new ItemStack(Items.f_42484_));
		else if (state.m_60734_().m_5456_() != Items.f_41852_)
			drops.add(new ItemStack(state.m_60734_()));
		return drops;
	}

	public static void m_49881_(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
		// Only the drops are popped; the game then also calls the state's spawnAfterBreak, which
		// this stub skips.
		if (level instanceof ServerLevel server)
			for (ItemStack stack : m_49874_(state, server, pos, blockEntity, entity, tool))
				m_49840_(level, pos, stack);
	}

	/** Spawns the stack as an item entity around the block's centre, as the game pops block drops. */
	public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
		if (level.m_5776_() || stack.m_41619_() || !level.m_46469_().m_46207_(GameRules.f_46136_))
			return;
		double x = pos.m_123341_() + 0.5D + Mth.m_216263_(level.f_46441_, -0.25D, 0.25D);
		double y = pos.m_123342_() + 0.5D + Mth.m_216263_(level.f_46441_, -0.25D, 0.25D) - 0.125D;
		double z = pos.m_123343_() + 0.5D + Mth.m_216263_(level.f_46441_, -0.25D, 0.25D);
		ItemEntity item = new ItemEntity(level, x, y, z, stack);
		item.m_32060_();
		level.m_7967_(item);
	}

	/** Replaces old with the updated state, or destroys the block (with drops unless flag 32) when the update gives air. */
	public static void m_49902_(BlockState old, BlockState updated, LevelAccessor level, BlockPos pos, int flags, int recursion) {
		if (updated == old)
			return;
		if (updated.m_60795_()) {
			if (!level.m_5776_() && level instanceof Level l)
				l.m_7740_(pos, (flags & 32) == 0, null, recursion);
		} else
			level.m_6933_(pos, updated, flags & -33, recursion);
	}

	/** Forge: the block's own change for a tool action; here a hoe tills dirt or grass under air into farmland. */
	public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction action, boolean simulate) {
		if (action == ToolActions.HOE_TILL && (state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_50493_))
				&& context.m_43725_().m_8055_(context.m_8083_().m_7494_()).m_60795_())
			return Blocks.f_50093_.m_49966_();
		return null;
	}

	@Override
	public String toString() {
		return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}";
	}
}
