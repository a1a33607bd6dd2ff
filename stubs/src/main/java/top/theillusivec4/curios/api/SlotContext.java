// Stand-in for Curios API 5.x, which is not available here: plain behaviour for the mod to run on.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

public record SlotContext(LivingEntity entity) {
}
