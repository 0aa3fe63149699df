/*
 * Context fixed to APPLICATION scope, backed by the map the caller supplies through BasicContext.
 */
package com.wellerex.context;

import com.wellerex.core.ScopeType;

import java.util.Map;

public class ApplicationContext extends BasicContext
{
    public ApplicationContext(Map<String, Object> context) {
        super(ScopeType.APPLICATION, context);
    }
}
