/*
 * Lets observers register for a given EventEnum event, as DataPortalT does.
 */
package com.wellerex;

//事件主题，观察者可注册到其上
public interface ISubject {
    void attach(EventEnum event, IObserver observer);
}
