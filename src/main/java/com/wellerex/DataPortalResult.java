/*
 * Carries the outcome of a create to CreateCompleted observers: the produced object, any error,
 * and the caller's user state.
 */
package com.wellerex;

import com.wellerex.core.ContextDictionary;
import com.wellerex.core.EventArgs;

/**
 * 异步数据门户操作完成之后的结果数据。
 *
 * @param <T> 结果对象的类型
 */
public class DataPortalResult<T> extends EventArgs {
    private T object;
    private Exception error;
    private Object userState;
    private Object returnObject;
    private ContextDictionary globalContext;

    /**
     * DataPortalT builds one with a null error on success, and with a null object and null user
     * state on failure.
     */
    public DataPortalResult(T obj, Exception ex, Object userState) {
        setObject(obj);
        setError(ex);
        setUserState(userState);
    }

    private void setUserState(Object userState) {
        this.userState = userState;
    }

    private void setError(Exception ex) {
        error = ex;
    }

    private void setObject(T obj) {
        object = obj;
    }

    public T getObject() {
        return object;
    }

    public Object getReturnObject() {
        return returnObject;
    }

    public ContextDictionary getGlobalContext() {
        return globalContext;
    }

    public Exception getError() {
        return error;
    }

    public Object getUserState() {
        return userState;
    }
}
