/*
 * Contract for a named object store with typed lookup, removal, name listing and flush.
 */
package com.wellerex.context;

public interface Context
{
    Object get(String name);
    Object get(Class clazz);

    void set(String name, Object value);

    void remove(String name);

    boolean isSet(String name);

    String[] getNames();

    void flush();
}
