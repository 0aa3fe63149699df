/*
 * Validation logic contract: checks a typed target with its args and names itself.
 */
package com.wellerex.validation;

public interface IRuleHandler<T, E extends RuleArgs> {

    Boolean validate(T target, E e);

    String getRuleName();
}
