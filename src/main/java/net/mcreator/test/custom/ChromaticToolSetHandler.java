package net.mcreator.test.custom;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.RegistryObject;

/**
 * Event handler for the chromatic tool set. Each tool has its own bonus, and the block-break
 * bonuses are skipped for players in creative mode.
 */
public class ChromaticToolSetHandler {

    // ===================================================================
    // HẰNG SỐ – chỉnh ở đây để đổi tỉ lệ, không cần đụng vào logic bên dưới
    // ===================================================================

    /** Tỉ lệ cộng thêm drop cho cúp / rìu / xẻng (0.5 = 50%). */
    private static final float GATHER_BONUS_CHANCE = 0.5f;

    /** Tỉ lệ đất vừa cày thành farmland ngậm nước tối đa (moisture 7). */
    private static final float HOE_MOISTURE_CHANCE = 0.5f;

    /** Bonus EXP cộng thêm khi giết quái bằng kiếm chromatic. */
    private static final int SWORD_BONUS_XP = 5;

    /** Độ bền rìu mất thêm mỗi khúc gỗ khi đốn cả cây. */
    private static final int DAMAGE_PER_LOG = 1;

    /** Chặn đốn quá sâu – tránh trường hợp liên kết nhầm lan sang rừng. */
    private static final int MAX_TREE_LOGS = 64;

    private static final String TOOLTIP =
            "Chroma Blessing: Any act of gathering, hunting will give you more than ordinary";

    // ===================================================================
    // Bảng tra cứu
    // ===================================================================

    /** Block được nhận thêm 1 drop khi phá bằng rìu chromatic (xác suất GATHER_BONUS_CHANCE). */
    private static final Set<Block> AXE_BONUS_BLOCKS = Set.of(
            Blocks.f_50186_,
            Blocks.f_50133_,
            Blocks.f_50262_
    );

    /** Log -> sapling tương ứng để trồng lại sau khi đốn. */
    private static final Map<Block, Block> LOG_TO_SAPLING = Map.of(
            Blocks.f_49999_, Blocks.f_50746_,
            Blocks.f_50000_, Blocks.f_50747_,
            Blocks.f_50001_, Blocks.f_50748_,
            Blocks.f_50002_, Blocks.f_50749_,
            Blocks.f_50003_, Blocks.f_50750_,
            Blocks.f_50004_, Blocks.f_50751_,
            Blocks.f_271170_, Blocks.f_271334_,
            Blocks.f_220832_, Blocks.f_220831_
    );

    /** Cờ chống đệ quy khi đốn cây. */
    private static boolean felling = false;

    // ===================================================================
    // Kiểm tra tool chromatic
    // ===================================================================

    private static boolean is(ItemStack stack, RegistryObject<Item> ro) {
        return !stack.m_41619_() && stack.m_41720_() == ro.get();
    }

    // Các method wrapper để gọi ngắn gọn
    private static boolean isPickaxe(ItemStack s) { return is(s, LifeBeyondModItems.CHROMATIC_PICKAXE); }
    private static boolean isAxe(ItemStack s)     { return is(s, LifeBeyondModItems.CHROMATIC_AXE); }
    private static boolean isShovel(ItemStack s)  { return is(s, LifeBeyondModItems.CHROMATIC_SHOVEL); }
    private static boolean isHoe(ItemStack s)    { return is(s, LifeBeyondModItems.CHROMATIC_HOE); }
    private static boolean isSword(ItemStack s)   { return is(s, LifeBeyondModItems.CHROMATIC_SWORD); }

    /**
     * True for any of the five chromatic tools. Here it is used only to gate the shared tooltip
     * line.
     */
    private static boolean isChromaticTool(ItemStack s) {
        return isPickaxe(s) || isAxe(s) || isShovel(s) || isHoe(s) || isSword(s);
    }

    // ===================================================================
    // Tooltip chung
    // ===================================================================

    @SubscribeEvent
    public void onTooltip(ItemTooltipEvent event) {
        if (!isChromaticTool(event.getItemStack())) return;
        // The line is added after the tooltip lines already in the list.
        event.getToolTip().add(Component.m_237113_(TOOLTIP).m_130940_(ChatFormatting.AQUA));
    }

    // ===================================================================
    // Phá block – dispatch theo loại tool
    // ===================================================================

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        // felling is static, so any break event raised while fellTree runs is ignored, whichever
        // player or level it comes from.
        if (felling) return; // đang trong vòng đốn cây -> bỏ qua để khỏi lặp
        // Bonuses run only on the server. Client-side events return here.
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        Player player = event.getPlayer();
        if (player == null) return;

        ItemStack tool = player.m_21205_();
        BlockState state = event.getState();
        BlockPos pos = event.getPos();

