package com.wellerex.server;

/**
 * 空的鉴权授权器
 */
public class NullAuthorizer implements IAuthorizeDataPortal{
    /**
     * 客户端的要请求的操作鉴权。
     *
     * @param clientRequest 请求包含的信息
     */
    @Override
    public void authorize(AuthorizeRequest clientRequest) {

    }
}
