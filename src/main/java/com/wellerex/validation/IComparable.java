/*
 * Ordering contract; RuleMethod implements it to compare rules by priority.
 */
package com.wellerex.validation;

public interface IComparable<T> {
    int compareTo(T value);
}
