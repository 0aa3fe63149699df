/*
 * Adds, removes and notifies the listeners of an event source.
 */
package com.wellerex;

/**
 * 提供事件的三个基本的实现方法
 *
 */
public interface IEventSource
{

  public void add();
  
  public void remove();
  
  public void notifyListener();
  
}
