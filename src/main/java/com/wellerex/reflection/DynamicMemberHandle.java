package com.wellerex.reflection;

/**
 * Base class for the field & Method member handles 
 */
public class DynamicMemberHandle {
}
