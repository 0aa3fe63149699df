package com.wellerex.reflection;

import com.wellerex.core.DynamicMethodDelegate;

/**
 * Implements delegate to invoke a method through its MethodInfo
 */
public class DynamicMethodDelegateImpl implements DynamicMethodDelegate {

	private MethodInfo method = null;

	/**
	 * Constructor
	 * 
	 * @param methodInfo
	 *            Method to delegate to
	 */
	public DynamicMethodDelegateImpl(MethodInfo methodInfo) {
		method = methodInfo;
	}

	/**
	 * Invoke dynamic delegate; an exception thrown by the method comes back as
	 * InvocationTargetException
	 */
	@Override
	public Object invoke(Object target, Object... paramList) throws Throwable {
		return method.invoke(target, paramList);
	}
}
