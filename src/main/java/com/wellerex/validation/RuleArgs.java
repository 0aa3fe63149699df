/*
 * Per-rule settings: the property name, a friendly name left null by the string constructor, a
 * description that handlers set when validation fails, and a severity defaulting to Error.
 * toString yields the bare property name, which RuleMethod embeds in its rule name.
 */
package com.wellerex.validation;

import com.wellerex.core.IPropertyInfo;

    public class RuleArgs {

	private String propertyName;
	private String propertyFriendlyName;
	private String description;
	private RuleSeverity severity = RuleSeverity.Error;

	public RuleSeverity getSeverity()
	{
		return severity;
	}
	public void setSeverity(RuleSeverity severity)
	{
		this.severity = severity;
	}
	public String getDescription() {
		return this.description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getPropertyFriendlyName() {
		return this.propertyFriendlyName;
	}
	public void setPropertyFriendlyName(String propertyFriendlyName) {
		this.propertyFriendlyName = propertyFriendlyName;
	}
	public String getPropertyName() {
		return propertyName;
	}
    public RuleArgs(String propertyName) {
        this.propertyName = propertyName;
    }

    public RuleArgs(IPropertyInfo propertyInfo) {
        this(propertyInfo.getName());
        this.propertyFriendlyName = propertyInfo.getFriendlyName();
    }

	@Override
	public String toString() {
		return propertyName;
	}

	/**
	 * Prefers a non-empty friendly name and otherwise falls back to the property name: friendly
	 * "First name" gives "First name", while a null or "" friendly name gives the property name,
	 * such as "firstName".
	 */
	public static String getPropertyName(RuleArgs e)
	{
		String	propName= null;
		if (e.getPropertyFriendlyName()!= null && !"".equals(e.getPropertyFriendlyName()) )
			propName = e.getPropertyFriendlyName();
		else
			propName = e.getPropertyName();
        return propName;
	}
}
