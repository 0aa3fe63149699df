/*
 * Binding list whose addRange appends each element of any Iterable through add, in iteration
 * order.
 */
package com.wellerex.core;

import java.io.Serializable;

public class ExtendedBindingList<T> extends MobileBindingList<T> implements Serializable
{
    public void addRange(Iterable<T> range) {
        for(T element:range) {
            add(element);
        }
    }
}
