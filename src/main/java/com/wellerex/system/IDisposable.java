package com.wellerex.system;

/**
 * Implemented by EventHandlerList, whose dispose does nothing.
 */
public interface IDisposable {
    /// <summary>
    /// Perform cleanup operations on unmanaged resources held by the object
    /// </summary>
    void dispose();
}