        if (isAxe(tool)) {
            if (state.m_204336_(BlockTags.f_13106_)) {
                // Creative players get plain vanilla breaking, with no felling and no replanting.
                if (player.m_7500_()) return; // creative -> vanilla handle
                // The flag is set before felling and cleared in finally. An exception inside
                // fellTree therefore cannot leave every later break event ignored.
                felling = true;
                try {
                    fellTree(level, pos, state, player, tool);
                } finally {
                    felling = false;
                }
            } else if (!player.m_7500_() && AXE_BONUS_BLOCKS.contains(state.m_60734_())) {
                popExtraDrop(level, pos, state, player, tool, GATHER_BONUS_CHANCE);
            }
        }
        else if (isPickaxe(tool)) {
            if (!player.m_7500_() && state.m_204336_(Tags.Blocks.ORES)) {
                popExtraDrop(level, pos, state, player, tool, GATHER_BONUS_CHANCE);
            }
        }
        else if (isShovel(tool)) {
            if (!player.m_7500_() && state.m_60713_(Blocks.f_49994_)) {
                // This is a separate loot roll from the one that makes the real drop. The bonus
                // follows this sample, not what the player actually received.
                List<ItemStack> sample = Block.m_49874_(state, level, pos, level.m_7702_(pos), player, tool);
                boolean gotFlint = sample.stream().anyMatch(s -> s.m_150930_(Items.f_42484_));
                // The bonus rate is this sample's own rate times GATHER_BONUS_CHANCE.
                if (gotFlint && level.m_213780_().m_188501_() < GATHER_BONUS_CHANCE) {
                    Block.m_49840_(level, pos, new ItemStack(Items.f_42484_));
                }
            }
        }
    }

    /** Hỏi loottable xem block rớt gì rồi nhả thêm 1 item. */
    private void popExtraDrop(ServerLevel level, BlockPos pos, BlockState state,
                              Player player, ItemStack tool, float chance) {
        // The chance is rolled before the loot table is queried, so a miss costs no loot
        // computation.
        if (level.m_213780_().m_188501_() >= chance) return;
        List<ItemStack> drops = Block.m_49874_(state, level, pos, level.m_7702_(pos), player, tool);
        // Only the first non-empty stack is copied, at count 1, so a stack of five still yields
        // one extra item. An empty drop list adds nothing.
        for (ItemStack s : drops) {
            if (s.m_41619_()) continue;
            ItemStack extra = s.m_41777_();
            extra.m_41764_(1);
            Block.m_49840_(level, pos, extra);
            return;
        }
    }

    // ===================================================================
    // Đốn cây – BFS quét mọi log nối nhau rồi phá hết, trồng lại sapling
    // ===================================================================

    private void fellTree(ServerLevel level, BlockPos origin, BlockState originState,
                          Player player, ItemStack tool) {
        // Only positions holding exactly the origin's block are followed. Other blocks touching
        // the tree are not felled.
        Block logBlock = originState.m_60734_();

        Set<BlockPos> logs = new HashSet<>();
        Deque<BlockPos> frontier = new ArrayDeque<>();
        logs.add(origin);
        frontier.add(origin);

        // This is a soft cap. The size is checked only before each position is expanded, and one
        // expansion can add 26 neighbours, so the set can end with up to 64 + 26 = 90 positions.
        while (!frontier.isEmpty() && logs.size() <= MAX_TREE_LOGS) {
            BlockPos cur = frontier.poll();
            // All 26 neighbours are checked, diagonals included, so logs that touch only at an
            // edge or corner are still joined.
            for (int dx = -1; dx <= 1; dx++)
                for (int dy = -1; dy <= 1; dy++)
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        BlockPos np = cur.m_7918_(dx, dy, dz);
                        if (logs.contains(np)) continue;
                        if (level.m_8055_(np).m_60713_(logBlock)) {
                            logs.add(np);
                            frontier.add(np);
                        }
                    }
        }

        // The replant spot is the lowest Y found. Among equal heights the pick follows HashSet
        // order, and origin stays if nothing is lower.
        BlockPos base = origin;
        for (BlockPos p : logs) if (p.m_123342_() < base.m_123342_()) base = p;

        // Bỏ qua block gốc – vanilla vẫn đang xử lý nó.
        // Dừng khi rìu sắp vỡ.
        for (BlockPos lp : logs) {
            if (lp.equals(origin)) continue;
            // The loop stops once one more DAMAGE_PER_LOG would bring damage to the maximum, so
            // felling alone never breaks the axe. Logs left over stay standing.
            if (tool.m_41763_() && tool.m_41773_() + DAMAGE_PER_LOG >= tool.m_41776_()) break;
            BlockState ls = level.m_8055_(lp);
            // Drops come from the state read just above, before the position is cleared on the
            // next line.
            Block.m_49881_(ls, level, lp, level.m_7702_(lp), player, tool);
            level.m_7471_(lp, false);
            if (tool.m_41763_()) {
                tool.m_41622_(DAMAGE_PER_LOG, player, u -> u.m_21190_(InteractionHand.MAIN_HAND));
            }
        }

        // Trồng lại sapling ở log thấp nhất. base bị gán lại ở vòng lặp trên nên không
        // "effectively final"; chép sang biến riêng để lambda dùng được.
        BlockPos plantPos = base;
        // Planting is deferred one tick. The origin block is still in place while this event runs
        // and may itself be the replant spot, so planting now would fail the air check below.
        LifeBeyondMod.queueServerWork(1, () -> {
            // Logs with no entry in LOG_TO_SAPLING are felled but not replanted.
            Block sapling = LOG_TO_SAPLING.get(logBlock);
            if (sapling == null) return;
            if (!level.m_8055_(plantPos).m_60795_()) return; // ai đó đã đặt block khác vào mất rồi
            BlockState saplingState = sapling.m_49966_();
            if (saplingState.m_60710_(level, plantPos)) {
                level.m_7731_(plantPos, saplingState, 3);
            }
        });
    }

    // ===================================================================
    // Cuốc – xác suất farmland ướt
    // ===================================================================

    @SubscribeEvent
    public void onHoeTill(BlockEvent.BlockToolModificationEvent event) {
        // isSimulated = true nghĩa là chỉ hỏi thử, không phải lần biến đổi thật -> bỏ qua.
        if (event.isSimulated()) return;
        if (event.getToolAction() != ToolActions.HOE_TILL) return;
        if (!isHoe(event.getHeldItemStack())) return;

        UseOnContext ctx = event.getContext();
        if (!(ctx.m_43725_() instanceof ServerLevel level)) return;

        // The chance is rolled before scheduling, so only hits queue any work.
        if (level.m_213780_().m_188501_() >= HOE_MOISTURE_CHANCE) return;

        BlockPos pos = ctx.m_8083_();
        // This is deferred one tick because the tilled block is set after this event returns. The
        // property check skips the change if the block did not become farmland.
        LifeBeyondMod.queueServerWork(1, () -> {
            BlockState st = level.m_8055_(pos);
            if (st.m_61138_(FarmBlock.f_53243_)) {
                // 7 is the maximum moisture value, as the HOE_MOISTURE_CHANCE doc states. Flag 3
                // updates neighbours and sends the change to clients.
                level.m_7731_(pos, st.m_61124_(FarmBlock.f_53243_, 7), 3);
            }
        });
    }

    // ===================================================================
    // Kiếm – nhân đôi 1 món drop ngẫu nhiên
    // ===================================================================

    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        LivingEntity dead = event.getEntity();
        if (dead.m_9236_().m_5776_()) return; // client

        DamageSource src = event.getSource();
        // Only deaths whose source entity is a player count. The sword is checked when drops are
        // collected, not when the hit landed.
        if (!(src.m_7639_() instanceof Player player)) return;
        if (!isSword(player.m_21205_())) return;

        Collection<ItemEntity> drops = event.getDrops();
        if (drops.isEmpty()) return;

        // Chép sang List để lấy một phần tử theo chỉ số ngẫu nhiên.
        List<ItemEntity> list = new ArrayList<>(drops);
        // The index is uniform in 0..size-1, so with three drops each has a one-in-three chance.
        ItemEntity chosen = list.get(player.m_217043_().m_188503_(list.size()));
        // The whole stack is duplicated, count included, so a drop of 3 items yields 3 more.
        ItemStack copy = chosen.m_32055_().m_41777_();
        if (copy.m_41619_()) return;

        ItemEntity extra = new ItemEntity(dead.m_9236_(), dead.m_20185_(), dead.m_20186_(), dead.m_20189_(), copy);
        extra.m_32060_(); // delay nhặt mặc định, giống drop gốc
        // The copy is added to the event's collection so it spawns together with the other drops
        // at the dead entity's position.
        drops.add(extra);
    }

    // ===================================================================
    // Kiếm – EXP bonus
    // ===================================================================

    @SubscribeEvent
    public void onExperienceDrop(LivingExperienceDropEvent event) {
        Player player = event.getAttackingPlayer();
        if (player == null) return;
        if (!isSword(player.m_21205_())) return;
        // This is a flat bonus on top of the current amount, so a mob worth 3 XP gives 8.
        event.setDroppedExperience(event.getDroppedExperience() + SWORD_BONUS_XP);
    }
}
