/*
 * Data portal server contract plus a flag telling whether the server is remote.
 */
package com.wellerex.dataportalclient;

import com.wellerex.server.IDataPortalServer;

public interface IDataPortalProxy extends IDataPortalServer
{
	Boolean isServerRemote();
}
