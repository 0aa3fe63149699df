/*
 * Keeps one AuthorizationRulesManager per object type in a static map shared by all threads. It
 * creates a manager on request and lets callers ask whether a type has one.
 */
package com.wellerex.security;

import com.wellerex.core.BusinessBase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 公开权限规则。保持在自定义类和AuthorizationRules类中的缓存管理器之间的关系。
 */
public class SharedAuthorizationRules {
	/**
	 * 专用构造，防止创建此类的实例。
	 */
	private SharedAuthorizationRules() {
	}

	private static Map<Class, AuthorizationRulesManager> managers = new ConcurrentHashMap<Class, AuthorizationRulesManager>();

	/**
	 * 尝试获取（由）特定对象specified类型管理器。
	 * 
	 * @param objectType
	 *            拥有的类型的管理数据。
	 * @param create
	 *            true时，如果目前没有管理器，中创建一个
	 * @return authorizationRulesManager  AuthorizationRulesManager。
	 *         请注意，如果“创建”参数为false且没有管理器，则返回一个null引用。
	 */
	public static AuthorizationRulesManager getManager(Class objectType,
			boolean create)
	{
		// 尝试获得特定管理器
		AuthorizationRulesManager result = managers.get(objectType);
		// The lock and the second lookup stop two threads from both creating a manager for the
		// same type, and with create false a missing entry yields null.
		if ((result == null) && create) {
			synchronized (managers) {
				result = managers.get(objectType);
				if (result == null) {
					// 不存在的，创建“新”
					result = new AuthorizationRulesManager();
					managers.put(objectType, result);
				}
			}
		}

		return result;
	}

	/**
	 * 找出是否为特定对象类型存储了自定义规则。
	 * @param objectType
	 *            object type
	 */
	public static boolean rulesExistFor(Class<? extends BusinessBase> objectType) {
		// True as soon as getManager was called with create true for this type, even if no rules
		// were added to that manager.
		return managers.containsKey(objectType);
	}

}
