package com.wellerex.core.exception;

/**
 * 异常：不支持该操作。
 */
public class NotSupportedException extends RuntimeException {
    /**
     * Creates a new instance of the Exception.
     * @param message 错误描述消息。
     */
    public NotSupportedException(String message) {
        // The message is handed to RuntimeException and returned by getMessage().
        super(message);
    }
}
