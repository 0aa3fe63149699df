/*
 * Unchecked undo failure carrying only a message.
 */
package com.wellerex.core;

public class UndoException extends KeerRuntimeException
{
    public UndoException(String msg)
    {
        super(msg);
    }
}
