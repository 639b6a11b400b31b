// Stand-in for Bukkit's PluginManager: hands events to the @EventHandler methods of enabled plug-ins.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	// {listener, method, plugin}, in the order of their priorities
	private final List<Object[]> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] { listener, method, plugin });
			}
		}
		handlers.sort(Comparator.comparing((Object[] handler) -> ((Method) handler[1]).getAnnotation(EventHandler.class).priority()));
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(false);
	}

	/**
	 * Handler exceptions propagate; Bukkit's callEvent logs them and carries on with the other
	 * handlers.
	 */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (((JavaPlugin) handler[2]).isEnabled() && method.getParameterTypes()[0].isInstance(event)) {
				method.invoke(handler[0], event);
			}
		}
	}
}
