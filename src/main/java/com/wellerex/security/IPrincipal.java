package com.wellerex.security;

/**
 * All principals impelement this interface
 */
public interface IPrincipal
{
	/**
	 * Indicates if the role is valid for this user
	 * @param role role name
	 * @return true if the user has the role
	 */
	Boolean isInRole(String role);
}
