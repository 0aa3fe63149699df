/*
 * Serializable principal whose role check returns false for every role.
 */
package com.wellerex.security;

import java.io.Serializable;

public class GenericPricipal implements IPrincipal, Serializable
{

	@Override
	public Boolean isInRole(String role) {
		
		return false;
	}
}
