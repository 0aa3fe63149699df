/*
 * Invokes on a target with arguments and may throw any Throwable, which callers must handle.
 */
package com.wellerex.core;

public interface DynamicMethodDelegate
{
    Object invoke(Object target, Object... paramList) throws Throwable;
}
