package com.wellerex.core;

/**
 * business undo interface for all entities that support undo
 */
public interface IUndoableObject
{
    int getEditLevel();

    /**
     * notification from our parent when we should
     * accept our changes
     */
    void acceptChanges(int parentEditLevel, Boolean considerDeleted);

    /**
     *
     * a n undo operation was called on our parent
     */
    void copyState(int parentEditLevel, Boolean parentBindingEdit);
}
