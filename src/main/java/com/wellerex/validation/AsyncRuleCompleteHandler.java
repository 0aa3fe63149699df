/*
 * Empty type; IAsyncRuleMethod.invoke takes it as its completion callback argument.
 */
package com.wellerex.validation;

public class AsyncRuleCompleteHandler {
}
