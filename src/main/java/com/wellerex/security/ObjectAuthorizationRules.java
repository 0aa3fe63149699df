package com.wellerex.security;

import com.wellerex.Utilities;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 公开权限规则。保持在自定义类和AuthorizationRules类中的缓存管理器之间的关系。
 */
public class ObjectAuthorizationRules {

	/**
	 * 拥有身份验证规则
	 */
	private static Map<Class, RolesForType> managers = new HashMap<Class, RolesForType>();
	
	/**
	 * 得到角色
	 * @param objectType 对象类型
	 * @return 该类型的角色规则
	 */
	public static RolesForType getRoles(Class objectType) {
		RolesForType result;

		// 尝试获得特定管理器
		// Read under the lock, so a type whose rules are still loading is not returned early.
		synchronized (managers) { result = managers.get(objectType); }
		if ( result == null) {
			synchronized (managers) {
				result = managers.get(objectType);
				if ( result == null) {
					// 不存在的，创建 “新”
					result = new RolesForType();
					managers.put(objectType, result);

					// load shared rules
					Method m = Utilities.getMethod(objectType,
							"addObjectAuthorizationRules");
					if (m != null) {
						m.setAccessible(true);
						try {
							m.invoke(null, null);
						} catch (IllegalAccessException | InvocationTargetException e) {
							// Rules that fail to load are not kept, so no call is authorized without them.
							managers.remove(objectType);
							throw new SecurityException(e);
						}
					}

				}
			}
		}

		return result;
	}

}
