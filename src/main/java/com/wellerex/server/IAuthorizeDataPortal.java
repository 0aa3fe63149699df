package com.wellerex.server;

/**
 * 授权方法规范
 */
public interface IAuthorizeDataPortal {
    /**
     * 客户端的要请求的操作鉴权。
     * @param clientRequest 请求包含的信息
     */
    public void authorize(AuthorizeRequest clientRequest);
}
