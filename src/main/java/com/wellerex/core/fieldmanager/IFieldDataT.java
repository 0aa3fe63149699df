package com.wellerex.core.fieldmanager;

/**
 * Stores data values for a field.
 *
 */
public interface IFieldDataT<T> extends IFieldData
{
    /**
     * Gets or sets the value maintained by
     * this object.
     */
    <T> T getValueT();
    /**
     * Typed setter. In FieldData both setters end here and mark the field dirty.
     */
    void setValueT(T value);
    
    /**
     * Should be called when the object is saved
     * to reset the IsDirty property value.
     */
    @Override
    void markClean();
    
    /**
     * Returns the PropertyInfo.Name value for
     * the property that contains this value.
     */
    @Override
    String getName();
}
