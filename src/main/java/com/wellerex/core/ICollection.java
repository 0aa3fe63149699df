/*
 * Collection contract with counting, membership, clearing, array copy and read-only query.
 */
package com.wellerex.core;

public interface ICollection<T> {
    void clear();

    Boolean contains_2(T item);

    void copyTo(T[] sourceResult, int arrayIndex);

    int getCount();

    Boolean getIsReadOnly();
}
