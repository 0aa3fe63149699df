package com.wellerex.reflection;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Provides dynamic access to a methodInfo to support invoking methodInfos without knowing the object's type
 */
public class MethodInfo {
	Method method = null;
	Boolean hasVarParam = false;
	public MethodInfo(Method meth){
		method = meth;
	}
	public MethodInfo(Method meth, boolean hasVarParam){
		method = meth;
		this.hasVarParam = hasVarParam;
	}
	
	public Object invoke(Object obj, Object[] args) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException{
		// Set on every call so non-public methods can be invoked.
		method.setAccessible(true);
		Object[] param = null;
		// Packs trailing arguments into the final array parameter. Example: 2 declared parameters
		// and 4 args keep args[0] and put args[1..3] into a 3-element array.
		if(hasVarParam){//需要做一个变长参数列表的转换
			Class<?>[] methodParams = method.getParameterTypes();
			int methodParamLength = methodParams.length;
			// Needs args.length of at least declared count minus one, otherwise the negative
			// length throws NegativeArraySizeException.
			Object varParam = Array.newInstance(methodParams[methodParamLength-1].getComponentType(), args.length - methodParamLength + 1); 
			param = new Object[methodParamLength];
			System.arraycopy(args, 0, param, 0, methodParamLength-1);
			for(int i=0; i< args.length - methodParamLength + 1; i++){
				Array.set(varParam, i, args[i+methodParamLength-1]);
			}
			param[methodParamLength-1] = varParam;
		}
		
		// Without varargs packing, args pass through unchanged.
		return method.invoke(obj, (param != null)?param:args);
	}
	
	public String getName(){
		return method.getName();
	}
	
	public Class[] getParameterTypes(){
		return method.getParameterTypes();
	}
	
	/**
	 * Indicates if the method exists on the type 
	 * @return Returns true if the method is null
	 */
	public boolean notExist() {
		return method == null;
	}
}
