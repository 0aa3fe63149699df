package com.wellerex;

import com.wellerex.core.KeerRuntimeException;

/**
 * Exception thrown when a value cannot be coerced from one
 * type to another.
 */
public class CoerceException extends KeerRuntimeException
{
    /**
     * Creates a new instance of the CoerceException.
     * 
     * @param msg
     *            A text description of the exception.
     */
    public CoerceException(String msg)
    {
        // Passes only the message up to KeerRuntimeException. No cause is attached.
        super(msg);
    }
}
