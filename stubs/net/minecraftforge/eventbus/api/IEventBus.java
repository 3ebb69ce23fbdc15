// Stand-in for Forge, not its code.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {

	private final List<Method> listeners = new ArrayList<>();

	/** Subscribes the class's static @SubscribeEvent methods, package-private ones too. */
	public void register(Class<?> subscriber) {
		for (Method method : subscriber.getDeclaredMethods()) {
			if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class)) {
				method.setAccessible(true);
				listeners.add(method);
			}
		}
	}

	/** Calls each listener whose parameter takes the event. */
	public void post(Object event) throws ReflectiveOperationException {
		for (Method listener : listeners) {
			if (listener.getParameterTypes()[0].isInstance(event)) listener.invoke(null, event);
		}
	}
}
