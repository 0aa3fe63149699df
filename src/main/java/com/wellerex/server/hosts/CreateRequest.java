/*
 * Mutable holder for three values, an object type, a criteria object and a DataPortalContext, read
 * and written through plain getters and setters with no checks; each field stays null until its
 * setter is called.
 */
package com.wellerex.server.hosts;

import com.wellerex.server.DataPortalContext;

public class CreateRequest {

    private Class objectType;
    private Object criteria;
    private DataPortalContext context;

    public Class getObjectType() {
        return objectType;
    }

    public void setObjectType(Class objectType) {
        this.objectType = objectType;
    }

    public Object getCriteria() {
        return criteria;
    }

    public void setCriteria(Object criteria) {
        this.criteria = criteria;
    }

    public DataPortalContext getContext() {
        return context;
    }

    public void setContext(DataPortalContext context) {
        this.context = context;
    }
}
