/*
 * Keeps validation rules and dependency lists per property name in a lazily created map. Both
 * addRule and addDependentProperty go through getRulesForProperty with creation turned on, so a
 * property's RulesList exists after either call.
 */
package com.wellerex.validation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValidationRulesManager {
	private Map<String, RulesList> rulesList;
	
	public Map<String, RulesList> getRulesDictionary() {
		if (rulesList == null)
			rulesList = new HashMap<String, RulesList>();
		
		return rulesList;
	}
	
	public <T, R extends RuleArgs> void addRule(IRuleHandler<T, R> handler, R ruleArgs, int order) {
		
		List<IRuleMethod> rulesList = getRulesForProperty(ruleArgs.getPropertyName(), true).getList(false);
		RuleMethod ruleMethod = new RuleMethod(handler, ruleArgs, order);
		rulesList.add(ruleMethod);
	}
	
	/**
	 * With createList false an unknown property gives null, not an empty list. With true the new
	 * list is stored in the map, so later calls share it.
	 */
	public RulesList getRulesForProperty(String propertyName, Boolean createList) {
		RulesList result = getRulesDictionary().get(propertyName);
		if (createList && result == null) {
			result = new RulesList();
			getRulesDictionary().put(propertyName, result);
		}
		
		return result;
	}
	
	public void addDependentProperty(String propertyName, String dependentOnProperty) {
		List<String> dependencyList = getRulesForProperty(propertyName, true).getDependancyList(true);
		dependencyList.add(dependentOnProperty);
	}
}
