/*
 * Static factory for AsyncOperation handles; both methods return null here.
 */
package com.wellerex.core;

public class AsyncOperationManager
{
    public static AsyncOperation createOperation(Object userSuppliedState) {
        return null;
    }

    private static Object getSynchronizationContext() {
        return null;
    }
}
