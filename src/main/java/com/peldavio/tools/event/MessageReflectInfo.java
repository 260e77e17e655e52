/*
 * Binds one subscriber object to one of its methods and the event class that method accepts;
 * onEvent calls the method reflectively with the event.
 */
package com.peldavio.tools.event;

import com.peldavio.app.basics.utils.log.LoggerUtils;

import java.lang.reflect.Method;

public class MessageReflectInfo {
    private final Object owner;
    private final Method method;
    private final Class<?> eventClz;

    public MessageReflectInfo(Object owner, Method method, Class<?> eventClz) {
        this.owner = owner;
        this.method = method;
        this.eventClz = eventClz;
    }

    public Object getOwner() {
        return owner;
    }

    public Method getMethod() {
        return method;
    }

    public Class<?> getEventClz() {
        return eventClz;
    }

    public void onEvent(Object event) {
        try {
            // The event is the only argument, so the method must take exactly one parameter;
            // anything it throws arrives wrapped and is only logged.
            method.invoke(owner, event);
        } catch (Exception e) {
            LoggerUtils.printException(e);
        }
    }
}
