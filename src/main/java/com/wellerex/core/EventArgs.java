/*
 * Empty base type for the event data classes.
 */
package com.wellerex.core;

public class EventArgs
{
}
