/*
 * Unchecked lookup failure carrying only a message.
 */
package com.wellerex.core;

public class MethodNotFoundException extends KeerRuntimeException
{
    public MethodNotFoundException(String msg) {
    super(msg);
  }
}
