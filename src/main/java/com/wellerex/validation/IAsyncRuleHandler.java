/*
 * Contract for validating a target with RuleArgs and exposing a reflected Method.
 */
package com.wellerex.validation;

import java.lang.reflect.Method;

public interface IAsyncRuleHandler {

    Boolean validate(Object target, RuleArgs e);
    Method getMethod();

}
