/*
 * Event data whose constructor accepts a change type and index but keeps neither.
 */
package com.wellerex.core;

public class ListChangedEventArgs extends EventArgs
{
    public ListChangedEventArgs(ListChangedType itemchanged, int newIndex) {
        // do nothing
    }
}
