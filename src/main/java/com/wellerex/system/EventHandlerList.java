/*
 * Implements IDisposable with a dispose method that does nothing.
 */
package com.wellerex.system;

public class EventHandlerList implements IDisposable {
    @Override
    public void dispose() {
    }
}
