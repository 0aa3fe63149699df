/*
 * Authorization rule contract with one method returning the rule's Boolean verdict.
 */
package com.wellerex.security;

public interface IAuthRuleHandler<T> {

	Boolean validate();
}
