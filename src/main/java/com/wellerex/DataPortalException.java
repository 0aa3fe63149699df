/*
 * Runtime exception that carries a business object alongside the cause.
 */
package com.wellerex;

import com.wellerex.core.KeerRuntimeException;

public class DataPortalException extends KeerRuntimeException {

    private Object businessObject;

    private String innerStackTrace;

    public DataPortalException(String message, Throwable ex, Object businessObject) {
        super(message, ex);
        // Stores the cause's localized message, so ex must be non-null.
        innerStackTrace = ex.getLocalizedMessage();
        this.businessObject = businessObject;
    }

}
