/*
 * Marker interface with no members; implementing it adds no obligations.
 */
package com.wellerex.componentmodel;

public interface INotifyPropertyChanging
{
}
