/*
 * Immutable data for a finished save: the returned object, any exception and the caller's state
 * object.
 */
package com.wellerex.core;

/**
 * Holds the result of an asynchronous save operation.
 */
public class SavedEventArgs extends EventArgs
{
    private Object newObject;
    private Exception error;
    private Object userState;

    // 获取异步调用返回的对象。
    public Object getNewObject() {
        return newObject;
    }

    // 获取在异步操作期间发生的异常。
    public Exception getError() {
        return error;
    }

    // 获取保存对象的用户定义的对象。
    public Object getUserState() {
        return userState;
    }

    /**
     * For a save that succeeded with no caller state, error and userState stay null.
     */
    public SavedEventArgs(Object newObject) {
        this.newObject = newObject;
        this.error = null;
        this.userState = null;
    }

    /**
     * Stores all three as given; a null error marks success to readers of getError.
     */
    public SavedEventArgs(Object newObject, Exception error, Object userState) {
        this.newObject = newObject;
        this.error = error;
        this.userState = userState;
    }
}
