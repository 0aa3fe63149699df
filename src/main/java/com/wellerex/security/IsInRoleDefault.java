package com.wellerex.security;

/**
 * Default provider that performs the user role test through the principal.
 */
public class IsInRoleDefault implements IsInRoleProvider
{
	/**
	 * Perform role check
	 * @param principal User defining security
	 * @param role Role value to test
	 * @return True if the role is valid
	 */
    public Boolean invoke(IPrincipal principal, String role)
    {
        // Delegates entirely to the principal; a null principal throws NullPointerException.
        return principal.isInRole(role);
    }
}
