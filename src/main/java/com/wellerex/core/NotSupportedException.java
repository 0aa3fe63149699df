/*
 * Unchecked error for unsupported operations, carrying only a message.
 */
package com.wellerex.core;

public class NotSupportedException extends KeerRuntimeException
{
    public NotSupportedException(String message) {
        super(message);
    }
}
