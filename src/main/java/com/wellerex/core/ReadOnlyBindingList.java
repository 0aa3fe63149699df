/*
 * Abstract binding list holding its own read-only flag, which subclasses can switch through the
 * setter.
 */
package com.wellerex.core;

import java.io.Serializable;

public abstract class ReadOnlyBindingList<C> extends ExtendedBindingList<C> implements IBusinessObject, IReadOnlyBindingList, Serializable
{
    /**
     * Starts true, so a new list reports read-only until setIsReadOnly(false) is called.
     */
    private Boolean isReadOnly = true;
    @Override
    public Boolean getIsReadOnly()
    {
        return isReadOnly;
    }
    @Override
    public void setIsReadOnly(Boolean isReadOnly)
    {
        this.isReadOnly = isReadOnly;
    }
}
