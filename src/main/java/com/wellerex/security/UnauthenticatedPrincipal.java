package com.wellerex.security;

/** 
 * 该未经验证的主要实现（使用主要默认的参数）
 */
public class UnauthenticatedPrincipal {

}
