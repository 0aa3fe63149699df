/*
 * Unchecked configuration error that only carries a message up to KeerRuntimeException.
 */
package com.wellerex.conf;

import com.wellerex.core.KeerRuntimeException;

public class ConfigurationErrorsException extends KeerRuntimeException
{
    public ConfigurationErrorsException(String msg) {
        super(msg);
    }
}
