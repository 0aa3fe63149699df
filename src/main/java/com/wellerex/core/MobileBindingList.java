/*
 * BindingList marked IMobileObject and Serializable, adding no members.
 */
package com.wellerex.core;

import com.wellerex.core.serialization.mobile.IMobileObject;

import java.io.Serializable;

public class MobileBindingList<T> extends BindingList<T> implements IMobileObject, Serializable
{

}
