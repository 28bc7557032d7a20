/*
 * Wraps greenrobot's default EventBus so callers can register, unregister and post without
 * repeating checks. The public overloads take either the default bus or a Holder that carries one
 * bus. All of them route to private helpers that ignore a null bus or object, skip registering an
 * object that is already registered, and skip unregistering one that is not. Holder exposes only
 * post, so code handed a Holder can post to that bus but cannot reach the bus itself.
 */
package galrifen.tabla.appdata.helper;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    public static Holder getDefault() {
        return new Holder(EventBus.getDefault());
    }

    /**
     * Registers with the default bus and returns a Holder for that same bus, for later posting or
     * unregistering.
     */
    public static Holder register(Object obj) {
        EventBus eventBus = EventBus.getDefault();
        register(eventBus, obj);
        return new Holder(eventBus);
    }

    public static void register(final Holder holder, Object obj) {
        if (holder != null) {
            register(holder.eventBus, obj);
        }
    }

    private static void register(EventBus eventBus, Object obj) {
        // EventBus throws when registering an object that has no @Subscribe methods; that
        // exception and any other are logged here instead of reaching the caller.
        if (eventBus != null && obj != null && !eventBus.isRegistered(obj)) {
            try {
                eventBus.register(obj);
            } catch (Exception e) {
                Log.e("DEBUG", "com.gnt.stixchat.utils.EventBusUtils.register, ", e);
            }
        }
    }

    public static void unregister(Object obj) {
        EventBus eventBus = EventBus.getDefault();
        unregister(eventBus, obj);
    }

    public static void unregister(final Holder holder, Object obj) {
        if (holder != null) {
            unregister(holder.eventBus, obj);
        }
    }

    private static void unregister(EventBus eventBus, Object obj) {
        if (eventBus != null && obj != null && eventBus.isRegistered(obj)) {
            eventBus.unregister(obj);
        }
    }

    public static void post(Object value) {
        EventBus eventBus = EventBus.getDefault();
        post(eventBus, value);
    }

    private static void post(EventBus eventBus, Object value) {
        eventBus.post(value);
    }

    public static class Holder {
        private final EventBus eventBus;

        private Holder(EventBus eventBus) {
            this.eventBus = eventBus;
        }

        public void post(Object value) {
            EventBusUtils.post(eventBus, value);
        }
    }
}
