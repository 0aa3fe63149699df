/*
 * Every member shown throws NotImplementedException, so setItem, clearItems and the list-change
 * settings fail, while inherited ArrayList operations such as add and clear still work.
 */
package com.wellerex.core;

public class BindingList<T> extends Collection<T> {
    protected Boolean getRaiseListChangedEvents() {
        throw new NotImplementedException("未实现");
    }

    protected void onListChanged(ListChangedEventArgs e) {
        throw new NotImplementedException("未实现");
    }

    protected void setRaiseListChangedEvents(Boolean value) {
        throw new NotImplementedException("未实现");
    }

    protected void setItem(int index, T item) {
        throw new NotImplementedException("未实现");
    }

    protected void clearItems() {
        throw new NotImplementedException("未实现");
    }
}
