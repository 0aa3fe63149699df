/*
 * Pluggable role test that decides whether a principal holds a named role.
 */
package com.wellerex.security;

public interface IsInRoleProvider
{
	Boolean invoke(IPrincipal principal, String role);
}
