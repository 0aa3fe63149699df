/*
 * Observer receiving a sender and typed event data through handle.
 */
package com.wellerex.core;

import com.wellerex.IObserver;

public interface IEventHandler<T> extends IObserver
{
    void handle(Object sender, T e);
}
