/*
 * Contract reporting through isBusy whether the object is busy.
 */
package com.wellerex.core;

public interface INotifyBusy
{
    Boolean isBusy();
}
