/*
 * Rule handler that reads a property through Utilities.callByName and matches its string form
 * against the "RegEx" pattern in DecoratedRuleArgs, using the "NullOption" decoration to decide
 * null values.
 */
package com.wellerex.validation;

import com.wellerex.Utilities;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegExMatch implements IRuleHandler {

    public Method getMethod() {
        return null;
    }

    @Override
    public String getRuleName() {

        return "RegExMatch";
    }

    @Override
    public Boolean validate(Object target, RuleArgs e) {
        Boolean ruleSatisfied = false;
        // Args that are not DecoratedRuleArgs fail this cast with ClassCastException.
        DecoratedRuleArgs args = (DecoratedRuleArgs) e;

        RegExRuleArgs.NullResultOptions nullOption = (RegExRuleArgs.NullResultOptions) args.getValue("NullOption");
        Pattern expression = (Pattern) args.getValue("RegEx");
        Object value = Utilities.callByName(target, e.getPropertyName(), Utilities.CallType.Get);
        if (value == null && nullOption == RegExRuleArgs.NullResultOptions.ConvertToEmptyString)
            value = "";

        // ReturnFalse or a missing option fails a null value; ConvertToEmptyString already turned
        // it into "" above, which is then matched like any string.
        if (value == null)
            ruleSatisfied = nullOption == RegExRuleArgs.NullResultOptions.ReturnTrue;
        else {
            Matcher matcher = expression.matcher(value.toString());

            // matches() requires the whole string to fit the pattern, not just a substring.
            ruleSatisfied = matcher.matches();

        }
        if (!ruleSatisfied) {
            String message = "what error?";
            e.setDescription(message);
            return false;
        }

        return true;
    }
}
