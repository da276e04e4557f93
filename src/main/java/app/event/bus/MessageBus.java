/*
 * Wraps the RxBus default bus in one static instance, so callers register subscribers and post
 * tagged events through a single object; get and getInstance return that same instance, and put
 * and set only forward to post.
 */
package app.event.bus;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;

/**
 * The app's one event bus over RxBus; a value set or put under a key is posted with the key as tag.
 */
public class MessageBus {

    private static final MessageBus instance = new MessageBus();

    /**
     * Taken from RxBus.get() once, when the singleton is built; every register, unregister and
     * post goes to it.
     */
    private final Bus bus = RxBus.get();

    public static MessageBus get() {
        return instance;
    }

    public static MessageBus getInstance() {
        return instance;
    }

    public void register(Object object) {
        bus.register(object);
    }

    public void unregister(Object object) {
        bus.unregister(object);
    }

    public void post(String tag, Object event) {
        bus.post(tag, event);
    }

    public void put(String key, Object value) {
        post(key, value);
    }

    public void set(String key, String value) {
        post(key, value);
    }
}
