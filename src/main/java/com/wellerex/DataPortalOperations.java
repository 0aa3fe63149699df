/*
 * Names the operation that a data portal call performs.
 */
package com.wellerex;

/**
 * 数据门户需要执行的操作。
 *
 */
public enum DataPortalOperations {
    Delete, Fetch, Update, Execute, Create
}
