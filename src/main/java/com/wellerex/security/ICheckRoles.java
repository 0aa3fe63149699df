package com.wellerex.security;

/**
 * Role based security for objects and properties
 */
public interface ICheckRoles
{
	/**
	 * Indicates if the role is valid for the user
	 * @param role role name
	 * @return true if the user has the role
	 */
	Boolean isInRole(String role);
}
