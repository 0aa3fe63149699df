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
        super(source);
        this.error = error;
        this.result = source;
    }

    public Object getResult() {
        return this.result;
    }
}
