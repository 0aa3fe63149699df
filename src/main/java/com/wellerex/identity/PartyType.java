/*
 * Business object for a party type with id, name and type properties. Each is registered once per
 * class through a static PropertyInfo. Values are read and stored through the base class
 * getProperty and setProperty.
 */
package com.wellerex.identity;

import com.wellerex.BusinessBase;
import com.wellerex.PropertyInfo;

public class PartyType extends BusinessBase<PartyType>
{
	private static PropertyInfo<String> idProperty = registerProperty(PartyType.class, new PropertyInfo<String>(String.class, "id"));
	private static PropertyInfo<String> nameProperty = registerProperty(PartyType.class, new PropertyInfo<String>(String.class, "name"));
	private static PropertyInfo<PartyTypeClass> typeProperty = registerProperty(PartyType.class, new PropertyInfo<PartyTypeClass>(PartyTypeClass.class, "type"));

	/**
	 * Returns this, so setters can be chained, for example item.setId("1").setName("Staff").
	 */
	public PartyType setId(String value)
	{
		setProperty(String.class, idProperty, value);
		return this;
	}

	public String getId()
	{
		return getProperty(String.class, idProperty);
	}

	/**
	 * Stores through setProperty like setId and also returns this for chaining.
	 */
	public PartyType setName(String value)
	{
		setProperty(String.class, nameProperty, value);
		return this;
	}

	public String getName()
	{
		return getProperty(String.class, nameProperty);
	}
}
