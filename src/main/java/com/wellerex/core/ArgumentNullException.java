/*
 * Unchecked null-argument error built either from a name plus cause or from two strings.
 */
package com.wellerex.core;

public class ArgumentNullException extends RuntimeException
{
    public ArgumentNullException(String paramName, Throwable ex) {
        super(paramName, ex);
    }

    public ArgumentNullException(String value, String obj) {
        // The message puts the second string first: ("x", "arg") gives "arg (x)".
        super(obj + " (" + value + ")");
    }
}
