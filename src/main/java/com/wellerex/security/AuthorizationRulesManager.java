/*
 * Caches one RolesForProperty object per property name and answers whether a principal holds any
 * role from a list. Role checks go through a statically cached IsInRoleProvider, which is chosen
 * from the application context on first use.
 */
package com.wellerex.security;

import com.wellerex.ApplicationContext;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AuthorizationRulesManager
{

  private Map<String,RolesForProperty> rules;
  /**
   * Static, so one lock serializes role-object creation across every manager instance.
   */
  private static Object rolesLock = new Object();
  private static IsInRoleProvider mIsInRoleProvider;

  public RolesForProperty getRolesForProperty(String propertyName)
  {
      RolesForProperty currentRoles = getRulesList().get(propertyName);
      // Only a miss takes the lock and reads again, so threads racing on a new name share one
      // RolesForProperty.
      if (currentRoles == null) {
          // this code uses a double-checked lock to minimize the cost
          // of retrieving the roles object
          synchronized (rolesLock) {
              currentRoles = getRulesList().get(propertyName);
              if (currentRoles == null) {
                  // there were no roles so create the object
                  currentRoles = new RolesForProperty();
                  getRulesList().put(propertyName,currentRoles);
              }
          }
      }
      return currentRoles;
  }

  /**
   * Map is created lazily on first use, once per manager.
   */
  synchronized Map<String,RolesForProperty> getRulesList()
  {
      if (rules == null) {
          rules = new ConcurrentHashMap<String,RolesForProperty>();
      }
      return rules;
  }

  public static Boolean principalRoleInList(IPrincipal principal, List<String> roleList)
  {
      // Stops at the first role the principal holds. An empty list yields false.
      Boolean result = false;

      for (String role : roleList) {
          if (isInRole(principal,role)) {
              result = true;
              break;
          }
      }

      return result;
  }

  private static Boolean isInRole(IPrincipal principal, String role)
  {
	  String provider = null;
      // The provider is resolved only once. A null or empty configured name selects
      // IsInRoleDefault, which asks the principal itself.
      if (mIsInRoleProvider == null) {
    	  provider = ApplicationContext.getIsInRoleProvider();
    	  if(provider == null || "".equals(provider)){
    		  mIsInRoleProvider = new IsInRoleDefault();
    	  }else{
    		  String key_value[] = provider.split(",");
    		  
    	  }
      }

      return mIsInRoleProvider.invoke(principal,role);
  }

}
