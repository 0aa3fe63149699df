/*
 * Carries a server-side data portal failure: the wrapped cause plus a DataPortalResult holding
 * whatever data the failing operation had, which callers read through getResult.
 */
package com.wellerex.server;

import com.wellerex.core.KeerRuntimeException;

/**
 * DataPortal服务端错误异常
 */
public class DataPortalException extends KeerRuntimeException {
    private DataPortalResult result;
    private String innerStackTrace;

    /**
     * 构造函数
     *
     * @param message 异常信息
     * @param ex      抛出的异常
     * @param result  异常数据
     */
    public DataPortalException(String message, Throwable ex, DataPortalResult result) {
        super(message, ex);
        innerStackTrace = ex.getMessage();
        this.result = result;
    }

    /**
     * Leaves result null, so getResult returns null for exceptions built this way.
     */
    public DataPortalException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public DataPortalResult getResult() {
        return result;
    }

    public Throwable getInnerException() {
        return getCause();
    }
}
