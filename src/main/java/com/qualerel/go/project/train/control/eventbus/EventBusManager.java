/*
 * Wraps result objects in typed event classes and posts them on greenrobot's default EventBus
 * through one shared manager. A caller passes an EventType and its payload to post; the matching
 * wrapper casts the payload, and subscribers receive the event by its wrapper class.
 */
package com.qualerel.go.project.train.control.eventbus;

/**
 * 类描述: 总线管理器
 */
public final class EventBusManager {

    /**
     * Uses the library's process-wide default bus, so these events reach subscribers registered on
     * EventBus.getDefault() anywhere.
     */
    private org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        // The JVM initializes InstanceHolder on first access, so one manager is built, on the
        // first call.
        return InstanceHolder.instance;
    }

    /**
     * @param type   - event类型
     * @param object - event需要携带的内容对象
     */
    public void post(EventType type, Object object) {
        Object event = null;
        // Separate ifs, not else-ifs; the types are distinct, so at most one branch runs. A new
        // EventType needs its own branch here, or event stays null when posted.
        if (type == EventType.EVENT_CHECKOUT_REGISTERED_DATA) {
            event = new RegisteredDataEvent(object);
        }
        if (type == EventType.EVENT_RETRIEVE_NEW_PASSWORD) {
            event = new RetrieveNewPasswordResultEvent(object);
        }
        if (type == EventType.EVENT_CHECKOUT_IF_NEED_VERIFY_CODE) {
            event = new CheckIfNeedVerifyCodeEvent(object);
        }
        if (type == EventType.EVENT_SEND_CAPTCHAR) {
            event = new SendCaptCharKeyEvent(object);
        }
        if (type == EventType.EVENT_CHECK_PASSWORD_RETRIEVE_STATUS) {
            event = new CheckoutPasswordRetrieveStatusEvent(object);
        }
        if (type == EventType.EVENT_CHECKOUT_REGISTER_STATUS) {
            event = new ResultMessageEvent(object);
        }
        if (type == EventType.EVENT_REGISTER_ACCOUNT) {
            event = new RegisterResultEvent(object);
        }
        // A wrongly typed payload has already thrown in the wrapper's cast, so nothing reaches the
        // bus in that case.
        eventBus.post(event);
    }

    private static class InstanceHolder {
        final static EventBusManager instance = new EventBusManager();
    }

}
