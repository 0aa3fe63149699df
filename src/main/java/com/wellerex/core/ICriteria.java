/*
 * Criteria contract exposing the class of the object it applies to.
 */
package com.wellerex.core;

public interface ICriteria
{
    Class getObjectType();
}
