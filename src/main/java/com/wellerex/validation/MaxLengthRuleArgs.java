/*
 * RuleArgs carrying a length limit both in a field and as the "MaxLength" decoration that
 * StringMaxLength reads.
 */
package com.wellerex.validation;

import com.wellerex.core.IPropertyInfo;

public class MaxLengthRuleArgs extends DecoratedRuleArgs {

    /**
     * Sets no limit: getMaxLength returns 0 and StringMaxLength passes every value.
     */
    public MaxLengthRuleArgs(String propertyName) {
        super(propertyName);
    }

    public MaxLengthRuleArgs(IPropertyInfo propertyInfo, int maxLength) {
        super(propertyInfo);
        max = maxLength;
        set("MaxLength", maxLength);
    }

    private int max;

    public int getMaxLength() {
        return max;
    }

    public MaxLengthRuleArgs(String propertyName, int maxLength) {
        super(propertyName);
        max = maxLength;
        set("MaxLength", maxLength);
    }

}
