/*
 * Lifetimes a context can be bound to; ApplicationContext uses APPLICATION.
 */
package com.wellerex.core;

public enum ScopeType {
    STATELESS,
    METHOD,
    EVENT,
    PAGE,
    CONVERSATION,
    SESSION,
    APPLICATION,
    BUSINESS_PROCESS,
    UNSPECIFIED
}
