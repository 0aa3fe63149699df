/*
 * Unchecked exception that takes only a message; callers need not declare it.
 */
package com.wellerex.event;

public class NullReferenceException extends RuntimeException {
    public NullReferenceException(String message) {
        super(message);
    }
}
