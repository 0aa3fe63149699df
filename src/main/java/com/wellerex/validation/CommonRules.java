/*
 * Empty class; declares no members.
 */
package com.wellerex.validation;

public class CommonRules {
}
