/*
 * Unchecked exception carrying a message, a cause or both, used for failures such as a failed
 * object clone.
 */
package com.wellerex.core;

/**
 * 框架中大多数异常的基类（非受检异常）。
 */
public class KeerRuntimeException extends RuntimeException
{
    public KeerRuntimeException(String message) {
        super(message);
    }

    public KeerRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public KeerRuntimeException(Throwable cause) {
        super(cause);
    }
}
