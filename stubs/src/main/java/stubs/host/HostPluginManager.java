// Stand-in for Bukkit 1.8.8's plug-in manager (implements org.bukkit.plugin.PluginManager): dispatches events to @EventHandler methods.
package stubs.host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class HostPluginManager implements PluginManager {
    private final HostServer server;
    private final List<Handler> handlers = new ArrayList<>();

    HostPluginManager(HostServer server) {
        this.server = server;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Handlers are kept and called in registration order, ignoring the annotation's priority
        // and ignoreCancelled, where Bukkit orders them by priority and can skip cancelled events.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Handler(listener, method, plugin));
            }
        }
    }

    /** An exception in a handler is printed with its stack trace and the other handlers still run. */
    @Override
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.method.getParameterTypes()[0].isAssignableFrom(event.getClass())) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException | IllegalAccessException ex) {
                    server.print("Could not pass event " + event.getEventName() + " to "
                            + handler.plugin.getDescription().getFullName());
                    server.trace(ex instanceof InvocationTargetException ? ex.getCause() : ex);
                }
            }
        }
    }

    private record Handler(Listener listener, Method method, Plugin plugin) {
    }
}
