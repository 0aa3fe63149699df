package com.wellerex.reflection;

import com.wellerex.core.DynamicCtorDelegate;
import com.wellerex.core.MethodCallException;

import java.lang.reflect.Constructor;

/**
 * Implements delegate to invoke a constructor
 */
public class DynamicCtorDelegateImpl implements DynamicCtorDelegate {

	private Constructor constructor = null;

	/**
	 * Constructor
	 * 
	 * @param declaredConstructor
	 *            Constructor to delegate to
	 */
	public DynamicCtorDelegateImpl(Constructor declaredConstructor) {
		constructor = declaredConstructor;
	}

	/**
	 * Invoke dynamic delegate
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Object invoke() {
		try{
			// Made accessible on every call, so non-public no-argument constructors can be invoked
			// too.
			constructor.setAccessible(true);
			return constructor.newInstance();
		}catch(Exception e){
			// Any failure, including a constructor that needs arguments, becomes a
			// MethodCallException carrying only the message text, with no cause attached.
			throw new MethodCallException("构造函数调用出错:"+ e.getMessage());
		}
	}
}
