/*
 * Carries the argument into BackgroundWorker's work handler and a result back out. Error and
 * cancel have no setters here.
 */
package com.wellerex.core;

import com.wellerex.server.DataPortalAsyncResult;

public class DoWorkEventArgs
{
    private Object argument;
    private Object result;

    public DoWorkEventArgs(Object argument)
    {
        this.argument = argument;
    }

    public Object getArgument() {
        return argument;
    }

    /**
     * Only a DataPortalAsyncResult can be stored, though getResult returns it as Object.
     */
    public void setResult(DataPortalAsyncResult dataPortalAsyncResult) {
        this.result = dataPortalAsyncResult;
    }

    public Exception getError() {
        return null;
    }

    public Object getResult()
    {
        return result;
    }

    public boolean getCancel()
    {
        // Constant false, so BackgroundWorker always reads the result and never reports
        // cancellation.
        return false;
    }
}
