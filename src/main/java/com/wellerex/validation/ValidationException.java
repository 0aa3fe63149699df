/*
 * Exception carrying only a message, passed to KeerRuntimeException.
 */
package com.wellerex.validation;

import com.wellerex.core.KeerRuntimeException;

public class ValidationException extends KeerRuntimeException
{

  public ValidationException(String msg)
  {
      super(msg);
  }
}
