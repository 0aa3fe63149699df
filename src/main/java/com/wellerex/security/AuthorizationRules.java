/*
 * Answers whether the current user may read, write or execute named members of one business type,
 * and, through the static methods, whether they may create, get, edit or delete objects of a type.
 * Member checks look up the type's RolesForProperty in the shared authorization rules manager; the
 * has methods report whether a role list is non-empty, and the is methods test the current
 * principal against it. Type checks read the RolesForType from ObjectAuthorizationRules and pass
 * its allow and deny lists to hasPermission.
 */
package com.wellerex.security;

import com.wellerex.ApplicationContext;

import java.io.Serializable;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * 当前用户（ApplicationContext.getUser()）对一个业务类型及其属性、方法的权限。
 */
public class AuthorizationRules implements Serializable {

	/**
	 * 规则所属的业务类型
	 */
	private Class businessObjectType;

	public AuthorizationRules(Class businessObjectType) {
		this.businessObjectType = businessObjectType;
	}

	// region 属性和方法的权限

	public Boolean hasReadAllowedRoles(String propertyName) {
		return hasRoles(propertyName, RolesForProperty::getReadAllowed);
	}

	public Boolean isReadAllowed(String propertyName) {
		return isInRoles(propertyName, RolesForProperty::isReadAllowed);
	}

	public Boolean hasReadDeniedRoles(String propertyName) {
		return hasRoles(propertyName, RolesForProperty::getReadDenied);
	}

	public Boolean isReadDenied(String propertyName) {
		return isInRoles(propertyName, RolesForProperty::isReadDenied);
	}

	public Boolean hasWriteAllowedRoles(String propertyName) {
		return hasRoles(propertyName, RolesForProperty::getWriteAllowed);
	}

	public Boolean isWriteAllowed(String propertyName) {
		return isInRoles(propertyName, RolesForProperty::isWriteAllowed);
	}

	public Boolean hasWriteDeniedRoles(String propertyName) {
		return hasRoles(propertyName, RolesForProperty::getWriteDenied);
	}

	public Boolean isWriteDenied(String propertyName) {
		return isInRoles(propertyName, RolesForProperty::isWriteDenied);
	}

	public Boolean hasExecuteAllowedRoles(String methodName) {
		return hasRoles(methodName, RolesForProperty::getExecuteAllowed);
	}

	public Boolean isExecuteAllowed(String methodName) {
		return isInRoles(methodName, RolesForProperty::isExecuteAllowed);
	}

	public Boolean hasExecuteDeniedRoles(String methodName) {
		return hasRoles(methodName, RolesForProperty::getExecuteDenied);
	}

	public Boolean isExecuteDenied(String methodName) {
		return isInRoles(methodName, RolesForProperty::isExecuteDenied);
	}

	/**
	 * 类型没有权限规则管理器时，没有任何角色。
	 */
	private RolesForProperty getRolesForProperty(String name) {
		// When no manager is returned, or it has no roles for the name, both hasRoles and
		// isInRoles give false.
		AuthorizationRulesManager manager = SharedAuthorizationRules.getManager(businessObjectType, false);
		return manager == null ? null : manager.getRolesForProperty(name);
	}

	private Boolean hasRoles(String name, Function<RolesForProperty, List<String>> roles) {
		RolesForProperty rules = getRolesForProperty(name);
		return rules != null && !roles.apply(rules).isEmpty();
	}

	private Boolean isInRoles(String name, BiFunction<RolesForProperty, IPrincipal, Boolean> test) {
		RolesForProperty rules = getRolesForProperty(name);
		// The principal is read on each call, so the result follows whatever user is current at
		// that moment.
		return rules != null && test.apply(rules, ApplicationContext.getUser());
	}

	// endregion

	// region 类型的权限

	public static Boolean canCreateObject(Class objectType) {
		RolesForType roles = ObjectAuthorizationRules.getRoles(objectType);
		return hasPermission(roles.getAllowCreateRoles(), roles.getDenyCreateRoles());
	}

	public static Boolean canGetObject(Class objectType) {
		// Get and delete pass no deny list, so only their allow lists decide, and with no allow
		// roles they are permitted to everyone.
		return hasPermission(ObjectAuthorizationRules.getRoles(objectType).getAllowGetRoles(), null);
	}

	public static Boolean canEditObject(Class objectType) {
		RolesForType roles = ObjectAuthorizationRules.getRoles(objectType);
		return hasPermission(roles.getAllowEditRoles(), roles.getDenyEditRoles());
	}

	public static Boolean canDeleteObject(Class objectType) {
		return hasPermission(ObjectAuthorizationRules.getRoles(objectType).getAllowDeleteRoles(), null);
	}

	/**
	 * 允许列表不为空时，用户必须具有其中一个角色；否则存在禁止列表时，用户不能具有其中的角色；都没有时允许。
	 */
	private static Boolean hasPermission(List<String> allowed, List<String> denied) {
		IPrincipal user = ApplicationContext.getUser();
		// Example: allowed [admin] with user guest gives false whatever the deny list holds;
		// allowed empty and denied [guest] gives false for guest and true for admin; both null
		// gives true.
		if (allowed != null && !allowed.isEmpty()) {
			return AuthorizationRulesManager.principalRoleInList(user, allowed);
		}
		if (denied != null) {
			return !AuthorizationRulesManager.principalRoleInList(user, denied);
		}
		return true;
	}

	// endregion
}
