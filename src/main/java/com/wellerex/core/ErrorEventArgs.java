/*
 * Event data pairing the original sender with the exception it raised.
 */
package com.wellerex.core;

public class ErrorEventArgs extends EventArgs
{
    private Object originalSender;
    private Exception error;

    public Object getOriginalSender()
    {
        return originalSender;
    }

    protected void setOriginalSender(final Object value)
    {
        originalSender = value;
    }

    public Exception getError()
    {
        return error;
    }

    protected void setError(final Exception value)
    {
        error = value;
    }

    public ErrorEventArgs(final Object originalSender, final Exception error)
    {
        // Goes through the protected setters, so a subclass overriding them sees both values
        // during construction.
        setOriginalSender(originalSender);
        setError(error);
    }
}
