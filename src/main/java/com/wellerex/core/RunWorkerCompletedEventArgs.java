package com.wellerex.core;

/**
 * Both constructors pass source to EventObject, which rejects null with IllegalArgumentException.
 */
public class RunWorkerCompletedEventArgs extends AsyncCompletedEventArgs
{
    private Exception error;
    private Object result;

    public RunWorkerCompletedEventArgs(Object source) {
        super(source);
    }

    public RunWorkerCompletedEventArgs(Object source, Exception error) {
        // EventObject refuses a null source, so a run that left no result names this class instead.
        super(source != null ? source : RunWorkerCompletedEventArgs.class);
        this.error = error;
        this.result = source;
    }

    @Override
    public Exception getError() {
        return this.error;
    }

    public Object getResult() {
        return this.result;
    }
}
