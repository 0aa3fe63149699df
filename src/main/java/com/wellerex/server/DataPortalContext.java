/*
 * Carries what the server needs about one data portal call: whether it is remote, the client's
 * principal and the client and global context dictionaries. The server later adds factory and
 * transactional details. Only a remote context captures anything in the constructor. A local one
 * keeps remotePortal false and leaves the principal and both dictionaries null, and
 * DataPortal.setContext never reads them for local calls.
 */
package com.wellerex.server;

import com.wellerex.ApplicationContext;
import com.wellerex.core.ContextDictionary;
import com.wellerex.security.IPrincipal;

/**
 * 标识当前客户端的委托人的数据门户以及操作的环境。
 */
public class DataPortalContext {

	private ObjectFactoryAttribute factoryInfo;

	private IPrincipal principal;

	private Boolean remotePortal = false;

	private String clientCulture;

	private String clientUICulture;

	private ContextDictionary clientContext;

	private ContextDictionary globalContext;

	private TransactionalTypes transactionalType;

	public DataPortalContext(IPrincipal principal, Boolean isRemotePortal) {
		if (isRemotePortal) {
			this.principal = principal;
			this.remotePortal = isRemotePortal;
			this.clientCulture = "";
			this.clientUICulture = "";
			// The dictionaries are taken from ApplicationContext when the context is built, so
			// they reflect the state at that moment.
			this.clientContext = ApplicationContext.getClientContext();
			this.globalContext = ApplicationContext.getGlobalContext();
		}
	}

	public ObjectFactoryAttribute getFactoryInfo() {
		return factoryInfo;
	}

	public Boolean getIsRemotePortal() {
		return remotePortal;
	}

	public ContextDictionary getClientContext() {
		return clientContext;
	}

	public ContextDictionary getGlobalContext() {
		return globalContext;
	}

	public IPrincipal getPrincipal() {
		return principal;
	}

	public void setTransactionalType(TransactionalTypes transactionalType) {
		this.transactionalType = transactionalType;
	}
	public void setFactoryInfo(ObjectFactoryAttribute factoryInfo){
		this.factoryInfo = factoryInfo;
		}

}
