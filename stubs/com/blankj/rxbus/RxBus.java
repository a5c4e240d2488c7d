/* Stand-in for the RxBus library (not served): in-process event bus delivering on the main thread. */
package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A callback gets the events that are instances of its type argument. Only postSticky events
 * are replayed to a sticky subscription, and nothing here posts sticky, so subscribeSticky
 * delivers the events posted after it.
 */
public final class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final List<Subscription> subscriptions = new ArrayList<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        if (event == null) {
            return;
        }
        List<Subscription> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscriptions);
        }
        for (Subscription subscription : targets) {
            deliver(subscription, event);
        }
    }

    public synchronized <T> void subscribeSticky(Object subscriber, Callback<T> callback) {
        subscriptions.add(new Subscription(subscriber, callback));
    }

    public synchronized void unregister(Object subscriber) {
        for (Iterator<Subscription> it = subscriptions.iterator(); it.hasNext(); ) {
            Subscription subscription = it.next();
            if (subscription.subscriber == subscriber) {
                subscription.active = false;
                it.remove();
            }
        }
    }

    private void deliver(Subscription subscription, Object event) {
        if (!subscription.type.isInstance(event)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (subscription.active) {
                subscription.callback.onEvent(event);
            }
        });
    }

    public static abstract class Callback<T> {
        public abstract void onEvent(T t);
    }

    private static final class Subscription {
        final Object subscriber;
        final Callback<Object> callback;
        final Class<?> type;
        volatile boolean active = true;

        @SuppressWarnings("unchecked")
        Subscription(Object subscriber, Callback<?> callback) {
            this.subscriber = subscriber;
            this.callback = (Callback<Object>) callback;
            this.type = eventType(callback.getClass());
        }

        private static Class<?> eventType(Class<?> callbackClass) {
            Class<?> c = callbackClass;
            while (c.getSuperclass() != null && c.getSuperclass() != Callback.class) {
                c = c.getSuperclass();
            }
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return (Class<?>) argument;
                }
                if (argument instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) argument).getRawType();
                }
            }
            return Object.class;
        }
    }
}
