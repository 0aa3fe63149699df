package com.wellerex.security;

/**
 * 该未经验证的同一性（以类型默认身份使用的 参数）
 */
public class UnauthenticatedIdentity {
}
