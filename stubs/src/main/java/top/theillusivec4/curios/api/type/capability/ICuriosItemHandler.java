// Stand-in for Curios API 5.x, which is not available here: plain behaviour for the mod to run on.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

/** The curio slots of one entity, by slot identifier and index. */
public interface ICuriosItemHandler {
	/** The worn stacks the filter accepts, in slot order. */
	List<SlotResult> findCurios(Predicate<ItemStack> filter);

	Optional<SlotResult> findCurio(String identifier, int index);

	void setEquippedCurio(String identifier, int index, ItemStack stack);

	default List<SlotResult> findCurios(Item item) {
		return findCurios(stack -> stack.m_41720_() == item);
	}

	default Optional<SlotResult> findFirstCurio(Item item) {
		return findCurios(item).stream().findFirst();
	}
}
