/*
 * The two change kinds ListChangedEventArgs accepts.
 */
package com.wellerex.core;

public enum ListChangedType
{
    ItemChanged,
    ItemDeleted
}
