/*
 * Comparison operand enumeration; GT is its only value.
 */
package com.wellerex;

public enum Operand {
    GT
}
