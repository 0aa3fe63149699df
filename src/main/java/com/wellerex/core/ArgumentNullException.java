package com.wellerex.core;

public class ArgumentNullException extends RuntimeException
{
    public ArgumentNullException(String paramName, Throwable ex) {}

    public ArgumentNullException(String value, String obj) {}
}
