/*
 * Unchecked error from a message, optionally wrapping an IndexOutOfBoundsException cause.
 */
package com.wellerex.core;

public class InvalidOperationException extends KeerRuntimeException {
    public InvalidOperationException(String message, IndexOutOfBoundsException ex) {
        super(message, ex);
    }

    public InvalidOperationException(String msg) {
        super(msg);
    }
}
