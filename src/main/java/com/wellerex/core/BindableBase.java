package com.wellerex.core;

import com.wellerex.componentmodel.INotifyPropertyChanged;
import com.wellerex.componentmodel.INotifyPropertyChanging;

public class BindableBase extends MobileObject implements INotifyPropertyChanged, INotifyPropertyChanging
{
    /**
     * Raises the PropertyChanged event for all property Names
     * in this object.
     */
    protected void onUnknownPropertyChanged() {
        // Overrides of onPropertyChanged get an empty name here and must treat it as every
        // property changing.
        onPropertyChanged("");
    }


    /**
     * Allows this object or a subclass to explicitly raise
     * PropertyChangedEvent for a specific property.
     *
     * @param propertyName The name of the property that has changed.
     */
    protected void onPropertyChanged(String propertyName)
    {
    }
}
