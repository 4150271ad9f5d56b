/*
 * Stand-in for AndroidEventBus's EventBus (org.simple.eventbus), which no registry serves.
 * Written from this app's callers: register/unregister objects with @Subscriber methods, and post
 * an event (with an optional tag) to every method whose parameter type accepts it and whose tag
 * matches, on the thread the method's mode names.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {

    static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final ExecutorService async = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "EventBus-async");
        t.setDaemon(true);
        return t;
    });

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) {
                return;
            }
        }
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber a = m.getAnnotation(Subscriber.class);
                if (a != null && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, m, a.tag(), a.mode()));
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscriptions.removeIf(s -> s.target == subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        List<Subscription> matched = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.tag.equals(tag) && s.method.getParameterTypes()[0].isInstance(event)) {
                    matched.add(s);
                }
            }
        }
        for (Subscription s : matched) {
            // Every mode but ASYNC ends on the main thread because this stub has no POST mode,
            // which in AndroidEventBus calls the subscriber on the posting thread.
            if (s.mode == ThreadMode.ASYNC) {
                async.execute(() -> s.deliver(event));
            } else if (Looper.myLooper() == Looper.getMainLooper()) {
                s.deliver(event);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> s.deliver(event));
            }
        }
    }

    private static final class Subscription {
        final Object target;
        final Method method;
        final String tag;
        final ThreadMode mode;

        Subscription(Object target, Method method, String tag, ThreadMode mode) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.mode = mode;
        }

        void deliver(Object event) {
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
