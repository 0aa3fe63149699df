package com.wellerex;

import com.wellerex.core.fieldmanager.FieldDataManager;
import com.wellerex.core.fieldmanager.IFieldData;
import com.wellerex.core.fieldmanager.IFieldDataT;
import com.wellerex.core.fieldmanager.PropertyInfoManager;
import com.wellerex.event.DataPortalEventArgs;
import com.wellerex.security.AuthorizationRules;
import com.wellerex.security.NoAccessBehavior;

import java.util.HashMap;
import java.util.Map;

/**
 * T is the concrete subclass. Values live in a per-instance field manager, and read checks are
 * cached per principal.
 */
public class ReadOnlyBase<T extends ReadOnlyBase<T>> extends com.wellerex.core.BindableBase 
													implements com.wellerex.server.IDataPortalTarget{
	
	//region 注册属性

	/**
	 * Adds a <see cref="PropertyInfo" /> object to the list
	 * of managed properties.
	 * @param objectType The type of the business object that contains the property.
	 *
	 * @param <P> The type of the property.
	 * @param info
	 *            The <see cref="PropertyInfo" /> for the property.
	 * @return The <see cref="PropertyInfo" /> object provided.
	 ************************************************************************************************/
	@SuppressWarnings("rawtypes")
	protected static <P> PropertyInfo<P> registerProperty(Class objectType, PropertyInfo<P> info) {
		// objectType is the declaring business class; registration is handed entirely to
		// PropertyInfoManager.
		return PropertyInfoManager.registerProperty(objectType, info);
	}

	//endregion
	
	//region 各种读取属性
	
	/**
	 * Gets a managed property value using NoAccessBehavior.SuppressException.
	 * 若无读取权限，则简单返回默认值。
	*/
	protected <P> P getProperty(PropertyInfo<P> propertyInfo){
		return getProperty(propertyInfo, NoAccessBehavior.SuppressException);
	}
	
	/**
	 * Gets a managed property value.
	 *
	 * @param <P> The property data type.
	 * @param propertyInfo The property.
	 * @param noAccess How to handle failure.
	 * @return The property value,
	 *         or the default value if the property cannot be read.
	 ************************************************************************************************/
	protected <P> P getProperty(PropertyInfo<P> propertyInfo, NoAccessBehavior noAccess) {
		P result = null;
		// A denied read returns the property's default value instead. ThrowException is passed on,
		// but the overload below raises nothing.
		if (canReadProperty(propertyInfo.getName(), noAccess == NoAccessBehavior.ThrowException))
			result = readProperty(propertyInfo);
		else
			result = propertyInfo.getDefaultValue();
		return result;
	}

	/**
	 * Gets a value indicating if a property can be read.
	 * throwOnFalse 目前不会引发异常。
	 */
	public Boolean canReadProperty(String propertyName,Boolean throwOnFalse){
		Boolean result = canReadProperty(propertyName);
		if(throwOnFalse && !result){
			
		}
		return result;
	}

	/**
	 * Gets a value indicating if a property
	 * can be read.
	 *
	 * @param propertyName The name of the property.
	 * @return True if the property can be read.
	 ************************************************************************************************/
	public Boolean canReadProperty(String propertyName) {
		Boolean result = true;
		// Must run before the cache lookup: it creates both maps and empties them when the current
		// user object has changed.
		verifyAuthorizationCache();
		result = readResultCache.get(propertyName);
		// Null means not yet evaluated for this principal. Both true and false are then cached, so
		// the rules are consulted once per name.
		if (result == null) {
			result = true;
			// Allowed roles take precedence: when any exist, denied roles are never checked. With
			// neither list, the property is readable.
			if (getAuthorizationRules().hasReadAllowedRoles(propertyName)) {
				if (!getAuthorizationRules().isReadAllowed(propertyName))
					result = false;
			} else if (getAuthorizationRules().hasReadDeniedRoles(
					propertyName)) {
				if (getAuthorizationRules().isReadDenied(propertyName))
					result = false;
			}
			readResultCache.put(propertyName, result);
		}
		return result;
	}
	
	private AuthorizationRules authorizationRules;
	/**
	 * Gets the authorization rules for this object.
	 */
	private AuthorizationRules getAuthorizationRules() {
		// Built lazily once per instance from the runtime class, so subclass rules apply.
		if (authorizationRules == null) {
			authorizationRules = new AuthorizationRules(this.getClass());
		}
		return authorizationRules;
	}
	
	private Map<String, Boolean> readResultCache;
	private Map<String, Boolean> executeResultCache;
	private com.wellerex.security.IPrincipal lastPrincipal;

	private void verifyAuthorizationCache() {
		if (readResultCache == null)
			readResultCache = new HashMap<String, Boolean>();
		if (executeResultCache == null)
			executeResultCache = new HashMap<String, Boolean>();
		// Reference comparison: a different principal object clears both caches even if it stands
		// for the same user.
		if (com.wellerex.ApplicationContext.getUser() != lastPrincipal) {
			readResultCache.clear();
			executeResultCache.clear();
			lastPrincipal = com.wellerex.ApplicationContext.getUser();
		}
	}

	
	/**
	 * Loads a managed property field.
	 * 假定有访问权限在此方法
	 *
	 * @param <P> The property data type.
	 * @param propertyInfo The property.
	 * @return The property field.
	 ************************************************************************************************/
	protected <P> P readProperty(PropertyInfo<P> propertyInfo) {
		P result = null;
		// On first access the field entry is created holding the default value, so later reads
		// find stored data.
		IFieldData data = getFieldManager().getFieldData(propertyInfo);
		if (data != null) {
			result = ((IFieldDataT<P>) data).getValueT();
		} else {
			result = propertyInfo.getDefaultValue();
			getFieldManager().loadFieldData(propertyInfo, result);
		}
		return result;
	}

	//endregion
	
	//region 管理类型与名字作为目标的生成代码

	/// <summary>
	/// Gets the property information manager
	/// for the business object.
	/// </summary>
	private FieldDataManager fieldManager;
	private FieldDataManager getFieldManager() {
		// Created lazily per instance and keyed by the runtime subclass.
		if (fieldManager == null) {
			fieldManager = new FieldDataManager(this.getClass());
		}
		return fieldManager;
	}

	//endregion
	
	//region 各种写入属性

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected <P> void loadProperty(Class valueType, PropertyInfo<P> propertyInfo, P newValue) {
		try {
			P oldValue = (P) Utilities.getDefault(valueType);
			IFieldData fieldData = getFieldManager().getFieldData(propertyInfo);
			// On first write the field is seeded with the default so there is an old value to
			// compare against.
			if (fieldData == null) {
				oldValue = propertyInfo.getDefaultValue();
				fieldData = getFieldManager().loadFieldData(propertyInfo, oldValue);
			} else
				oldValue = ((P) fieldData.getValue());
			// A write happens only when the value differs; both null is a no-op, and non-null old
			// values compare with equals.
			if (oldValue == null) {
				if (newValue != null)
					getFieldManager().loadFieldData(propertyInfo, newValue);
			} else {
				if (!oldValue.equals(newValue))
					getFieldManager().loadFieldData(propertyInfo, newValue);
			}
		} catch (Exception ex) {
			// Any failure in this method reaches the caller as NotImplementedException.
			ex.printStackTrace();
			throw new com.wellerex.core.NotImplementedException("未实现");
		}
	}

	
	//endregion
	
	//region IDataPortalTarget
	public void checkRules() {}
	/**
	 * The data portal hooks do nothing here; subclasses override the ones they need.
	 */
	public void childOnDataPortalException(DataPortalEventArgs e, Exception ex) {}
	public void childOnDataPortalInvoke(DataPortalEventArgs e) {}
	public void childOnDataPortalInvokeComplete(DataPortalEventArgs e) {}
	public void dataPortalOnDataPortalException(DataPortalEventArgs e, Exception ex) {}
	public void dataPortalOnDataPortalInvoke(DataPortalEventArgs e) {}
	public void dataPortalOnDataPortalInvokeComplete(DataPortalEventArgs e) {}
	public void markAsChild() {}
	public void markNew() {}
	public Object markOld() {return null;}
	//endregion

}
