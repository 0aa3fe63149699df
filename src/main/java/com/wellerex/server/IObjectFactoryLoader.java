/*
 * Resolves an object factory name to its class or to a new instance of it.
 */
package com.wellerex.server;

/**
 *   ObjectFactory 加载的接口
 */
public interface IObjectFactoryLoader {

    Class getFactoryType(String cslaObjectFactory) throws ClassNotFoundException;

    Object getFactory(String cslaObjectFactory) throws InstantiationException, IllegalAccessException;
}
