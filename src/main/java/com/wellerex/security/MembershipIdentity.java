package com.wellerex.security;

/**
 * 数据门户验证成功的的用户同一性（表示已验证的用户的实现）
 */
public class MembershipIdentity
{
}
