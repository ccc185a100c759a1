// Stand-in for HermesEventBus (xiaofei.library.hermeseventbus), which no registry here serves:
// the app runs in a single process, so every call is handed on to greenrobot's EventBus
// (org.greenrobot.eventbus, served) and no cross-process channel is opened.
package xiaofei.library.hermeseventbus;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class HermesEventBus {

    private static volatile HermesEventBus defaultInstance;

    private final EventBus bus;

    private HermesEventBus(EventBus bus) {
        this.bus = bus;
    }

    public static HermesEventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (HermesEventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new HermesEventBus(EventBus.getDefault());
                }
            }
        }
        return defaultInstance;
    }

    /**
     * The real library starts its cross-process service here. Subscribers and events all live in
     * this one process, so the EventBus needs no set-up and only the argument is checked.
     */
    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void postSticky(Object event) {
        bus.postSticky(event);
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        return bus.removeStickyEvent(eventType);
    }
}
