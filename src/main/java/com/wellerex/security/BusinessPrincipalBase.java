package com.wellerex.security;

import com.wellerex.core.MobileObject;

/**
 * BusinessPrincipalBase implements IPrincipal and delegates role checks to its identity
 */
public class BusinessPrincipalBase extends MobileObject implements IPrincipal
{

  private IIdentity identity;

  public IIdentity getIdentity()
  {
      return identity;
  }

  /**
   * Initializes a new instance of the BusinessPrincipalBase class.
   * @param identity The identity.
   */
  protected BusinessPrincipalBase(IIdentity identity)
  {
      this.identity = identity;
  }

  public Boolean isInRole(String role)
  {
	  // Identities that don't implement ICheckRoles, including null, are denied every role.
	  ICheckRoles check = identity instanceof ICheckRoles ? (ICheckRoles) identity : null;
      if (check != null) {
          return check.isInRole(role);
      }
      else {
          return false;
      }
  }
}
