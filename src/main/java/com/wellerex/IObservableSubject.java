package com.wellerex;

/**
 * 可观察的目标对象接口。
 *
 */
public interface IObservableSubject {

  /**
   * 获取被观察对象的名称。
   *
   * @return 被观察对象的名称
   */
  String getName();

  /**
   * 确定是否有侦听器对给定的事件感兴趣
   *
   * @param eventName 事件名称
   * @return 结果是一个boolean类型的值
   */
  boolean hasEvent(String eventName); 
  
}
