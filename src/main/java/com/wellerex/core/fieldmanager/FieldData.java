package com.wellerex.core.fieldmanager;

import com.wellerex.core.ITrackStatus;

import java.io.Serializable;

/**
 * Stores data values for a field.
 *
 */
public class FieldData<T> implements IFieldDataT<T>, Serializable
{
    
    /**
     * Creates an instance of the type using the specified
     * property name.
     * @param name The property name for which
     * this instance stores data.
     */
    public FieldData(String name)
    {
        this.name = name;
    }
    
    private T data;
    private Boolean isDirty = false;
    
    /**
     * Resets the IsDirty property value to false.
     */
    @Override
    public void markClean()
    {
        isDirty = false;
    }
    
    private String name;
    /**
     * Returns the PropertyInfo.Name value for
     * the property that contains this value.
     */
    @Override
    public String getName()
    {
        return name;
    }
    
    /**
     * Gets a value indicating whether this 
     * property value has been changed.
     * If the Value implements ITrackStatus
     * this will call the value's
     * IsDirty property.
     */
    @Override
    public boolean isDirty()
    {
        ITrackStatus child = null;
        try
        {
            // A value that does not implement ITrackStatus throws ClassCastException, which is
            // swallowed so the local flag is used; null data also leaves child null.
            child = (ITrackStatus)data;
        }
        catch(ClassCastException ex) {}
        // A status-tracking value reports its own dirty state, and the local flag is ignored.
        if (child != null)
            return child.isDirty();
        else
            return isDirty;
    }
    
    /**
     * Gets a value indicating whether this
     * property value is currently valid.
     * If the Value implements ITrackStatus
     * this will call the value's IsValid property.
     */
    @Override
    public Boolean isValid()
    {
        ITrackStatus child = null;
        try
        {
            child = (ITrackStatus)data;
        }
        catch(ClassCastException ex){}
        // Values without status tracking always count as valid.
        if (child != null)
            return child.isValid();
        else
            return true;
    }
    
    /**
     * Gets or sets the value maintained by
     * this object.
     */
    @Override
    public Object getValue()
    {
        return getValueT();
    }
    
    @Override
    public void setValue(Object value)
    {
        // Unchecked cast. T is erased, so a value of the wrong type is not rejected here.
        setValueT((T)value);
    }
    
    /**
     * Gets or sets the value maintained by
     * this object.
     */
    @Override
    public <T> T getValueT()
    {
        return (T)data;
    }
    
    @Override
    public void setValueT(T value)
    {
        // Every assignment marks the field dirty, even when the value is unchanged; loadFieldData
        // clears the flag afterwards.
        data = value;
        isDirty = true;
    }

    @Override
    public Boolean isBusy()
    {
        Boolean isBusy = false;
        ITrackStatus status = null;
        try
        {
            status = (ITrackStatus)data;
        }
        catch(ClassCastException ex)
        {
            // do nothing
        }
        if (status != null)
            isBusy = status.isBusy();

        return isBusy;
    }

    @Override
    public Boolean isDeleted()
    {
        ITrackStatus child = null;
        // Null data or a value without status tracking gives false.
        if (data instanceof ITrackStatus)
            child = (ITrackStatus)data;
        if (child != null)
            return child.isDeleted();
        else
            return false;
    }

    @Override
    public Boolean isNew()
    {
        ITrackStatus child = null;
        if (data instanceof ITrackStatus)
            child = (ITrackStatus)data;
        if (child != null)
            return child.isNew();
        else
            return false;
    }

    @Override
    public Boolean isSelfValid()
    { return isValid();}

    @Override
    public Boolean isSelfDirty()
    {
        return isDirty();
    }

    @Override
    public Boolean isSavable()
    {
        return true;
    }
}
