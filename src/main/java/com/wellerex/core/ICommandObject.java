package com.wellerex.core;

/**
 * interface to represent a command object
 */
public interface ICommandObject extends IBusinessObject
{
}
