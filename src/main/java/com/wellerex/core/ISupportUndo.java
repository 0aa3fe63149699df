package com.wellerex.core;

/**
 * business undo interface for all entities that support undo-suport
 */
public interface ISupportUndo
{

}
