/*
 * Generic marker interface with no members.
 */
package com.wellerex.core;

public interface IPositionMappable<T>
{
}
