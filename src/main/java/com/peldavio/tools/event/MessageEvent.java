/*
 * Abstract base for events that carry one payload, fixed at construction.
 */
package com.peldavio.tools.event;

public abstract class MessageEvent<T> {
    private final T data;

    public MessageEvent(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
