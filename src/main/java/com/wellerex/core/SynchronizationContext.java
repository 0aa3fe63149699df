/*
 * getCurrent returns the calling thread's context class loader as the current context.
 */
package com.wellerex.core;

public class SynchronizationContext
{
    public static Object getCurrent() {
        return Thread.currentThread().getContextClassLoader();
    }
}
