package com.wellerex.core.fieldmanager;

import com.wellerex.PropertyInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages all definitions for all properties for all
 * business objects.
 *
 */
public class PropertyInfoManager {
    /**
     * Maintains metadata about properties.
     */
    private static volatile Map<Class, PropertyInfoList> propertyInfoCache;

    private static Object cacheLock = new Object();

    /**
     * The shared map is created once, on the first call, under cacheLock.
     */
    public static Map<Class, PropertyInfoList> getPropertyInfoCache() {
        if (propertyInfoCache == null) {
            synchronized (cacheLock) {
                if (propertyInfoCache == null) {
                    propertyInfoCache = new ConcurrentHashMap<Class, PropertyInfoList>();
                }
            }
        }
        return propertyInfoCache;
    }

    /**
     * Register a property for management.
     *
     * @param objectType   The type of object to which the property belongs.
     * @param info 要注册的属性对象。
     * @return 返回注册的属性对象。
     */
    public static <T> PropertyInfo<T> registerProperty(Class objectType, PropertyInfo<T> info) {
        PropertyInfoList list = getPropertyListCache(objectType);
        // Adds for one type are serialized on that type's list. Registration order becomes the
        // order in the consolidated list, which drives the -1 index assignment.
        synchronized (list) {
            list.add(info);
        }
        return info;
    }

    /**
     * Gets a PropertyInfoList object for the specified object type,
     * creating an empty one if none exists yet.
     *
     * @param objectType 属性注册父对象类型。
     */
    public static PropertyInfoList getPropertyListCache(Class objectType) {
        // Every call for a type returns the same list instance, and callers add to it directly. A
        // missing entry is created empty under the cache lock.
        Map<Class, PropertyInfoList> cache = getPropertyInfoCache();

        PropertyInfoList list = cache.get(objectType);
        if (list == null) {
            synchronized (cache) {
                list = cache.get(objectType);

                if (list == null) {
                    list = new PropertyInfoList();
                    cache.put(objectType, list);
                }
            }
        }
        return list;
    }
}
