/*
 * Builds DecoratedRuleArgs for RegExMatch: each constructor compiles a pattern into the "RegEx"
 * decoration and sets "NullOption" to ReturnFalse, which callers may overwrite through set.
 */
package com.wellerex.validation;

import java.util.regex.Pattern;

public class RegExRuleArgs extends DecoratedRuleArgs {
    public RegExRuleArgs(String propertyName, RegExPatterns pattern) {
        super(propertyName);
        set("RegEx", Pattern.compile(getPattern(pattern)));
        set("NullOption", NullResultOptions.ReturnFalse);

    }

    /**
     * An invalid pattern string throws PatternSyntaxException here, at construction rather than
     * during validation.
     */
    public RegExRuleArgs(String propertyName, String pattern) {
        super(propertyName);
        set("RegEx", Pattern.compile(pattern));
        set("NullOption", NullResultOptions.ReturnFalse);
    }

    public enum NullResultOptions { ReturnFalse, ReturnTrue, ConvertToEmptyString}
    
    public static String getPattern(RegExPatterns pattern) {
        switch (pattern) {

            case SSN:
                // For example "123-45-6789" matches, while "123456789" does not.
                return "^\\d{3}-\\d{2}-\\d{4}$";
            case Email:
                return "^[A-Za-z0-9._%-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}$";

                default:
                    return "";
        }


    }

}
