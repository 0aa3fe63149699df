/*
 * Marker interface with no members; implementing it adds no obligations.
 */
package com.wellerex.core;

public interface INotifyCollectionChanged
{
}
