/*
 * Snapshot of a failed rule with no setters: name, description, property and severity are copied
 * either from a rule method and its RuleArgs or from another BrokenRule, whose name then gains a
 * source prefix.
 */
package com.wellerex.validation;

import com.wellerex.core.MobileObject;

public class BrokenRule extends MobileObject {
    private String ruleName;
    private RuleSeverity severity;
    private String description;
    private String property;

    public RuleSeverity getSeverity() {
        return severity;
    }

    public String getRuleName() {
        return ruleName;
    }

    public BrokenRule(IRuleMethod rule) {
        this.ruleName = rule.getRuleName();
        this.description = rule.getRuleArgs().getDescription();
        this.property = rule.getRuleArgs().getPropertyName();
        this.severity = rule.getRuleArgs().getSeverity();
    }

    public BrokenRule(String source, BrokenRule rule) {
        this.ruleName = "rule://" + source + "." + rule.getRuleName().replaceFirst("rule://", "");
        this.description = rule.getDescription();
        this.property = rule.getProperty();
        this.severity = rule.getSeverity();
    }

    private String getProperty() {
        return property;
    }

    public String getDescription() {
        return description;
    }
}
