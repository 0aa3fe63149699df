/*
 * Empty base type that ContextManager's type parameter is bounded by.
 */
package com.wellerex.data;

public class DataContext {
}
