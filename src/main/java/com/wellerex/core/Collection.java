/*
 * ArrayList subclass that maps ICollection-style names onto list methods: removeAt, insertItem,
 * contains_2, indexOfT and getCount delegate to remove, add, indexOf and size. copyTo and
 * getEnumerator throw UnsupportedOperationException, and getIsReadOnly reports false.
 */
package com.wellerex.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Collection<T> extends ArrayList<T> implements ICollection<T>, IEnumerable<T>, List<T>, Serializable {
    public void removeAt(int index) {
        // The int argument selects remove by position, even for a Collection of Integer.
        remove(index);
    }

    protected void insertItem(int index, T item) {
        add(index, item);
    }

    @Override
    public Boolean contains_2(T item) {
        // indexOf compares with equals and accepts null, so a null item is found when the list
        // holds one.
        return indexOf(item) >= 0;
    }

    @Override
    public void copyTo(T[] array, int arrayIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Boolean getIsReadOnly() {
        return false;
    }

    @Override
    public IEnumerator<T> getEnumerator() {
        throw new UnsupportedOperationException();
    }

    public int indexOfT(T item) {
        return indexOf(item);
    }

    @Override
    public int getCount() {
        return size();
    }
}
