package com.wellerex.core.fieldmanager;

import com.wellerex.core.ITrackStatus;

/**
 * Stores data values for a field.
 *
 */
public interface IFieldData extends ITrackStatus
{
    
    /**
     * Gets or sets the value maintained by
     * this object.
     */
    Object getValue();
    /**
     * In FieldData this goes through setValueT, so every set marks the field dirty.
     */
    void setValue(Object value);
    
    /**
     * Should be called when the object is saved
     * to reset the IsDirty property value.
     */
    void markClean();
    
    /**
     * Returns the PropertyInfo.Name value for
     * the property that contains this value.
     */
    String getName();
}
