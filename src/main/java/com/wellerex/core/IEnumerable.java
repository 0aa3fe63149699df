/*
 * Contract returning an IEnumerator over the element type.
 */
package com.wellerex.core;

public interface IEnumerable<T> {
    IEnumerator<T> getEnumerator();
}
