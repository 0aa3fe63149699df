/*
 * Serves data portal requests in the same process. Each of the four operations passes its
 * arguments unchanged to a server-side DataPortal held by the proxy and returns that portal's
 * result as is. isServerRemote returns false.
 */
package com.wellerex.dataportalclient;

import com.wellerex.server.DataPortal;
import com.wellerex.server.DataPortalContext;
import com.wellerex.server.DataPortalResult;
import com.wellerex.server.IDataPortalServer;

public class LocalProxy implements IDataPortalProxy
{
	/**
	 * 服务器端
	 */
	private IDataPortalServer portal = new DataPortal();

	@Override
	public Boolean isServerRemote()
	{
		// Constant, since the portal is a local object created with this proxy rather than reached
		// across a network.
		return false;
	}

	@Override
	@SuppressWarnings("unchecked")
	public DataPortalResult create(@SuppressWarnings("rawtypes") Class objectType, Object criteria,
			DataPortalContext context) {
		return portal.create(objectType, criteria, context);
	}

	@Override
	public DataPortalResult delete(Class objectType, Object criteria, DataPortalContext context)
	{
		return portal.delete(objectType, criteria, context);
	}

	@Override
	@SuppressWarnings("unchecked")
	public DataPortalResult fetch(Class objectType, Object criteria, DataPortalContext context) {
		return portal.fetch(objectType, criteria, context);
	}

	/**
	 * Update takes the object itself instead of a type and criteria, and the result comes straight
	 * from the local portal.
	 */
	@Override
	public DataPortalResult update(Object obj, DataPortalContext context)
	{
		return portal.update(obj, context);

	}
}
