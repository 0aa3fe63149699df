/*
 * Rule handler failing when a String property is null or exactly empty; whitespace such as " "
 * passes. On failure it sets a fixed description.
 */
package com.wellerex.validation;

import com.wellerex.Utilities;

import java.lang.reflect.Method;

public class StringRequired implements IRuleHandler<Object, RuleArgs> {

  public Method getMethod() {
    return null;
  }

  @Override
  public Boolean validate(Object target, RuleArgs args) {
    String value = (String) Utilities.callByName(target, args.getPropertyName(), Utilities.CallType.Get);
    if (value == null ||  "".equals(value)) {
      args.setDescription("不能为空");
      return false;
    }
    return true;
  }

  @Override
  public String getRuleName() {
    return "StringRequired";
  }
}
