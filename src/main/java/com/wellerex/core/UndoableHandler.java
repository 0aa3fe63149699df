package com.wellerex.core;

import com.wellerex.reflection.DynamicMemberHandle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches the undoable field handlers of each type.
 */
public class UndoableHandler {

    /**
     * Map of handler lists by type.
     */
    private static Map<Class, List<DynamicMemberHandle>> undoableFieldCache = new ConcurrentHashMap<>();

    /**
     * Gets the cached list of field handlers for the
     * given type.
     *
     * @param type The Type to inspect.
     */
    public static  List<DynamicMemberHandle> getCachedFieldHandlers(Class type) {
        // Handlers are built outside the lock, so two threads may build lists for one type. Only
        // the first list stored is kept and returned to both.
        List<DynamicMemberHandle> fieldList = undoableFieldCache.get(type);
        if (fieldList == null) {
            List<DynamicMemberHandle> newList = buildHandlers(type);
            synchronized (undoableFieldCache) {
                // Checked again under the lock so an existing entry is never replaced.
                fieldList = undoableFieldCache.get(type);
                if (fieldList == null) {
                    undoableFieldCache.put(type, newList);
                    fieldList = newList;
                }
            }
        }
        return fieldList;
    }

    /**
     * 用于构造处理字段变更时历史信息缓存的方法。
     *
     * @param type 给定的类型。
     * @return 返回创建的处理器。
     */
    private static List<DynamicMemberHandle> buildHandlers(Class type) {
        List<DynamicMemberHandle> list = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            throw new NotImplementedException("未实现");
        }
        return list;
    }
}
