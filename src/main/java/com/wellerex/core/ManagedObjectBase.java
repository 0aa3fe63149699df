package com.wellerex.core;

import com.wellerex.PropertyInfo;
import com.wellerex.PropertyLoadException;
import com.wellerex.Utilities;
import com.wellerex.componentmodel.INotifyPropertyChanged;
import com.wellerex.core.fieldmanager.FieldDataManager;
import com.wellerex.core.fieldmanager.IFieldData;
import com.wellerex.core.fieldmanager.IFieldDataT;
import com.wellerex.core.fieldmanager.PropertyInfoManager;

/**
 * This class provides property and field storage and
 * managetment functionality for subclasses.
 */
public class ManagedObjectBase extends MobileObject implements INotifyPropertyChanged
{
    /**
     * The fieldManager object that provides
     * property/field storage for this business object.
     */
    private FieldDataManager fieldManager;


    /**
     * Adds a property to the list of managed properties for the specified type.
     * @param objectType the concrete type of this object instance
     * @param info PropertyInfo object providing metadata for the property
     * @return PropertyInfo object
     */
    protected static <P> PropertyInfo<P> registerProperty(Class objectType, PropertyInfo<P> info)
    {
        return PropertyInfoManager.registerProperty(objectType, info);
    }


    /**
     * Convert the value of a property of a specified type to another specified type.
     * @param clazz The return type of this function.
     * @param propertyClass The type of the property to be converted.
     * @param propertyInfo PropertyInfo object providing metadata for the property
     * @return The converted value when success
     */
    protected <F, P> P readPropertyConvert(Class<P> clazz, Class<F> propertyClass, PropertyInfo<F> propertyInfo)
    {
        // The value is first read as the property's own type and then coerced to clazz. The cast
        // is unchecked, so a wrong result type fails with ClassCastException only where the caller
        // uses the value.
        return (P)Utilities.coerceValue(
                clazz, null, readProperty(propertyClass, propertyInfo));
    }

    /**
     * Gets the current value of the specified reference
     * property for a value property.
     * @param propertyInfo PropertyInfo object providing metadata for the property
     */
    protected <P> P readProperty(Class<P> clazz, PropertyInfo<P> propertyInfo)
    {
        P result = (P) Utilities.getDefault(clazz);
        final IFieldData data = getFieldManager().getFieldData(propertyInfo);
        // No field data means the property was never loaded. The registered default is returned
        // without creating a field.
        if (data != null) {
            // This is a runtime-checked cast to the interface. Field data that does not implement
            // IFieldDataT throws ClassCastException here.
            result = ((IFieldDataT<P>) data).getValueT();
        } else
            result = propertyInfo.getDefaultValue();

        return result;
    }

    protected FieldDataManager getFieldManager() {
        // Built on first access from the runtime class of this object, not from ManagedObjectBase.
        if (fieldManager == null) {
            fieldManager = new FieldDataManager(getClass());
        }
        return fieldManager;
    }

    /**
     * Loads a managed field without marking the object as changed.
     * @param propertyInfo PropertyInfo object providing metadata for the property
     * @param newValue The new field value
     */
    protected <P> void loadProperty(PropertyInfo<P> propertyInfo, P newValue)
    {
        // Any failure, including one from the default-value lookup, is rethrown as
        // PropertyLoadException. Its message is the name, a comma, then the original message, e.g.
        // "Age,For input string: x".
        try
        {
            P oldValue = null;
            IFieldData fieldData = getFieldManager().getFieldData(propertyInfo);
            // The first load stores the default, so the check below compares against the default,
            // not null. For example, with a default of 0, loading 0 causes no second write.
            if (fieldData == null)
            {
                // instantiating a new managed field
                // ignore the old value (if any) and just create a new field
                oldValue = propertyInfo.getDefaultValue();
                fieldData = getFieldManager().loadFieldData(propertyInfo, oldValue);
            }
            else {
                oldValue = (P) fieldData.getValue();
            }
            // markDirty is false to match the contract that loading never marks the object
            // changed.
            loadPropertyValue(
                    propertyInfo,
                    oldValue,
                    newValue,
                    false);
        }
        catch (Exception ex)
        {
            throw new PropertyLoadException(propertyInfo.getName() + "," + ex.getMessage());
        }

    }

    /**
     * Writes only when the old and new values differ. Equal values leave the stored field as it
     * is.
     */
    private <P> void loadPropertyValue(PropertyInfo<P> propertyInfo, P oldValue, P newValue, Boolean markDirty)
    {
        Boolean valuesDiffer;
        // null matches only null: null to null is no change, and null to a value is a change.
        if (oldValue == null)
            valuesDiffer = (newValue != null);
        else
            // use .equals() for objects
            valuesDiffer = !oldValue.equals(newValue);

        if (valuesDiffer)
        {
              getFieldManager().loadFieldData(propertyInfo, newValue);
        }
    }
}
