package com.wellerex;

/**
 * 允许对象创建自己的副本
 *
 */
public interface ICloneable {
    /**
     * 创建此实例的副本
     *
     * @return 此实例的一个副本对象
     */
    public Object clone();
}
