package com.wellerex.reflection;

/**
 * Exception thrown when a field or method is not uniquely defined
 */
public class AmbiguousMatchException extends RuntimeException
{
	
	/**
	 * Constructor
	 */
	public AmbiguousMatchException() {

	}
}
