/*
 * Builds call delegates: constructors are made accessible and then wrapped, and methods are
 * wrapped from their MethodInfo.
 */
package com.wellerex.reflection;

import com.wellerex.core.DynamicCtorDelegate;
import com.wellerex.core.DynamicMethodDelegate;

import java.lang.reflect.Constructor;

/**
 * Gets instances to wrap a dynamic method
 */
public class DynamicMethodHandlerFactory {

	public static DynamicCtorDelegate createConstructor(Constructor oConstructorInfo) {
		
	    // Enabled here, before wrapping, so non-public constructors can be invoked too.
	    oConstructorInfo.setAccessible(true);
		return new DynamicCtorDelegateImpl(oConstructorInfo);
	}
	
	public static DynamicMethodDelegate createMethod(MethodInfo oMethod) {
		return new DynamicMethodDelegateImpl(oMethod);		
	}
}
