/*
 * Unchecked argument error with no message or cause.
 */
package com.wellerex.core;

public class ArgumentException extends RuntimeException {
    public ArgumentException() {
    }
}
