package com.wellerex.core;

/**
 * The job a BackgroundWorker runs on its own thread.
 */
public abstract class WorkerThreadStartDelegate {
    public abstract void workerThreadStart(Object argument);
}
