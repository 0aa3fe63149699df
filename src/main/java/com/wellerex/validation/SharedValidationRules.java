/*
 * Process-wide registry mapping each class to a single ValidationRulesManager, created on demand
 * by getManager.
 */
package com.wellerex.validation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SharedValidationRules
{
  private SharedValidationRules()
  {
  }

  private static Map<Class,  ValidationRulesManager > managers = new ConcurrentHashMap<Class, ValidationRulesManager>();

  public static Boolean rulesExistFor(Class clazz)
  {
    return managers.containsKey(clazz);
  }
  /**
   * With create false, returns null when no manager exists yet for the type.
   */
  public static ValidationRulesManager getManager(Class type, Boolean create)
  {
      ValidationRulesManager result = managers.get(type);
      if (result == null && create)
      {
		// The second lookup inside the lock stops two threads that both missed from each creating
		// and storing a different manager.
		synchronized(managers) {
        result = managers.get(type);
        if (result == null)
        {
          result = new ValidationRulesManager();
          managers.put(type, result);
        }
		}
      }
    return result;
  }
}
