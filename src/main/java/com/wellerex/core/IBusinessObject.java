package com.wellerex.core;

/**
 * definition of businessobject interfaces
 */
public interface IBusinessObject
{
}
