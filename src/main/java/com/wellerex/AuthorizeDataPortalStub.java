/*
 * Implements IAuthorizeDataPortal with an authorize method that does nothing, so no request is
 * ever refused.
 */
package com.wellerex;

import com.wellerex.server.AuthorizeRequest;
import com.wellerex.server.IAuthorizeDataPortal;

/**
 * 只调用用IAuthorizeDataPortal.authorize方法对dataPortal事件鉴权的基类的空实现
 */
public class AuthorizeDataPortalStub implements IAuthorizeDataPortal
{
	@Override
	public void authorize(AuthorizeRequest clientRequest)
	{
	}
}
