/*
 * Named patterns that RegExRuleArgs.getPattern maps to regular expression strings.
 */
package com.wellerex.validation;

public enum RegExPatterns{ SSN, Email
        }
