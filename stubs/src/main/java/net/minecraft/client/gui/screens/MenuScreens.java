// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

	public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
		if (SCREENS.put(type, factory) != null)
			throw new IllegalStateException("Duplicate registration for " + type);
	}

	@SuppressWarnings("unchecked")
	public static <T extends AbstractContainerMenu> Optional<ScreenConstructor<T, ?>> getScreenFactory(MenuType<T> type, Minecraft minecraft, int id, Component title) {
		return Optional.ofNullable((ScreenConstructor<T, ?>) SCREENS.get(type));
	}

	/** Vanilla path: builds the client menu with MenuType.m_39985_ and opens its screen. */
	public static <T extends AbstractContainerMenu> void m_96201_(MenuType<T> type, Minecraft minecraft, int id, Component title) {
		getScreenFactory(type, minecraft, id, title).ifPresent(f -> f.m_96209_(title, type, minecraft, id));
	}

	/** Host (NetworkHooks.openScreen on the client): opens the screen registered for this menu's type, if any. */
	public static <T extends AbstractContainerMenu> boolean openScreen(MenuType<T> type, T menu, Component title) {
		Minecraft minecraft = Minecraft.m_91087_();
		Optional<ScreenConstructor<T, ?>> factory = getScreenFactory(type, minecraft, menu.f_38840_, title);
		factory.ifPresent(f -> open(f, menu, minecraft, title));
		return factory.isPresent();
	}

	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
		U m_96214_(T menu, Inventory inventory, Component title);

		default void m_96209_(Component title, MenuType<T> type, Minecraft minecraft, int id) {
			open(this, type.m_39985_(id, minecraft.f_91074_.m_150109_()), minecraft, title);
		}
	}

	static <T extends AbstractContainerMenu> void open(ScreenConstructor<T, ?> factory, T menu, Minecraft minecraft, Component title) {
		Screen screen = factory.m_96214_(menu, minecraft.f_91074_.m_150109_(), title);
		minecraft.f_91074_.f_36096_ = menu;
		minecraft.m_91152_(screen);
	}
}
