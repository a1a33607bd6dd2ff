// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
	private record Listener(Class<?> type, Type generic, EventPriority priority, boolean receiveCanceled, Consumer<Event> call, Method method) {
	}

	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	@Override
	public void register(Object target) {
		boolean statics = target instanceof Class;
		Class<?> owner = statics ? (Class<?>) target : target.getClass();
		for (Method method : owner.getMethods()) {
			SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
			if (sub == null || Modifier.isStatic(method.getModifiers()) != statics)
				continue;
			if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
				throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
			Type param = method.getGenericParameterTypes()[0];
			Type generic = param instanceof ParameterizedType p && GenericEvent.class.isAssignableFrom(method.getParameterTypes()[0]) ? p.getActualTypeArguments()[0] : null;
			Object receiver = statics ? null : target;
			method.setAccessible(true); // handlers may sit in private nested classes
			add(new Listener(method.getParameterTypes()[0], generic, sub.priority(), sub.receiveCanceled(), event -> {
				try {
					method.invoke(receiver, event);
				} catch (InvocationTargetException e) {
					if (e.getCause() instanceof RuntimeException r)
						throw r;
					if (e.getCause() instanceof Error r)
						throw r;
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}, method));
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
		// Forge's addListener rejects a GenericEvent type and points to addGenericListener
		// instead; this stub accepts it with no generic filter, so the listener hears that event
		// for every generic type.
		add(new Listener(eventType, null, priority, receiveCancelled, event -> consumer.accept((T) event), null));
	}

	/** Host: the @SubscribeEvent methods registered on this bus, once per registration. */
	public List<Method> subscribedMethods() {
		return listeners.stream().map(Listener::method).filter(m -> m != null).toList();
	}

	private synchronized void add(Listener listener) {
		List<Listener> sorted = new ArrayList<>(listeners);
		sorted.add(listener);
		sorted.sort(Comparator.comparing(Listener::priority));
		listeners.clear();
		listeners.addAll(sorted);
	}

	@Override
	public boolean post(Event event) {
		for (Listener l : listeners) {
			if (!l.type.isInstance(event))
				continue;
			if (l.generic != null && !l.generic.equals(((GenericEvent<?>) event).getGenericType()))
				continue;
			if (event.isCanceled() && !l.receiveCanceled)
				continue;
			l.call.accept(event);
		}
		return event.isCanceled();
	}
}
