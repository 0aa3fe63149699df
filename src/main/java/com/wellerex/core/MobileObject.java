/*
 * Base class marked IMobileObject and Serializable, adding no members.
 */
package com.wellerex.core;

import com.wellerex.core.serialization.mobile.IMobileObject;

import java.io.Serializable;

public class MobileObject implements IMobileObject, Serializable
{

}
