/*
 * Severity levels; BrokenRulesCollection counts broken rules at each level.
 */
package com.wellerex.validation;

public enum RuleSeverity{ Error, Warning, Information}
