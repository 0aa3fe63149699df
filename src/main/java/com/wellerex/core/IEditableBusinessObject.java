package com.wellerex.core;

/**
 * definition of editable businessobject interface
 */
public interface IEditableBusinessObject extends IBusinessObject, ISupportUndo, IUndoableObject, ITrackStatus
{
    /**
     * property of level
     */
    int getEditLevelAdded();

    /**
     *equal to the IUndoableObject.EditLevel of the parent object
     * at the time this objects was added
     */
    void setEditLevelAdded(int editLevelAdded);

    /**
     * attempting to remove a child object which
     * is no longer part of its parent's "active" data,
     * a DeleteChild method is called.
     */
    void deleteChild();

    /**
     * called when object is added/removed from the
     * parent collection which is also a parent collection
     * @param parent
     */
    void setParent(IParent parent);



    /**
     *Method to mark the object for deletion. The object will not be deleted until
     * the object is saved.
     */
    void delete();
}
