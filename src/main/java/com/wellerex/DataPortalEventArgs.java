/*
 * Event data for data portal listeners: the call's context, the business type, the operation and,
 * for a failed call, the exception.
 */
package com.wellerex;

import com.wellerex.core.EventArgs;
import com.wellerex.server.DataPortalContext;

public class DataPortalEventArgs extends EventArgs {

    private DataPortalContext dataPortalContext;
    private DataPortalOperations operation;
    private Exception exception;
    private Class objectType;

    public DataPortalContext getDataPortalContext() {
        return dataPortalContext;
    }

    public DataPortalOperations getOperation() {
        return operation;
    }

    public Exception getException() {
        return exception;
    }

    public Class getObjectType() {
        return objectType;
    }

    public DataPortalEventArgs(DataPortalContext dataPortalContext, Class objectType,
                               DataPortalOperations operation) {
        this.dataPortalContext = dataPortalContext;
        this.operation = operation;
        this.objectType = objectType;
    }

    /**
     * For failure reports; the three-argument form leaves exception null.
     */
    public DataPortalEventArgs(DataPortalContext dataPortalContext, Class objectType,
                               DataPortalOperations operation, Exception exception) {
        this(dataPortalContext, objectType, operation);
        this.exception = exception;
    }
}
