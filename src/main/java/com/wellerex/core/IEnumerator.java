/*
 * Contract whose only method returns a raw IEnumerator.
 */
package com.wellerex.core;

public interface IEnumerator<T> {
    IEnumerator getEnumerator();
}
