/*
 * Keeps context values in the map passed to the constructor, so every set and remove writes
 * straight into that map and the caller sees the changes; flush therefore has nothing to do.
 */
package com.wellerex.context;

import com.wellerex.core.ScopeType;

import java.util.Map;

/**
 * 以给定的Map保存名称/值的上下文。
 */
public class BasicContext implements Context
{
    private final ScopeType scope;
    private final Map<String, Object> map;

    public BasicContext(ScopeType scope, Map<String, Object> map) {
        this.scope = scope;
        this.map = map;
    }

    @Override
    public Object get(String name) {
        return map.get(name);
    }

    /**
     * 取以类名保存的值。
     */
    @Override
    public Object get(Class clazz) {
        // The key is the fully qualified class name, so a value must be stored under
        // clazz.getName() to be found here.
        return get(clazz.getName());
    }

    @Override
    public void set(String name, Object value) {
        map.put(name, value);
    }

    @Override
    public void remove(String name) {
        map.remove(name);
    }

    @Override
    public boolean isSet(String name) {
        return map.containsKey(name);
    }

    @Override
    public String[] getNames() {
        return map.keySet().toArray(new String[0]);
    }

    /**
     * 值直接保存在Map中，没有需要写回的内容。
     */
    @Override
    public void flush() {
    }
}
