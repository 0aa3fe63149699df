/*
 * Runtime exception built from a message alone, without a cause.
 */
package com.wellerex;

import com.wellerex.core.KeerRuntimeException;

public class PersistenceException extends KeerRuntimeException {

    public PersistenceException(String msg) {
        super(msg);
    }

}
