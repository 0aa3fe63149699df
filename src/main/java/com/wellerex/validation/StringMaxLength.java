/*
 * Rule handler failing when a String property is longer than the "MaxLength" decoration, setting a
 * fixed message that names the property.
 */
package com.wellerex.validation;

import com.wellerex.Utilities;

import java.lang.reflect.Method;
import java.text.MessageFormat;

public class StringMaxLength implements IRuleHandler {

    public Method getMethod() {
        return null;
    }

    @Override
    public Boolean validate(Object target, RuleArgs e) {
        DecoratedRuleArgs args = (DecoratedRuleArgs) e;

        // Args without a limit, such as MaxLengthRuleArgs built from a name alone, always pass.
        if (args.getValue("MaxLength") == null) {
            return true;
        }

        int max = (Integer) args.getValue("MaxLength");

        String value = (String) Utilities.callByName(target, e.getPropertyName(), Utilities.CallType.Get);
        // Null and empty values pass; with max 5, "abcde" passes and "abcdef" (length 6) fails.
        if (value != null && !"".equals(value) &&  value.length() > max) {
            String format = (String) args.getValue("Format");
            if (format == null || "".equals(format))
                String.valueOf(max);
            e.setDescription(MessageFormat.format("{0} ({1})", "值过大，属性", e.getPropertyName()));
            return false;
        }

        return true;
    }

    @Override
    public String getRuleName() {
        return "StringMaxLength";
    }
}
