package com.wellerex.security;

/**
 * Implemented by custom Identity classes that have a factory method
 */
public interface IdentityFactory
{
}
