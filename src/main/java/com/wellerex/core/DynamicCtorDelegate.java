/*
 * No-argument factory contract returning a newly built object.
 */
package com.wellerex.core;

public interface DynamicCtorDelegate
{
    Object invoke();
}
