// Stand-in for Curios API 5.x, which is not available here: plain behaviour for the mod to run on.
package top.theillusivec4.curios.api.type.util;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/** Curios' older helper; each call goes to the entity's curios inventory. */
public interface ICuriosHelper {
	default LazyOptional<ICuriosItemHandler> getCuriosHandler(LivingEntity livingEntity) {
		return CuriosApi.getCuriosInventory(livingEntity);
	}

	default List<SlotResult> findCurios(LivingEntity livingEntity, Item item) {
		return getCuriosHandler(livingEntity).map(h -> h.findCurios(item)).orElse(List.of());
	}

	default Optional<SlotResult> findFirstCurio(LivingEntity livingEntity, Item item) {
		return getCuriosHandler(livingEntity).resolve().flatMap(h -> h.findFirstCurio(item));
	}

	/** Curios returns an ImmutableTriple (identifier, index, stack) here; the stand-in a SlotResult of the same. */
	default Optional<SlotResult> findEquippedCurio(Item item, LivingEntity livingEntity) {
		return findFirstCurio(livingEntity, item);
	}
}
