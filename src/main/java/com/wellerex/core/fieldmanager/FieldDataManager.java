package com.wellerex.core.fieldmanager;

import com.wellerex.DataPortal;
import com.wellerex.core.BusinessBase;
import com.wellerex.core.IEditableBusinessObject;
import com.wellerex.core.IEditableCollection;
import com.wellerex.core.IPropertyInfo;
import com.wellerex.core.IUndoableObject;
import com.wellerex.core.InvalidOperationException;
import com.wellerex.core.NotImplementedException;
import com.wellerex.core.UndoException;
import com.wellerex.core.serialization.mobile.IMobileObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages the field data values of a business object.
 *
 */
public class FieldDataManager implements IUndoableObject, IMobileObject, Serializable
{
    /**
     * Private default constructor.
     */
    private FieldDataManager()
    {
        
    }

    /**
     * Creates an instance of the type for the specified
     * business object type.
     */
    public FieldDataManager(Class businessObjectType)
    {

        // The list must be set first: the array gets one slot per consolidated property, indexed
        // by IPropertyInfo.getIndex().
        setPropertyList(businessObjectType);
        fieldData = new IFieldData[this.propertyList.size()];
    }
    
    public void setPropertyList(Class businessObjectType)
    {
        // Only the type name is kept as a field that is serialized. propertyList and parent are
        // transient, so they are not written by Java serialization.
        this.businessObjectType = businessObjectType.getName();
        propertyList = getConsolidatedList(businessObjectType);
    }

    
    public void setParent(BusinessBase parent)
    { this.parent = parent; }

    private transient List<IPropertyInfo> propertyList;

    
    private IFieldData[] fieldData;

    private transient BusinessBase parent;
    
    /**
     * Cache of PropertyInfo objects which define the set of
     * properties for each type.
     */
    private static Map<Class, List<IPropertyInfo>> 
        consolidatedLists = new ConcurrentHashMap<Class, List<IPropertyInfo>>();

    private String businessObjectType;

    /**
     * Each type's list is built and stored inside the lock, so it is built once. Later calls get
     * the same shared list.
     */
    private static List<IPropertyInfo> getConsolidatedList(Class type)
    {
        List<IPropertyInfo> result = consolidatedLists.get(type);
        if (result == null)
        {
            synchronized(consolidatedLists)
            {
                result = consolidatedLists.get(type);
                if (result == null)
                {
                    result = createConsolidatedList(type);
                    consolidatedLists.put(type, result);
                }
            }
        }
        return result;
    }
    
    private static List<IPropertyInfo> createConsolidatedList(Class type)
    {

        // make sure that there's been no pending type initialization
        forceStaticFieldInit(type);
        List<IPropertyInfo> result = new ArrayList<IPropertyInfo>();

        // create a list of types for which to get properties
        Class current = type;
        List<Class> 
            targetTypes = new ArrayList<Class>();
        // Collects the type and its superclasses, stopping before BusinessBase. If BusinessBase is
        // not an ancestor, the walk goes up to and includes Object.
        do
        {
            targetTypes.add(current);
            current = current.getSuperclass();
        }

        while (current != null && !current.equals(BusinessBase.class));
        
        // get properties for each type in the object's inheritance hierarchy
        for (int index = targetTypes.size() - 1; index >= 0; index--)
        {
            // Walking from the last entry back puts base-class properties before subclass ones.
            PropertyInfoList source = PropertyInfoManager.getPropertyListCache(targetTypes.get(index));
            source.setIsLocked(true);

            result.addAll(source);

        }

        // update index values if necessary (for ext. prop support)
        int max = -1;
        // Unassigned indices (-1) continue from the last index seen; e.g. [-1, -1, 5, -1] becomes
        // 0, 1, 5, 6. This changes the shared IPropertyInfo objects.
        for (IPropertyInfo item : result)
        {
            if (item.getIndex() == -1)
            {
                item.setIndex(++max);
            }
            else
            {
                max = item.getIndex();
            }
        }
        return result;
    }

    /**
     * Called to ensure that all property declarations and static
     * initializations are complete.
     * @param type The Type whose type initializer should be invoked.
     */
    public static void forceStaticFieldInit(Class type)
    {
        // Visits the type and every superclass up to Object, reading only the first declared
        // field's name.
        for (Class t = type; t != null; t = t.getSuperclass())
        {
            Field[] fields = t.getDeclaredFields();
            if (fields.length > 0)
            {
                fields[0].getName();
            }
        }
    }
    
    public IFieldData getFieldData(IPropertyInfo prop){
        try{
            // A negative or too-large index means the property is not in this type's consolidated
            // list.
            return fieldData[prop.getIndex()];
        }
        catch (IndexOutOfBoundsException ex){

            throw new InvalidOperationException("PropertyNotRegistered", ex);
        }
    }
    
    /**
     * Loads a property with a 'first-chance' value.
     * @param prop The IPropertyInfo object for the property for which the value is being managed.
     * @param newValue First-chance property value.
     * @return The IFieldData instance containing the property value.
     */
    public <P> IFieldData loadFieldData(IPropertyInfo prop, P newValue)
    {
        IFieldData field = getOrCreateFieldData(prop);
        IFieldDataT<P> fd = (IFieldDataT<P>)field;
        // setValueT marks the field dirty, so markClean must come after it to leave a loaded value
        // clean.
        fd.setValueT(newValue);
        field.markClean();

        return field;
    }

