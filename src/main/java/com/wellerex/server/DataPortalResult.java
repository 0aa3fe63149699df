/*
 * Wraps the object an operation returns to the caller, or, when built with no arguments, a
 * reference to the application's global context instead.
 */
package com.wellerex.server;

import com.wellerex.ApplicationContext;
import com.wellerex.core.ContextDictionary;

/**
 * DataPortal服务端返回数据
 */
public class DataPortalResult {
    /**
     * 返回对象
     */
    private Object returnObject;

    /**
     * 返回对象
     */
    public Object getReturnObject() {
        return returnObject;
    }

    /**
     * 构造函数
     *
     * @param object 服务端返回的数据
     */
    public DataPortalResult(Object object) {
        this.returnObject = object;
    }

    /**
     * Leaves returnObject null; the object constructor in turn leaves globalContext null.
     */
    public DataPortalResult() {
        globalContext = ApplicationContext.getGlobalContext();
    }

    /**
     * 全局上下文
     */
    private ContextDictionary globalContext;

    /**
     * 获取全局上下文
     */
    public ContextDictionary getGlobalContext() {
        return globalContext;
    }
}
