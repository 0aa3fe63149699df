package com.wellerex.core;

/**
 * Helps throw exceptions in different situations
 */
public class ThrowHelper
{
    public static void throwNotSupportedException( ExceptionResource resource ) {
    }
}
