/*
 * Status queries for validity, dirtiness, deletion, newness and savability, plus busy state.
 */
package com.wellerex.core;

public interface ITrackStatus extends INotifyBusy
{
    Boolean isValid();
    Boolean isSelfValid();

    boolean isDirty();

    /**
     * 自己是否被修改过
     * @return
     */
    Boolean isSelfDirty();

    Boolean isDeleted();

    Boolean isNew();

    Boolean isSavable();
}
