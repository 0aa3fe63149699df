/*
 * Captures a reflected method's name, parameter count and trailing-array details once, in the
 * constructor, and builds its call delegate through DynamicMethodHandlerFactory. Every setter is
 * private, so nothing changes after construction.
 */
package com.wellerex.reflection;

import com.wellerex.core.DynamicMethodDelegate;

/**
 * Class for the Method handle 
 */
public class DynamicMethodHandle {

	private String methodName;

	private DynamicMethodDelegate dynamicMethod;

	private Boolean hasFinalArrayParam;

	private int methodParamsLength;

	public int getMethodParamsLength() {
		return methodParamsLength;
	}

	private Class finalArrayElementType;

	/**
	 * Constructor
	 * @param oMethodInfo Method delegate 
	 * @param oTypes Types of target object [class or interface etc.]
	 */
	public DynamicMethodHandle(final MethodInfo oMethodInfo, Object... oTypes){
		// Set first, so an absent method still reports false for a trailing array rather than
		// null.
		hasFinalArrayParam = false;
		// With no method, the name stays null, the parameter count stays 0 and the delegate is
		// null.
		if (oMethodInfo.notExist()) {
			setDynamicMethod(null);
		} else {
			setMethodName(oMethodInfo.getName());

			Class[] infoParams = oMethodInfo.getParameterTypes();
			methodParamsLength = infoParams.length;
			// Example: parameters (String, int[]) give length 2 and an array as the last type, so
			// the element type recorded is int. A method with no parameters skips the index check.
			if (methodParamsLength > 0 && infoParams[methodParamsLength - 1].isArray()) {
				hasFinalArrayParam = true;
				setFinalArrayElementType(infoParams[methodParamsLength - 1].getComponentType());
			}

			setDynamicMethod(DynamicMethodHandlerFactory.createMethod(oMethodInfo));
		}
	}

	private void setMethodName(String value) {

		methodName = value;
	}

	/**
	 * Getter for the method name
	 *
	 */
	public String getMethodName() {

		return methodName;
	}

	private void setDynamicMethod(DynamicMethodDelegate method) {

		dynamicMethod = method;
	}

	/**
	 * Getter for the dynamic method delegate
	 */
	public DynamicMethodDelegate getDynamicMethod() {

		return dynamicMethod;
	}

	public Boolean getHasFinalArrayParam() {
		return hasFinalArrayParam;
	}

	public Class getFinalArrayElementType() {
		return finalArrayElementType;
	}

	private void setFinalArrayElementType(Class finalArrayElementType) {
		this.finalArrayElementType = finalArrayElementType;
	}

}