    /**
     * Either creates or retrieves a IFieldData object for a property.
     * @param prop IPropertyInfo object for the property.
     * @return The IFieldData object for the property.
     */
    private IFieldData getOrCreateFieldData(IPropertyInfo prop)
    {
        try
        {
            IFieldData field = fieldData[prop.getIndex()];
            // Slots are filled lazily. A null slot means the property was never set or loaded.
            if (field == null)
            {
                field = prop.newFieldData(prop.getName());
                fieldData[prop.getIndex()] = field;
            }
            return field;
        }
        catch (IndexOutOfBoundsException ex)
        {
            throw new NotImplementedException("索引过界");
        }
    }
    
    @Override
    public void acceptChanges(int parentEditLevel, Boolean parentBindingEdit)
    {
        // The edit level must be exactly one above the parent's.
        if (getEditLevel() - 1 != parentEditLevel)
            throw new UndoException("");

        if (getEditLevel() > 0)
        {
            // Child values that implement IUndoableObject accept at the same parent level; empty
            // slots are skipped.
            stateStack.pop();

            // scan all property list entries for non-null values which support "iud"
            for (IFieldData item : fieldData)
            {
                if (item != null)
                {
                    Object value = item.getValue();
                    IUndoableObject child = value instanceof IUndoableObject ? (IUndoableObject)value : null;
                    if (child != null)
                        child.acceptChanges(parentEditLevel, parentBindingEdit);
                }
            }
        }
    }
    
    private Stack<byte[]> stateStack = new Stack<byte[]>();

    
    @Override
    public void copyState(int parentEditLevel, Boolean parentBindingEdit)
    {
        // A snapshot must not raise the level above the parent's.
        if (getEditLevel() + 1 > parentEditLevel)
            throw new UndoException("");

        IFieldData[] state = new IFieldData[propertyList.size()];
        
        for (int index = 0; index < fieldData.length; index++)
        {

            IFieldData item = fieldData[index];

            // scan all property list entries for non-null values which support "iud"
            if (item != null)
            {
                Object value = item.getValue();
                IUndoableObject child = value instanceof IUndoableObject ? (IUndoableObject)value : null;
                if (child != null)
                {
                    // Undoable child values take their own snapshot at the parent's level.
                    child.copyState(parentEditLevel, parentBindingEdit);
                }
                else
                {
                    state[index] = item;
                }
            }
        }
        // The snapshot is kept serialized, one entry per edit level.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(buffer))
        {
            out.writeObject(state);
        }
        catch (IOException ex)
        {
            throw new UndoException(ex.getMessage());
        }
        stateStack.push(buffer.toByteArray());
    }
    
    
    @Override
    public int getEditLevel()
    { 
        return stateStack.size();
    }

    /**
     * Determines if a property has been managed.
     * @param propertyInfo The IPropertyInfo object for the property being investigated.
     * @return True if the property's value is being managed; otherwise, false.
     */
    public Boolean fieldExists(IPropertyInfo propertyInfo)
    {
        try
        {
            // An out-of-range index throws UnsupportedOperationException instead of returning
            // false.
            return fieldData[propertyInfo.getIndex()] != null;
        }
        catch(IndexOutOfBoundsException ex)
        {
            throw new UnsupportedOperationException();
        }
    }
    
    public void markClean()
    {
        // Empty slots are skipped, and only dirty fields are reset.
        for (IFieldData item : fieldData)
        {
            if (item != null && item.isDirty())
                item.markClean();
        }
    }
    
    public boolean isValid()
    {
        // Empty slots count as valid.
        for (IFieldData item : fieldData)
            if (item != null && !item.isValid())
                return false;

        return true;
    }
    
    public Boolean isDirty()
    {
        // Empty slots never count as dirty.
        for (IFieldData item : fieldData)
            if (item != null && item.isDirty())
                return true;

        return false;
    }
    
    public <P> void setFieldData(IPropertyInfo prop, P newValue)
    {
        // Unlike loadFieldData, this leaves the field dirty.
        IFieldData field = getOrCreateFieldData(prop);
        IFieldDataT<P> fd = (IFieldDataT<P>)field;
        fd.setValueT(newValue);
    }
    
    /**
     * Returns true if any child object is currently
     * being validated asynchronously.
     */
    public Boolean isBusy()
    {
        // True as soon as any non-empty field reports busy.
        for (int i = 0; i < fieldData.length; i++)
            if (fieldData[i] != null && fieldData[i].isBusy())
                return true;
        return false;
    }
    
    /**
     * Walk through the list of child objects and call DataPortal.updateChild
     * for each editable child.
     * @param parameters Optional parameters to pass to the UpdateChild method of the child object
     */
    public void updateChildren(Object... parameters)
    {
        // Only values implementing IEditableBusinessObject or IEditableCollection are passed to
        // DataPortal.updateChild, with the parameters passed through unchanged.
        for (int i = 0; i < fieldData.length; i++)
        {
            if (fieldData[i] != null)
            {
                Object obj = fieldData[i].getValue();
                if (obj instanceof IEditableBusinessObject || obj instanceof IEditableCollection)
                {
                    DataPortal.updateChild(obj, parameters);
                }
            }
        }
    }
}
