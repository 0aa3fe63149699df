/*
 * Adds a string-keyed map of extra settings to RuleArgs; handlers such as RegExMatch and
 * StringMaxLength read their configuration from it by key.
 */
package com.wellerex.validation;

import com.wellerex.core.IPropertyInfo;

import java.util.HashMap;
import java.util.Map;

public class DecoratedRuleArgs extends RuleArgs {

    public DecoratedRuleArgs(String propertyName) {
        super(propertyName);
    }

    public DecoratedRuleArgs(IPropertyInfo propertyInfo) {
        super(propertyInfo);
    }


    private Map<String, Object> decorations = new HashMap<>();

    public void set(String key, Object value) {
        decorations.put(key, value);
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public Object getValue(String key) {
        Object result = decorations.get(key);
        if (result != null) {
            return result;
        }
        return null;
    }

}
