/*
 * Holds a rule's scheme, type, method, property and arguments; its only constructor is private.
 */
package com.wellerex.validation;

import java.util.Map;

public class RuleDescription
{
	private String scheme;
	private String typeName;
	private String methodName;
	private String propertyName;
	private Map<String, String> arguments;

	private RuleDescription()
	{

	}

}
