/*
 * Holds one type's authorization rules in separate lists for get, create, edit and delete, split
 * into allow and deny sets. Each list is created on its first add, so its getter returns null
 * until a rule has been added.
 */
package com.wellerex.security;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuthRulesForType implements Serializable
{

  /**
   * No method in this class assigns allowGetRules, denyCreateRules or denyEditRules, so their
   * getters return null.
   */
  private List<IAuthRuleHandler> allowGetRules;
  private List<IAuthRuleHandler> denyCreateRules;
  private List<IAuthRuleHandler> allowCreateRules;
  private List<IAuthRuleHandler> allowEditRules;
  private List<IAuthRuleHandler> allowDeleteRules;
  private List<IAuthRuleHandler> denyEditRules;

  public List<IAuthRuleHandler> getAllowGetRules()
  {
      return allowGetRules;
  }

  /**
   * List of rules that deny Create permission.
   */
  public List<IAuthRuleHandler> getDenyCreateRules()
  {
      return denyCreateRules;
  }

  public void allowCreate(IAuthRuleHandler rule)
  {
      // Created on first add. Adding the same rule twice stores it twice, since ArrayList keeps
      // duplicates.
      if (allowCreateRules == null) {
          allowCreateRules = new ArrayList<IAuthRuleHandler>();
      }
      allowCreateRules.add(rule);
  }

  public void allowEdit(IAuthRuleHandler rule)
  {
      if (allowEditRules == null) {
          allowEditRules = new ArrayList<IAuthRuleHandler>();
      }
      allowEditRules.add(rule);
  }

  public void allowDelete(IAuthRuleHandler rule)
  {
      if (allowDeleteRules == null) {
          allowDeleteRules = new ArrayList<IAuthRuleHandler>();
      }
      allowDeleteRules.add(rule);
  }

  /**
   * List of rules that allow Delete permission.
   */
  public List<IAuthRuleHandler> getAllowDeleteRoles()
  {
      return allowDeleteRules;
  }

  /**
   * List of rules that deny Edit permission.
   */
  public List<IAuthRuleHandler> getDenyEditRoles()
  {
      return denyEditRules;
  }

  /**
   * List of rules that allow Edit permission.
   */
  public List<IAuthRuleHandler> getAllowEditRules()
  {
      return allowEditRules;
  }

  public List<IAuthRuleHandler> getAllowCreateRules()
  {
	  return allowCreateRules;
  }
}
