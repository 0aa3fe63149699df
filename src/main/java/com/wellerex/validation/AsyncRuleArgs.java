/*
 * Empty type with no fields or methods; IAsyncRuleMethod returns it.
 */
package com.wellerex.validation;

public class AsyncRuleArgs {
}
