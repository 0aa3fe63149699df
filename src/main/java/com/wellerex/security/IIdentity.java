package com.wellerex.security;

/**
 * Identity contract where only the user id is required.
 */
public interface IIdentity
{
	
	/**
	 * Gets the user id for the current identity
	 * @return the user id
	 */
	String getUserId();
}
