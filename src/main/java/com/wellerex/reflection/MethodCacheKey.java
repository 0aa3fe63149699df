package com.wellerex.reflection;

/**
 * Key to store in cache for cached method definitions 
 */
public class MethodCacheKey
{
	private String typeName;
	private String methodName;

    /**
     * Constructor
     * 
     * @param typeName Type to look on for method
     * @param methodName Name of method
     * @param paramTypes List of parameter types (not stored)
     */
    public MethodCacheKey(String typeName, String methodName, Object... paramTypes) {
    	// Parameter types are discarded, so overloads of one method leave the same stored fields.
    	this.typeName = typeName;
    	this.methodName = methodName;
    }

}
