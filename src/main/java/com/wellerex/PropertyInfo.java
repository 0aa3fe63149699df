package com.wellerex;

import com.wellerex.core.fieldmanager.FieldData;
import com.wellerex.core.fieldmanager.IFieldData;

/**
 * 保存对象属性的动态类对字段的映射
 *
 * @param <T> The property type.
 */
public class PropertyInfo<T> implements com.wellerex.core.IPropertyInfo{
	
	//region 字段与构造函数

	/**
	 * The default value for the class.
	 */
	private T defaultValue;

	/**
	 * The property name.
	 */
	private String name;

	/**
	 * The index into the field data array.
	 */
	private int index = -1;

	/**
	 * The display name.
	 */
	private String friendlyName;

	/**
	 * Initializes a new instance of the <see cref="PropertyInfo" /> class.
	 *
	 * @param name The property name.
	 */

	public PropertyInfo(Class<T> t,String name) {
		// Delegates with an empty friendly name, so the default value comes from
		// Utilities.getDefault for type t.
		this(t, name, "");
	}

	/**
	 * Initializes a new instance of the <see cref="PropertyInfo" /> class.
	 *
	 * @param name The property name.
	 * @param friendlyName The display name.
	 */
	@SuppressWarnings("unchecked")
	public PropertyInfo(Class<T> t,String name, String friendlyName) {
		this.name = name;
		this.friendlyName = friendlyName;
		// Unchecked cast: getDefault gives "" for String, an empty SmartDate for SmartDate, 0 for
		// Integer and null for anything else, so t must match T.
		this.defaultValue = (T) Utilities.getDefault(t);
	}

	/**
	 * Initializes a new instance of the <see cref="PropertyInfo" /> class.
	 *
	 * @param name The property name.
	 * @param friendlyName The display name.
	 * @param defaultValue The default value.
	 */
	public PropertyInfo(Class<T> t,String name, String friendlyName, T defaultValue) {
		// Here t is not used; the supplied default is stored as given, null included.
		this.name = name;
		this.defaultValue = defaultValue;
		this.friendlyName = friendlyName;
	}

	//endregion

	//region 属性

	/**
	 * Gets the default value for the property.
	 */
	public T getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Gets the property name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the friendly name for the property.
	 */
	public String getFriendlyName() {
		return friendlyName;
	}

	/**
	 * Gets the index of the field associated with this property.
	 */
	public int getIndex() {
		return index;
	}

	//endregion

	public IFieldData newFieldData(String name) {
		return new FieldData<T>(name);
	}

	/**
	 * The index stays -1 until this is called.
	 */
	public void setIndex(int index) {
		this.index = index;
	}

}
