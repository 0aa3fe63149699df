/*
 * Empty holder passed to ThrowHelper.throwNotSupportedException.
 */
package com.wellerex.core;

public class ExceptionResource {
    public ExceptionResource() {
    }
}
