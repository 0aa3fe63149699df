/*
 * Tests that validation rules registered on a per-type shared manager break and mend as properties
 * change. Contact requires a name of at most five characters and an email matching the email
 * pattern. Customer registers only its own required-name rule. Account checks that confirm equals
 * password, re-runs that check when password changes, and flags long passwords only as a warning.
 * The broken helper turns each broken rule into a sorted "rule property" string, so assertions do
 * not depend on rule order.
 */
package com.wellerex;

import static org.junit.jupiter.api.Assertions.*;

import com.wellerex.validation.BrokenRule;
import com.wellerex.validation.IRuleHandler;
import com.wellerex.validation.MaxLengthRuleArgs;
import com.wellerex.validation.RegExMatch;
import com.wellerex.validation.RegExPatterns;
import com.wellerex.validation.RegExRuleArgs;
import com.wellerex.validation.RuleArgs;
import com.wellerex.validation.RuleSeverity;
import com.wellerex.validation.SharedValidationRules;
import com.wellerex.validation.StringMaxLength;
import com.wellerex.validation.StringRequired;
import com.wellerex.validation.ValidationException;
import com.wellerex.validation.ValidationRulesManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ValidationTest {

    public static class Contact extends BusinessBase<Contact> {
        private static final PropertyInfo<String> nameProperty =
                registerProperty(Contact.class, new PropertyInfo<String>(String.class, "name"));
        private static final PropertyInfo<String> emailProperty =
                registerProperty(Contact.class, new PropertyInfo<String>(String.class, "email"));

        @Override
        @SuppressWarnings("unchecked")
        protected void addBusinessRules() {
            ValidationRulesManager rules = SharedValidationRules.getManager(Contact.class, false);
            // The rules are registered on the manager for Contact.class, so they apply to every
            // Contact created afterwards.
            rules.addRule(new StringRequired(), new RuleArgs("name"), 0);
            rules.addRule(new StringMaxLength(), new MaxLengthRuleArgs("name", 5), 0);
            rules.addRule(new RegExMatch(), new RegExRuleArgs("email", RegExPatterns.Email), 0);
        }

        public String getName() {
            return getProperty(String.class, nameProperty);
        }

        public void setName(String value) {
            setProperty(String.class, nameProperty, value);
        }

        public String getEmail() {
            return getProperty(String.class, emailProperty);
        }

        public void setEmail(String value) {
            setProperty(String.class, emailProperty, value);
        }
    }

    /** Its getters are declared in Contact. */
    public static class Customer extends Contact {
        @Override
        @SuppressWarnings("unchecked")
        protected void addBusinessRules() {
            // Registered under Customer.class; the assertions below show a new Customer reports
            // only this rule, not Contact's email or length rules.
            SharedValidationRules.getManager(Customer.class, false).addRule(new StringRequired(), new RuleArgs("name"), 0);
        }
    }

    /** A rule on confirm that is checked again when password changes. */
    public static class Account extends BusinessBase<Account> {
        private static final PropertyInfo<String> passwordProperty =
                registerProperty(Account.class, new PropertyInfo<String>(String.class, "password"));
        private static final PropertyInfo<String> confirmProperty =
                registerProperty(Account.class, new PropertyInfo<String>(String.class, "confirm"));

        @Override
        protected void addBusinessRules() {
            ValidationRulesManager rules = SharedValidationRules.getManager(Account.class, false);
            rules.addRule(new IRuleHandler<Account, RuleArgs>() {
                @Override
                public Boolean validate(Account target, RuleArgs e) {
                    // Passes only when the two strings are equal.
                    return target.getConfirm().equals(target.getPassword());
                }

                @Override
                public String getRuleName() {
                    return "Matches";
                }
            }, new RuleArgs("confirm"), 0);
            // Makes a change to password re-run confirm's rules, so the Matches result follows
            // password edits as well as confirm edits.
            rules.addDependentProperty("password", "confirm");
            MaxLengthRuleArgs longPassword = new MaxLengthRuleArgs("password", 8);
            // A warning is still listed among broken rules but does not make the object invalid,
            // as the last test shows.
            longPassword.setSeverity(RuleSeverity.Warning);
            rules.addRule(new StringMaxLength(), longPassword, 0);
        }

        public String getPassword() {
            return getProperty(String.class, passwordProperty);
        }

        public void setPassword(String value) {
            setProperty(String.class, passwordProperty, value);
        }

        public String getConfirm() {
            return getProperty(String.class, confirmProperty);
        }

        public void setConfirm(String value) {
            setProperty(String.class, confirmProperty, value);
        }
    }

    private static List<String> broken(BusinessBase<?> target) {
        List<String> names = new ArrayList<String>();
        for (BrokenRule rule : target.getBrokenRulesCollection()) {
            // Keeps the last two path segments of the rule name, e.g. a name ending in
            // /StringMaxLength/name becomes "StringMaxLength name"; a name without that shape is
            // left unchanged.
            names.add(rule.getRuleName().replaceAll("^.*/(\\w+)/(\\w+)$", "$1 $2"));
        }
        // A null comparator sorts by natural string order.
        names.sort(null);
        return names;
    }

    @Test
    void rulesBreakAndMendAsPropertiesChange() {
        Contact contact = DataPortal.create(Contact.class);
        // A new contact has neither name nor email, so the required rule and the email pattern
        // both fail.
        assertEquals(List.of("RegExMatch email", "StringRequired name"), broken(contact));
        assertFalse(contact.isValid());
        // Saving an invalid object throws instead of persisting.
        assertThrows(ValidationException.class, contact::save);

        contact.setName("Alexander");
        // "Alexander" has 9 characters, over the limit of 5, so the length rule breaks while the
        // required rule mends.
        assertEquals(List.of("RegExMatch email", "StringMaxLength name"), broken(contact));

        contact.setName("Ann");
        contact.setEmail("ann@example.com");
        assertEquals(List.of(), broken(contact));
        assertTrue(contact.isValid());

        Customer customer = DataPortal.create(Customer.class);
        assertEquals(List.of("StringRequired name"), broken(customer));
        customer.setName("Ann");
        assertEquals(List.of(), broken(customer));
    }

    @Test
    void dependantsAreCheckedAndWarningsLeaveTheObjectValid() {
        Account account = DataPortal.create(Account.class);
        account.setConfirm("secret");
        // Confirm "secret" differs from the unset password, so Matches breaks.
        assertEquals(List.of("Matches confirm"), broken(account));

        account.setPassword("secret");
        assertEquals(List.of(), broken(account));
        account.setPassword("other");
        // Only password changed, yet Matches breaks again through the dependent-property link.
        assertEquals(List.of("Matches confirm"), broken(account));

        account.setPassword("much too long");
        account.setConfirm("much too long");
        // "much too long" has 13 characters, over 8, so only the warning remains and the object
        // stays valid.
        assertEquals(List.of("StringMaxLength password"), broken(account));
        assertTrue(account.isValid());
    }
}
