/*
 * A runnable rule: priority, name, invocation on a target and its args.
 */
package com.wellerex.validation;

public interface IRuleMethod {

    int getPriority();

    String getRuleName();

    Boolean invoke(Object target);

    RuleArgs getRuleArgs();
}
