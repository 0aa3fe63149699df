/*
 * Typed equality contract through equals_2, apart from Object.equals.
 */
package com.wellerex.core;

public interface IEquatable<T>
{
    Boolean equals_2(T obj);
}
