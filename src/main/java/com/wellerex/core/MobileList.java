/*
 * ArrayList marked IMobileObject, adding no members.
 */
package com.wellerex.core;

import com.wellerex.core.serialization.mobile.IMobileObject;

import java.util.ArrayList;

public class MobileList<T> extends ArrayList<T> implements IMobileObject
{

}
