/*
 * Single-method contract for invoking a target with any number of arguments.
 */
package com.wellerex.core;

public interface Delegate
{
    Object dynamicInvoke(Object... args);
}
