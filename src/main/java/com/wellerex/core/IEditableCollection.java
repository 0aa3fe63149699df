package com.wellerex.core;

public interface IEditableCollection extends IBusinessObject, ISupportUndo, ITrackStatus
{
    void removeChild(IEditableBusinessObject child);

    /**
     * Gets a value indicating whether this object is currently valid and savable.
     */
    Boolean getIsSavable();


    void setParent(IParent parent);

    Object getDeletedList();
}
