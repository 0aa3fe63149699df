/*
 * Listener with a no-argument update and an invoke that takes a sender and arguments.
 */
package com.wellerex;

/**
 * 事件监听者定义
 *
 */
public interface IEventListener<T> {
    void update();

    void invoke(Object sender, Object args);
}
