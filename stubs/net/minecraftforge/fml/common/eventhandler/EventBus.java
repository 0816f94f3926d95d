// Loader stand-in.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object> listeners = new ArrayList<>();

    /**
     * Registering an object twice makes it hear each event twice, while Forge's bus skips the
     * repeat.
     */
    public void register(Object target) { listeners.add(target); }

    public boolean post(Event event) {
        for (Object target : listeners) call(target, SubscribeEvent.class, event);
        return event.isCanceled();
    }

    public static void call(Object target, Class<? extends Annotation> marker, Object event) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(marker) && method.getParameterTypes()[0].isInstance(event)) {
                try { method.invoke(target, event); } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
            }
        }
    }
}
