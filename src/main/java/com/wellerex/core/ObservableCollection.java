/*
 * Collection marked with the change-notification interfaces, adding no members.
 */
package com.wellerex.core;

import com.wellerex.componentmodel.INotifyPropertyChanged;

public class ObservableCollection<T>
        extends Collection<T> implements INotifyCollectionChanged, INotifyPropertyChanged
{
}
