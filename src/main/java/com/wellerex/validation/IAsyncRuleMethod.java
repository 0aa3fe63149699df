/*
 * IRuleMethod variant adding async args, a severity and invocation with a completion handler.
 */
package com.wellerex.validation;

public interface IAsyncRuleMethod extends IRuleMethod {
    AsyncRuleArgs getAsyncRuleArgs();

    RuleSeverity getSeverity();

    void invoke(Object target, AsyncRuleCompleteHandler ruleCompleteHandler);

}
