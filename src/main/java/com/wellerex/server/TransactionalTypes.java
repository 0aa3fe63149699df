package com.wellerex.server;

/**
 * 定义事务类型的枚举类型
 */
public enum TransactionalTypes {
    // 使用 EnterpriseServicesTransaction.
    EnterpriseServices,
    // 使用系统支持的 System.Transactions.TransactionScope.
    TransactionScope,
    //不使用事物
    Manual,
}
