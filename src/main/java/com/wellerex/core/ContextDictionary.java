/*
 * Raw HashMap that also carries the IMobileObject marker.
 */
package com.wellerex.core;

import com.wellerex.core.serialization.mobile.IMobileObject;

import java.util.HashMap;

public class ContextDictionary extends HashMap implements IMobileObject {
}
