/*
 * Holds six role-name lists for one property, an allowed and a denied list for each of read, write
 * and execute, and answers whether a principal matches a given list. Each list starts empty and is
 * never replaced, so callers fill it by adding to the list a getter returns. Each check method
 * hands the principal and that same live list to AuthorizationRulesManager.principalRoleInList.
 * The class itself does not combine allowed and denied answers, so the caller decides which one
 * wins.
 */
package com.wellerex.security;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个属性PropertyInfo授权信息。
 */
public class RolesForProperty {
	/**
	 * 列表字符串包含角色名称作为值。
	 */
	private List<String> readAllowed = new ArrayList<String>();
	/**
	 * 列表字符串包含角色名称作为值。
	 */
	private List<String> readDenied = new ArrayList<String>();
	/**
	 * 列表字符串包含角色名称作为值。
	 */
	private List<String> writeDenied = new ArrayList<String>();
	/**
	 * 列表字符串包含角色名称作为值。
	 */
	private List<String> writeAllowed = new ArrayList<String>();
	/**
	 * 列表字符串包含角色名称作为值。
	 */
	private List<String> executeAllowed = new ArrayList<String>();
	/**
	 * 列表字符串包含角色名称作为值。
	 */
	private List<String> executeDenied = new ArrayList<String>();

	/**
	 * 列表字符串包含角色名称作为值。
	 */
	public List<String> getReadAllowed() {
		// Returns the live list, not a copy, so roles added to it count in later isReadAllowed
		// calls.
		return readAllowed;
	}

	/**
	 * 判断当前委托人的角色是否在允许读取的列表中。
	 * 
	 * @param principal
	 *            当前委托人
	 */
	public Boolean isReadAllowed(IPrincipal principal) {
		// Reads the list through the getter, so it sees every role added so far, and the other
		// five checks work the same way.
		return AuthorizationRulesManager.principalRoleInList(principal,
				getReadAllowed());
	}

	/**
	 * 列表字符串包含角色名称作为值。
	 */
	public List<String> getReadDenied() {
		return readDenied;
	}

	/**
	 * 判断当前委托人的角色是否在禁止读取的列表中。
	 * 
	 * @param principal
	 *            当前委托人
	 */
	public Boolean isReadDenied(IPrincipal principal) {
		return AuthorizationRulesManager.principalRoleInList(principal,
				getReadDenied());
	}

	/**
	 * 列表字符串包含角色名称作为值。
	 */
	public List<String> getWriteDenied() {
		return writeDenied;
	}

	/**
	 * 列表字符串包含角色名称作为值。
	 */
	public List<String> getWriteAllowed() {
		return writeAllowed;
	}

	/**
	 * 判断当前委托人的角色是否在允许写入的列表中。
	 * 
	 * @param principal
	 *            当前委托人
	 */
	public Boolean isWriteAllowed(IPrincipal principal) {
		return AuthorizationRulesManager.principalRoleInList(principal,
				getWriteAllowed());
	}

	/**
	 * 判断当前委托人的角色是否在禁止写入的列表中。
	 * 
	 * @param principal
	 *            当前委托人
	 */
	public Boolean isWriteDenied(IPrincipal principal) {
		return AuthorizationRulesManager.principalRoleInList(principal,
				getWriteDenied());
	}

	/**
	 * 列表字符串包含角色名称作为值。
	 */
	public List<String> getExecuteAllowed() {
		return executeAllowed;
	}

	/**
	 * 判断当前委托人的角色是否在允许执行的列表中。
	 * 
	 * @param principal
	 *            当前委托人
	 */
	public Boolean isExecuteAllowed(IPrincipal principal) {
		return AuthorizationRulesManager.principalRoleInList(principal,
				getExecuteAllowed());
	}

	/**
	 * 列表字符串包含角色名称作为值。
	 */
	public List<String> getExecuteDenied() {
		return executeDenied;
	}

	/**
	 * 判断当前委托人的角色是否在禁止执行的列表中。
	 * 
	 * @param principal
	 *            当前委托人
	 */
	public Boolean isExecuteDenied(IPrincipal principal) {
		return AuthorizationRulesManager.principalRoleInList(principal,
				getExecuteDenied());
	}
}
