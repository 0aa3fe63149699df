/*
 * Runs the validation rules registered for the target's class and keeps the broken ones: each rule
 * that fails is added to the broken rules collection and each one that passes is removed from it.
 * checkRules() runs every property's rules, while checkRules(propertyName) runs one property's
 * rules plus those of its dependants. The broken rules survive serialization but the target does
 * not, so setTarget must be called again before checking.
 */
package com.wellerex.validation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 业务对象的校验规则：运行其类型在 addBusinessRules 中添加的规则，并维护破坏的规则列表。
 */
public class ValidationRules implements Serializable {

    /**
     * 被校验的业务对象，反序列化后由业务对象重新设置。
     */
    private transient Object target;

    private BrokenRulesCollection brokenRules;

    private transient boolean validating;

    public ValidationRules(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public BrokenRulesCollection getBrokenRules() {
        // Created on first use, which also covers an instance restored without one.
        if (brokenRules == null) {
            brokenRules = new BrokenRulesCollection();
        }
        return brokenRules;
    }

    /**
     * 没有Error级别的破坏规则时为有效。
     */
    public Boolean getIsValid() {
        return getBrokenRules().getErrorCount() == 0;
    }

    /**
     * 是否正在执行规则。
     */
    public Boolean isValidating() {
        return validating;
    }

    /**
     * 校验目标类型的全部规则。
     */
    public void checkRules() {
        ValidationRulesManager manager = SharedValidationRules.getManager(target.getClass(), false);
        if (manager != null) {
            for (RulesList rules : manager.getRulesDictionary().values()) {
                checkRules(rules);
            }
        }
    }

    /**
     * 校验一个属性的规则，再校验依赖于它的属性的规则。
     *
     * @param propertyName 属性名
     * @return 校验过的属性名
     */
    public String[] checkRules(String propertyName) {
        List<String> names = new ArrayList<String>();
        names.add(propertyName);
        ValidationRulesManager manager = SharedValidationRules.getManager(target.getClass(), false);
        // Without a manager or rules for the property, nothing runs and only the property name
        // itself is returned.
        RulesList rules = manager == null ? null : manager.getRulesForProperty(propertyName, false);
        if (rules != null) {
            checkRules(rules);
            List<String> dependants = rules.getDependancyList(false);
            if (dependants != null) {
                // Only one level of dependants is followed, and each dependant's name is returned
                // even if it has no rules of its own.
                for (String dependant : dependants) {
                    RulesList dependantRules = manager.getRulesForProperty(dependant, false);
                    if (dependantRules != null) {
                        checkRules(dependantRules);
                    }
                    names.add(dependant);
                }
            }
        }
        return names.toArray(new String[0]);
    }

    /**
     * 通过的规则从破坏列表中移除，失败的规则加入破坏列表。
     */
    private void checkRules(RulesList rules) {
        validating = true;
        // The finally resets the flag even when a rule throws, so isValidating does not stay true
        // after a failure.
        try {
            for (IRuleMethod rule : rules.getList(true)) {
                if (rule.invoke(target)) {
                    getBrokenRules().remove(rule);
                } else {
                    getBrokenRules().add(rule);
                }
            }
        } finally {
            validating = false;
        }
    }
}
