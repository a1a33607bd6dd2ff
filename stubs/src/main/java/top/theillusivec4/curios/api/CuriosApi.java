// Stand-in for Curios API 5.x, which is not available here: plain behaviour for the mod to run on.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.CuriosStandIn;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.util.ICuriosHelper;

public final class CuriosApi {
	private static final ICuriosHelper HELPER = new ICuriosHelper() {
	};

	/** Empty when the entity's type has no curio slots. */
	public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity livingEntity) {
		ICuriosItemHandler inventory = CuriosStandIn.inventory(livingEntity);
		return inventory == null ? LazyOptional.empty() : LazyOptional.of(() -> inventory);
	}

	@Deprecated
	public static ICuriosHelper getCuriosHelper() {
		return HELPER;
	}
}
