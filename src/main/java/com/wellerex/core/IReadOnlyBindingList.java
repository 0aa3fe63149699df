/*
 * Contract for getting and setting a boxed read-only flag.
 */
package com.wellerex.core;

public interface IReadOnlyBindingList
{
    Boolean getIsReadOnly();
    void setIsReadOnly(Boolean isReadOnly);
}
