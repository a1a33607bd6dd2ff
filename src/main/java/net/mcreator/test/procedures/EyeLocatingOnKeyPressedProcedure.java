/*
 * Locates the nearest structure for a player who has an EMPOWERED_EYEOF_ENDER equipped in a Curios
 * slot, and reports it in chat. The call must reach a ServerLevel with a Player. In the overworld
 * key's dimension it searches the stronghold structure tag; in the End key's dimension it searches
 * the life_beyond:eye_locate_end tag. Other dimensions get no search and no message. Each step
 * writes a debug line to standard output.
 */
package net.mcreator.test.procedures;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.StructureTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.structure.Structure;

import top.theillusivec4.curios.api.CuriosApi;

public class EyeLocatingOnKeyPressedProcedure {

    /**
     * The tag's contents come from data files under this ID; if the tag lists no structures, the
     * search finds nothing and the player gets the failure message.
     */
    private static final TagKey<Structure> END_TARGETS = TagKey.m_203882_
            (Registries.f_256944_,
             new ResourceLocation("life_beyond", "eye_locate_end"));

    /**
     * No-argument overload that does nothing at all.
     */
    public static void execute() {
        /* intentionally empty */
    }

    public static void execute(LevelAccessor world, Entity entity) {

        // This prints on every call, including ones that are rejected right afterwards.
        System.out.println("[EyeLocate] execute() chạy. entity=" + entity);

        /* ---------- Phải là Player ---------- */
        if (!(entity instanceof Player player)) {
            System.out.println("[EyeLocate] không phải Player");
            return;
        }

        /* ---------- Phải server-side ---------- */
        if (!(world instanceof ServerLevel level)) {
            System.out.println("[EyeLocate] không phải ServerLevel");
            return;
        }
        // A player with no Curios inventory yields an empty Optional, which counts as having no
        // eye; a match in any curio slot is enough.
        boolean hasEye = CuriosApi.getCuriosInventory(player)
                .map(inv -> inv.findFirstCurio(LifeBeyondModItems.EMPOWERED_EYEOF_ENDER.get()).isPresent())
                .orElse(false);

        System.out.println("[EyeLocate] curio equipped=" + hasEye);
        if (!hasEye)
            return;


        // m_135782_ gives the dimension's registry ID, which is printed for debugging.
        System.out.println("[EyeLocate] dimension=" + level.m_46472_().m_135782_());
        /* ---------- Tìm & báo cáo ---------- */
        BlockPos playerPos = player.m_20183_();
        ResourceKey<Level> dim = level.m_46472_();

        // The dimension keys are compared with ==, by identity, rather than with equals.
        if (dim == Level.f_46428_) { // Overworld
            // The search starts at the player's block position with 100 as the radius argument; a
            // null result means nothing was found, and report handles that.
            BlockPos target = level.m_215011_
                    (StructureTags.f_215882_, // Stronghold tag
                            playerPos, 100, false);
            report(player, playerPos, target, "Stronghold");

        } else if (dim == Level.f_46430_) { // End
            BlockPos target = level.m_215011_(END_TARGETS,
                                            playerPos, 100, false);
            // Uses the End Structure label so that the message text shows which tag was searched.
            report(player, playerPos, target, "End Structure");
        }
    }

    /* ---------- Helper ---------- */
    private static void report(Player player, BlockPos self, BlockPos target, String label) {
        if (target != null) {
            int dx = target.m_123341_() - self.m_123341_();
            int dz = target.m_123343_() - self.m_123343_();
            // The distance is horizontal only, ignoring Y. Squaring in double avoids int overflow
            // for far targets. For example, dx 300 and dz 400 give 500, and the int cast truncates
            // any fraction.
            int dist = (int) Math.sqrt((double) dx * dx + (double) dz * dz);

            // The message goes to this player only, not to the whole server.
            player.m_5661_(Component.m_237113_(label + " Nearest: X=" +
                            target.m_123341_() + " Y=" + target.m_123342_() + " Z=" +
                            target.m_123343_() + "  (~" + dist + " block)")
                    .m_130940_(ChatFormatting.LIGHT_PURPLE), false);
        } else {
            // Gray failure text, sent when the search returned null.
            player.m_5661_(Component.m_237113_("Cannot locate " + label + " in surrounding area")
                    .m_130940_(ChatFormatting.GRAY), false);
        }
    }
}
