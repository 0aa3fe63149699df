/*
 * Property metadata contract: names, a settable index, and a factory for field data.
 */
package com.wellerex.core;

import com.wellerex.core.fieldmanager.IFieldData;

public interface IPropertyInfo
{
    String getName();
    String getFriendlyName();
    int getIndex();
    void setIndex(int value);

    IFieldData newFieldData(String name);
}
