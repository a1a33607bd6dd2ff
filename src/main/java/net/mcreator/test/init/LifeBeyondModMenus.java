/*
 * Registers two menu types through IForgeMenuType.create. It takes a factory that also receives a
 * FriendlyByteBuf, so the server can send extra data to the client when a menu opens.
 */
package net.mcreator.test.init;

import net.mcreator.test.world.inventory.ExtractTableGUIMenu;
import net.mcreator.test.world.inventory.WorldConstellationsMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LifeBeyondModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "life_beyond");
	/**
	 * The constructor reference must match the factory's signature of window id, player inventory
	 * and buffer.
	 */
	public static final RegistryObject<MenuType<ExtractTableGUIMenu>> EXTRACT_TABLE_GUI = REGISTRY.register("extract_table_gui", () -> IForgeMenuType.create(ExtractTableGUIMenu::new));
	public static final RegistryObject<MenuType<WorldConstellationsMenu>> WORLD_CONSTELLATIONS = REGISTRY.register("world_constellations", () -> IForgeMenuType.create(WorldConstellationsMenu::new));
}
