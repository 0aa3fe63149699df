package com.wellerex.core;

import java.util.EventObject;

/**
 * The source is kept by EventObject, whose source field is transient, so a deserialized copy has a
 * null source.
 */
public class AsyncCompletedEventArgs extends EventObject
{
    private Exception error;

    /**
     * Constructs a prototypical Event.
     *
     * @param source The object on which the Event initially occurred.
     * @throws IllegalArgumentException if source is null.
     */
    public AsyncCompletedEventArgs(Object source) {
        super(source);
    }

    public Exception getError() {
        return this.error;
    }
}
