package net.mcreator.test.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Purge bằng core.
 *
 * Khi player right-click với core đúng dimension (Core of Life ở Overworld,
 * Core of Agony ở Nether, Core of Void ở End):
 *   1. Biến mọi block "voidblock" trong bán kính CHUNK_RADIUS chunk thành "condensed_void_block".
 *   2. Chỉ emit column lifeless dust cho MỘT PHẦN block đã biến đổi (bị giới hạn bởi
 *      MAX_PARTICLE_EMITTERS), tránh vòng lặp particle quá nặng.
 *   3. Particle lifelessdust bay lên trên (dy = 1.0, dx/dz lệch nhẹ).
 *   4. Gửi packet để client phát hiệu ứng kích hoạt item của core.
 *
 * Block và particle được dò qua tên ResourceLocation; nếu particle chưa có trong
 * registry thì đoạn particle bên dưới sẽ tự bỏ qua thay vì crash.
 */
public class CoreVoidPurgeHandler {

    /**
     * This is the radius in chunks around the player's chunk. 4 gives a 9 × 9 area of 81 chunks.
     */
    private static final int CHUNK_RADIUS = 4;

    /** Trần số cột hạt được spawn mỗi lần purge. */
    private static final int MAX_PARTICLE_EMITTERS = 220;

    private static final double MIN_RISE_SPEED = 0.10;
    private static final double MAX_RISE_SPEED = 0.35;

    private static final ResourceLocation VOID_BLOCK_ID =
            new ResourceLocation("life_beyond", "voidblock");

    private static final ResourceLocation CONDENSED_VOID_BLOCK_ID =
            new ResourceLocation("life_beyond", "condensed_void_block");

    private static final ResourceLocation LIFELESSDUST_ID =
            new ResourceLocation("life_beyond", "lifelessdust");

    /** Game tick of each player's last purge. Weak keys drop offline players. */
    private static final Map<Player, Long> LAST_PURGE = new WeakHashMap<>();

