/*
 * Finds the reflected create and fetch methods of a business type and caches a
 * DataPortalMethodInfo per class, method name and argument set, so the transaction settings read
 * from annotations are computed once. getCreateMethod and getFetchMethod both route into
 * getMethodInfo, passing the criteria as the sole argument when present; types that carry an
 * object factory attribute are rejected.
 */
package com.wellerex.server;

import com.wellerex.core.NotImplementedException;
import com.wellerex.reflection.MethodCacheKey;
import com.wellerex.reflection.MethodCaller;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通过缓存，获取快速获取调用的方法的信息
 */
public class DataPortalMethodCache {
    private DataPortalMethodCache() {}

    /**
     * 缓存方法信息的字典
     */
    private static Map<MethodCacheKey, DataPortalMethodInfo> cache = new ConcurrentHashMap<>();

    /**
     * 查找对象创建的方法
     *
     * @param objectType 要查找方法所在的类型
     * @param criteria   调用方法所需要的条件对象
     * @return 方法信息
     */
    public static DataPortalMethodInfo getCreateMethod(final Class objectType, final Object criteria) {
        DataPortalMethodInfo method = null;
        // Only types without an object factory attribute are handled; any factory-configured type
        // ends in NotImplementedException.
        Object factoryInfo = ObjectFactoryAttribute.getObjectFactoryAttribute(objectType);
        if (factoryInfo == null) {
            if (criteria == null) {
                method = getMethodInfo(objectType, "dataPortalCreate");
            } else {
                method = getMethodInfo(objectType, "dataPortalCreate", criteria);
            }
            return method;
        } else {
            throw new NotImplementedException("未实现");
        }
    }

    /**
     * 同步方法，查找方法
     *
     * @param clazz      方法所在的类类型
     * @param methodName 方法名
     * @param parameters 所需要的参数集
     * @return 方法信息
     */
    public static DataPortalMethodInfo getMethodInfo(Class clazz, String methodName, Object... parameters) {
        // The key combines the class name, the method name and the argument values themselves;
        // lookups go through the concurrent map first and only take the lock on a miss.
        MethodCacheKey key = new MethodCacheKey(clazz.getName(), methodName, parameters);
        DataPortalMethodInfo result = cache.get(key);
        if (result == null) {
            synchronized (cache) {
                // Checked again under the lock so two threads missing at the same time build and
                // store the entry only once.
                result = cache.get(key);
                if (result == null) {
                    Class[] params = new Class[parameters.length];
                    int index = 0;
                    if (parameters != null) {
                        for (Object object : parameters) {
                            // Parameter types come from each argument's runtime class, so the
                            // method search sees the concrete type of the criteria rather than its
                            // declared type.
                            params[index] = object.getClass();
                            index++;
                        }
                    }
                    result = new DataPortalMethodInfo(MethodCaller.findMethod(clazz, methodName, params));
                    cache.put(key, result);
                }
            }
        }
        return result;
    }

    /**
     * 查找对象查询的方法
     *
     * @param objectType 要查找方法所在的类型
     * @param criteria   调用方法所需要的条件对象
     * @return 方法信息
     */
    public static DataPortalMethodInfo getFetchMethod(final Class objectType, final Object criteria) {
        DataPortalMethodInfo method = null;
        // Same rule as getCreateMethod: the factory attribute must be absent, and a null criteria
        // looks up the no-argument dataPortalFetch.
        ObjectFactoryAttribute factoryInfo = ObjectFactoryAttribute.getObjectFactoryAttribute(objectType);
        if (factoryInfo == null) {
            if (criteria == null) {
                method = getMethodInfo(objectType, "dataPortalFetch");
            } else {
                method = getMethodInfo(objectType, "dataPortalFetch", criteria);
            }
            return method;
        } else {
            throw new NotImplementedException("未实现");
        }
    }
}
