/*
 * Empty class with no fields or behaviour.
 */
package com.wellerex.core;

public class Expression {
}
