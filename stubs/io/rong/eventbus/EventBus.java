// Stand-in for io.rong.eventbus.EventBus (the chat SDK's event bus; not served): the same bus as
// org.greenrobot.eventbus.EventBus.getDefault(), so events posted under either name reach the
// subscribers registered under either name.
package io.rong.eventbus;

public class EventBus {

    private static final EventBus sDefault = new EventBus();

    public static EventBus getDefault() {
        return sDefault;
    }

    /**
     * The subscriber's methods are those marked with org.greenrobot.eventbus.Subscribe.
     */
    public void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
