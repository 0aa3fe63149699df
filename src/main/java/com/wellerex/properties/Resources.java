/*
 * Static accessors that give callers a message string and a throwable.
 */
package com.wellerex.properties;

public class Resources {
	public static String getPropertyGetNotAllowed() {
		return "";
	}

	public static Throwable getAuthorizationProviderNameNotSpecified() {
		return null;
	}
}
