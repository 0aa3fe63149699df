/*
 * Final class with no members, used as an opaque operation handle.
 */
package com.wellerex.core;

public final class AsyncOperation
{
}
