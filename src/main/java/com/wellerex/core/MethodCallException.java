/*
 * Unchecked method-call failure carrying only a message.
 */
package com.wellerex.core;

public class MethodCallException extends KeerRuntimeException
{
    public MethodCallException(String msg)
 {
     super(msg);
 }
}
