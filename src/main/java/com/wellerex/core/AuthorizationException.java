/*
 * Unchecked authorization failure carrying only a message.
 */
package com.wellerex.core;

public class AuthorizationException extends KeerRuntimeException
{
    public AuthorizationException(String msg) {
        super(msg);
    }
}
