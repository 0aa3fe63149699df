/*
 * Data portal proxy meant for a server reached through web services. It reports the server as
 * remote, which sets it apart from LocalProxy, whose flag is false. Its four operations take the
 * same arguments as the server contract.
 */
package com.wellerex.dataportalclient;

import com.wellerex.core.NotImplementedException;
import com.wellerex.server.DataPortalContext;
import com.wellerex.server.DataPortalResult;

public class WebServicesProxy implements IDataPortalProxy
{
	@Override
	public Boolean isServerRemote()
	{
		return true;
	}

	@Override
	public DataPortalResult create(@SuppressWarnings("rawtypes") Class objectType, Object criteria,
			DataPortalContext dpContext) {
		
		DataPortalResult result = null;
		
		return result;
	}

	@Override
	public DataPortalResult delete(Class objectType, Object criteria, DataPortalContext context)
	{
		throw new NotImplementedException("未实现");
	}

	@Override
	public DataPortalResult fetch(Class objectType, Object criteria, DataPortalContext context)
	{
		throw new NotImplementedException("未实现");
	}

	@Override
	public DataPortalResult update(Object obj, DataPortalContext context)
	{
		throw new NotImplementedException("未实现");
	}
}
