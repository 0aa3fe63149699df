package com.wellerex.security;

import com.wellerex.PropertyInfo;
import com.wellerex.ReadOnlyBase;
import com.wellerex.core.MobileList;

/**
 * Implements a read-only identity class that is a Business Object
 */
public class KeerIdentity extends ReadOnlyBase<KeerIdentity> implements IIdentity, ICheckRoles
{
  /**
   * Static registration runs when the class loads; each PropertyInfo pairs a value type with a
   * property name.
   */
  private static PropertyInfo<MobileList> rolesProperty = registerProperty(KeerIdentity.class, new PropertyInfo<MobileList>(MobileList.class, "roles"));
  private static PropertyInfo<String> nameProperty = registerProperty(KeerIdentity.class, new PropertyInfo<String>(String.class, "name"));
  private static PropertyInfo<String> userIdProperty = registerProperty(KeerIdentity.class, new PropertyInfo<String>(String.class, "userId"));
  private static PropertyInfo<Boolean> isAuthenticatedProperty = registerProperty(KeerIdentity.class, new PropertyInfo<Boolean>(Boolean.class, "isAuthenticated"));

  /**
  * Indicates if this identity has the given role
  */
  public Boolean isInRole(String role)
  {
	  // A missing roles list means no roles, so the check returns false instead of throwing.
	  MobileList<String> roles = getProperty(rolesProperty);
      if (roles != null) {
          return roles.contains(role);
      }
      else
      {
          return false;
      }
  }

  /**
   * Gets the valid roles for this user
   */
  protected MobileList<String> getRoles()
  {
      return getProperty(rolesProperty);
  }

  /**
   * Sets the valid roles for this user
   */
  protected void setRoles(MobileList<String> value)
  {
      // Setters are protected and go through loadProperty, so only subclasses fill this read-only
      // identity.
      loadProperty(MobileList.class,rolesProperty,value);
  }

  /**
   * Gets the name of the current identity
   */
  public String getName()
  {
      return getProperty(nameProperty);
  }

  protected void setName(String value)
  {
	  loadProperty(String.class,nameProperty,value);
  }

  public String getUserId()
  {
      return getProperty(userIdProperty);
  }

  protected void setUserId(String value)
  {
	  loadProperty(String.class, userIdProperty,value);
  }

  /**
   * Indicates if the user has been successfully authenticated
   */
  public Boolean isAuthenticated()
  {
      return getProperty(isAuthenticatedProperty);
  }

  /**
   * Sets whether the user has been successfully authenticated
   */
  protected void setIsAuthenticated(Boolean value)
  {
      // The flag is stored as given, including null.
      loadProperty(Boolean.class,isAuthenticatedProperty,value);
  }
}
