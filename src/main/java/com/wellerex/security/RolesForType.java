/*
 * Collects role names per operation for one object type, and get, create, edit and delete each
 * have an allow list filled through a matching allow method. Each list stays null until its first
 * allow call, so a getter may return null and callers must treat null as no rules set.
 */
package com.wellerex.security;

import java.util.ArrayList;
import java.util.List;

/**
 * 拥有验证的类型为对象的角色级别。
 */
public class RolesForType {
	/**
	 * allowGetRoles
	 */
	private List<String> allowGetRoles;

	/**
	 * denyCreateRoles
	 */
	private List<String> denyCreateRoles;

	/**
	 * allowCreateRoles
	 */
	private List<String> allowCreateRoles;

	/**
	 * allowEditRoles
	 */
	private List<String> allowEditRoles;

	/**
	 * allowDeleteRoles
	 */
	private List<String> allowDeleteRoles;

	/**
	 * denyEditRoles
	 */
	private List<String> denyEditRoles;

	public RolesForType() {
	}

	/**
	 * allowGetRoles
	 */
	public List<String> getAllowGetRoles() {
		return allowGetRoles;
	}

	/**
	 * denyCreateRoles
	 */
	public List<String> getDenyCreateRoles() {
		return denyCreateRoles;
	}

	/**
	 * 只允许角色列出获取的对象。
	 * 
	 * @param roles
	 *            列表角色。
	 */
	public void allowGet(String... roles) {
		if (allowGetRoles == null) {
			// Created on first use, and a call with no arguments still creates it, so
			// getAllowGetRoles then returns an empty list rather than null.
			allowGetRoles = new ArrayList<String>();
		}

		for (String role : roles) {
			// Roles are appended without a duplicate check, so calling allowGet("a") twice leaves
			// two "a" entries.
			allowGetRoles.add(role);
		}
	}

	/**
	 * 只允许角色列出创要创建的对象。
	 * 
	 * @param roles
	 *            列表角色。
	 */
	public void allowCreate(String... roles) {
		if (allowCreateRoles == null) {
			allowCreateRoles = new ArrayList<String>();
		}

		for (String role : roles) {
			allowCreateRoles.add(role);
		}
	}

	/**
	 * 只允许角色列出编辑要创建的对象。
	 * 
	 * @param roles
	 *            列表角色
	 * 
	 */
	public void allowEdit(String... roles) {
		if (allowEditRoles == null) {
			allowEditRoles = new ArrayList<String>();
		}

		for (String role : roles) {
			allowEditRoles.add(role);
		}
	}


	/**
	 * 只允许角色列出删除的对象。
	 * 
	 * @param roles
	 *            列表的角色
	 */
	public void allowDelete(String[] roles) {
		// Unlike the other allow methods this takes a plain array rather than varargs, so callers
		// pass something like new String[]{"x"}.
		if (allowDeleteRoles == null) {
			allowDeleteRoles = new ArrayList<String>();
		}

		for (String role : roles) {
			allowDeleteRoles.add(role);
		}
	}

	/**
	 * 允许删除对象的角色
	 */
	public List<String> getAllowDeleteRoles() {
		return allowDeleteRoles;
	}

	/**
	 * 禁止编辑对象的角色
	 */
	public List<String> getDenyEditRoles() {
		return denyEditRoles;
	}

	/**
	 * 允许编辑对象的角色
	 */
	public List<String> getAllowEditRoles() {
		return allowEditRoles;
	}

	/**
	 * 允许创建对象的角色
	 */
	public List<String> getAllowCreateRoles() {
		return allowCreateRoles;
	}
}
