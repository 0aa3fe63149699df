/*
 * Runs one work handler on a new thread and reports back through a completion handler.
 * runWorkerAsync refuses a second start while a run is marked active, sets the flag and starts a
 * thread that wraps the argument in DoWorkEventArgs and calls the work handler. It then gathers
 * result or error, clears the flag and passes RunWorkerCompletedEventArgs to the completion
 * handler. Each add method replaces the handler set before it.
 */
package com.wellerex.core;

import com.wellerex.IDoWorkEventHandler;

public class BackgroundWorker
{
    /**
     * Volatile so the worker thread's reset to false is seen by the thread that next calls
     * runWorkerAsync.
     */
    private volatile boolean isRunning = false;
    private boolean cancellationPending;
    private AsyncOperation asyncOperation;
    private IDoWorkEventHandler doWork;
    private IEventHandler runWorkerCompleted;
    private WorkerThreadStartDelegate threadStart = new WorkerThreadStartDelegate()
    {
        // An exception from the handler is caught and handed on as error rather than thrown. A
        // cancelled run leaves result null.
        @Override
        public void workerThreadStart(Object argument) {
            Object result = null;
            Exception error = null;
            Boolean cancelled = false;
            try
            {
                final DoWorkEventArgs e=new DoWorkEventArgs(argument);
                onDoWork(e);
                if (e.getCancel())
                    cancelled = true;
                else
                    result = e.getResult();
            }
            catch (Exception exception) { error = exception; }
            // The worker may run again from the completion handler.
            isRunning = false;
            // With no completion handler set, the result and any caught exception are dropped.
            if (runWorkerCompleted != null)
                runWorkerCompleted.handle(BackgroundWorker.this, new RunWorkerCompletedEventArgs(result, error));
        }

        private void onDoWork(DoWorkEventArgs e) {
            if (doWork != null)
                doWork.doWorkEventHandler(BackgroundWorker.this, e);
        }
    };

    public void addDoWork(IDoWorkEventHandler doWorkEventHandler)
    {
        doWork = doWorkEventHandler;
    }

    public void addRunWorkerCompleted(IEventHandler eventHandler) {
        runWorkerCompleted = eventHandler;
    }


    public void runWorkerAsync(Object argument) {

        // The message text comes from SR's table for this key.
        if (isRunning)
            throw new UnsupportedOperationException(SR.getString("BackgroundWorker_WorkerAlreadyRunning"));

        isRunning = true;
        cancellationPending = false;
        asyncOperation = AsyncOperationManager.createOperation(null);
        // The lambda captures argument, so runWorkerAsync returns at once and both handlers run on
        // the new thread, not the caller's.
        new Thread(() -> threadStart.workerThreadStart(argument)).start();
    }

}
