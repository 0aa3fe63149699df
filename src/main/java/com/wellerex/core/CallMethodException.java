/*
 * Unchecked error built from a message or a cause; an Exception argument picks the Exception
 * overload.
 */
package com.wellerex.core;

public class CallMethodException extends KeerRuntimeException
{
    public CallMethodException(String message) {
        super(message);
    }

    public CallMethodException(Exception e) {
        super(e);
    }

    public CallMethodException(Throwable ex) {
        super(ex);
    }
}
