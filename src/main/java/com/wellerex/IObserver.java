/*
 * Receives notifications as a sender plus arguments, as DataPortalT sends them.
 */
package com.wellerex;

/**
 * 观察者接口，接收被观察对象的事件通知。
 *
 */
public interface IObserver {
    void update(Object sender, Object args);
}
