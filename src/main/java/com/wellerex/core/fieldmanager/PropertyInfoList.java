package com.wellerex.core.fieldmanager;

import com.wellerex.core.IPropertyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection of IPropertyInfo objects.
 *
 */
public class PropertyInfoList extends ArrayList<IPropertyInfo> {
    /**
     * FieldDataManager sets this once the list is consolidated. add and remove are inherited from
     * ArrayList unchanged.
     */
    private Boolean isLocked;
    public Boolean isLocked() { return isLocked;}
    public void setIsLocked( Boolean isLocked ) { this.isLocked = isLocked;}

    /**
     * Creates a new instance of the type.
     */
    public PropertyInfoList()
    {
        // New lists start unlocked.
        isLocked = false;
    }

    /**
     * Creates a new instance of the type.
     * @param list List of IPropertyInfo objects.
     */
    public PropertyInfoList(List<IPropertyInfo> list)
    {
        super(list);
        isLocked = false;
    }
}
