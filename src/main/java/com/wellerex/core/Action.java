/*
 * Generic action whose varargs invoke returns null in this base class.
 */
package com.wellerex.core;

public class Action<T1, T2>
{
    public Object invoke(Object... argument)
    {
        return null;
    }
}