    // ----------------------------------------------------------------------
    // Trigger — lắng nghe cả right-click item lẫn right-click block.
    // ----------------------------------------------------------------------

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        attemptPurge(event.getLevel(), event.getEntity(), event.getItemStack());
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        attemptPurge(event.getLevel(), event.getEntity(), event.getItemStack());
    }

    // ----------------------------------------------------------------------
    // Logic chính
    // ----------------------------------------------------------------------

    private static void attemptPurge(Level lvl, Player player, ItemStack stack) {
        // The client side returns here, which is what makes the ServerLevel cast below hold.
        if (lvl.m_5776_()) return;

        Item held = stack.m_41720_();
        Item lifeCore   = LifeBeyondModItems.COREOF_LIFE.get();
        Item agonyCore  = LifeBeyondModItems.COREOF_AGONY.get();
        Item voidCore   = LifeBeyondModItems.COREOF_VOID.get();

        // Xác định core và dimension tương ứng để chọn animation phù hợp
        int coreType;
        // The values 0, 1 and 2 must match the switch in CorePurgeClient. A core used in the wrong
        // dimension, or any other item, does nothing.
        if (held == lifeCore && lvl.m_46472_() == Level.f_46428_)        coreType = 0;
        else if (held == agonyCore && lvl.m_46472_() == Level.f_46429_)   coreType = 1;
        else if (held == voidCore   && lvl.m_46472_() == Level.f_46430_) coreType = 2;
        else return;

        // A click on a block also fires the item click in the same tick, so a player purges once
        // per tick.
        long tick = lvl.m_46467_();
        Long last = LAST_PURGE.get(player);
        if (last != null && last == tick) return;
        LAST_PURGE.put(player, tick);

        ServerLevel level = (ServerLevel) lvl;

        // --- Guard registry: getValue() trả về AIR nếu block chưa đăng ký/đổi tên ---
        if (!ForgeRegistries.BLOCKS.containsKey(VOID_BLOCK_ID)) {
            System.out.println("[CorePurge] Khong co block '" + VOID_BLOCK_ID
                    + "'. Sua lai VOID_BLOCK_ID cho dung registry name (dang mac dinh thanh air!).");
            return;
        }
        if (!ForgeRegistries.BLOCKS.containsKey(CONDENSED_VOID_BLOCK_ID)) {
            System.out.println("[CorePurge] Khong co block '" + CONDENSED_VOID_BLOCK_ID
                    + "'. Sua lai CONDENSED_VOID_BLOCK_ID.");
            return;
        }

        Block voidBlock      = ForgeRegistries.BLOCKS.getValue(VOID_BLOCK_ID);
        Block condensed      = ForgeRegistries.BLOCKS.getValue(CONDENSED_VOID_BLOCK_ID);

        // This stays null when the id is missing or is not a SimpleParticleType. The particle
        // columns are then skipped, but blocks still convert.
        SimpleParticleType lifelessDust = null;
        ParticleType<?> rawParticle = ForgeRegistries.PARTICLE_TYPES.getValue(LIFELESSDUST_ID);
        if (rawParticle instanceof SimpleParticleType spt) {
            lifelessDust = spt;
        } else {
            System.out.println("[CorePurge] Khong tim thay particle 'lifelessdust' -> bo qua cot hat.");
        }

        // --- Duyệt section, vẫn quét đủ bán kính chunk nhưng không spawn hạt cho toàn bộ ---
        List<BlockPos> targets = new ArrayList<>();

        // Shifting by 4 is floor division by 16, so negative coordinates map correctly: x = -1
        // falls in chunk -1, and x = 17 in chunk 1.
        int centerCx = player.m_20183_().m_123341_() >> 4;
        int centerCz = player.m_20183_().m_123343_() >> 4;

        for (int cx = centerCx - CHUNK_RADIUS; cx <= centerCx + CHUNK_RADIUS; cx++) {
            for (int cz = centerCz - CHUNK_RADIUS; cz <= centerCz + CHUNK_RADIUS; cz++) {
                LevelChunk chunk = level.m_7726_().m_7131_(cx, cz);
                if (chunk == null) continue;

                LevelChunkSection[] sections = chunk.m_7103_();
                int minSection = chunk.m_151560_();
                int baseX = cx << 4;
                int baseZ = cz << 4;

                for (int i = 0; i < sections.length; i++) {
                    LevelChunkSection section = sections[i];
                    // A section is skipped before its 16 × 16 × 16 = 4096-cell scan when it is
                    // null, when the second check holds, or when none of its states match
                    // voidBlock.
                    if (section == null || section.m_188008_()) continue;
                    if (!section.m_63002_(s -> s.m_60713_(voidBlock))) continue;

                    // Index i counts up from minSection. For example, minSection -4 with i = 0
                    // gives baseY -64.
                    int baseY = SectionPos.m_123223_(minSection + i);
                    for (int ly = 0; ly < 16; ly++)
                        for (int lx = 0; lx < 16; lx++)
                            for (int lz = 0; lz < 16; lz++) {
                                BlockState st = section.m_62982_(lx, ly, lz);
                                if (st.m_60713_(voidBlock))
                                    targets.add(new BlockPos(baseX + lx, baseY + ly, baseZ + lz));
                            }
                }
            }
        }

        // When there is nothing to convert, only the status message is shown, with no sound,
        // particles or packet.
        if (targets.isEmpty()) {
            player.m_5661_(Component.m_237113_("Surrounding area is stable"), true);
            return;
        }

        // ----------------------------------------------------------------------
        // Hiệu ứng
        // ----------------------------------------------------------------------

        // 1) Biến đổi toàn bộ block — rẻ hơn particle rất nhiều, không cần cắt giảm.
        BlockState condensedState = condensed.m_49966_();
        // Flag 3 sends neighbour updates and sends the change to clients.
        for (BlockPos pos : targets) {
            level.m_7731_(pos, condensedState, 3);
        }

        // 2) Particle chỉ spawn cho MỘT PHẦN block đã biến đổi (tối đa khoảng
        //    MAX_PARTICLE_EMITTERS cột), lấy theo bước nhảy để phân bố đều khắp bán kính
        //    thay vì gom đặc một chỗ.
        if (lifelessDust != null) {
            // Integer division makes the cap approximate. 1000 targets give step 4 and 250
            // columns, while anything below 440 gives step 1, so up to 439 columns.
            int step = Math.max(1, targets.size() / MAX_PARTICLE_EMITTERS);
            for (int idx = 0; idx < targets.size(); idx += step) {
                BlockPos pos = targets.get(idx);

                // Chỉ vẽ cột hạt phía trên nếu chỗ đó không có block (thông thoáng).
                if (level.m_8055_(pos.m_7494_()).m_60795_()) {
                    spawnLifelessColumn(level, pos, lifelessDust);
                }
            }
        }

        level.m_8767_(
                ParticleTypes.f_123767_,
                player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                40, 0.3, 0.3, 0.3, 0.35
        );
        // Passing null as the excluded player means the triggering player hears the sound too.
        level.m_5594_(
                null,
                player.m_20183_(),
                SoundEvents.f_12513_,
                SoundSource.PLAYERS,
                1.0F, 1.0F
        );

        // Only the triggering player receives the animation packet.
        if (player instanceof ServerPlayer sp) {
            LifeBeyondCoreNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> sp),
                    new CorePurgeAnimationMessage(coreType)
            );
        }
    }

    // ----------------------------------------------------------------------
    // Particle column — vài hạt lifelessdust lệch ngẫu nhiên quanh tâm khối,
    // bay lên với tốc độ ngẫu nhiên trong khoảng MIN_RISE_SPEED..MAX_RISE_SPEED.
    // ----------------------------------------------------------------------
    private static void spawnLifelessColumn(ServerLevel level, BlockPos pos, SimpleParticleType particle) {
        RandomSource rng = level.m_213780_();
        double cx = pos.m_123341_() + 0.5;
        double cz = pos.m_123343_() + 0.5;
        double baseY = pos.m_123342_() + 1.05; // khởi đầu ngay trên mặt khối

        int puffs = 3 + rng.m_188503_(3); // 3–5 hạt mỗi cột
        for (int i = 0; i < puffs; i++) {
            double dirX = (rng.m_188500_() - 0.5) * 0.50;   // vung quanh -0.25..+0.25
            double dirZ = (rng.m_188500_() - 0.5) * 0.50;
            double dirY = 1.0;                                // bay lên trên
            double speed = MIN_RISE_SPEED + rng.m_188500_() * (MAX_RISE_SPEED - MIN_RISE_SPEED);

            // With count 0, the three offsets act as a direction and the last value as its speed.
            // Each puff therefore moves along (dirX, 1, dirZ) × speed, starting within ±0.15
            // horizontally and 1.05–1.30 above the block.
            level.m_8767_(
                    particle,
                    cx + (rng.m_188500_() - 0.5) * 0.30,
                    baseY + rng.m_188500_() * 0.25,
                    cz + (rng.m_188500_() - 0.5) * 0.30,
                    0, dirX, dirY, dirZ, speed
            );
        }
    }
}
