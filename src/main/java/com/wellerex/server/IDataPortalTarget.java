package com.wellerex.server;

import com.wellerex.event.DataPortalEventArgs;

/**
 * 客户端数据门户的接口
 * 在进行 DataPortal 的调用时，传入的对象最好是 IDataPortalTarget 或者 LateBoundObject。
 */
public interface IDataPortalTarget {
    // region 子机、新建、旧的对象

    /**
     * 标记当前对象为一个子对象。
     * 应用于  SimpleDataPortal。
     */
    void markAsChild();

    /**
     * 标记当前对象为一个新对象。
     * 应用于  SimpleDataPortal。
     */
    void markNew();

    /**
     * 标记当前对象为一个旧对象。
     * 应用于  SimpleDataPortal。
     */
    Object markOld();
    // endregion


    /**
     * 检查业务规则是否被写入完整
     */
    void checkRules();

    // region 父机 DataPortal 事件处理

    /**
     * DataPortal方法调用前的初始化工作。
     * @param eventArgs 数据门户事件参数
     */
    void dataPortalOnDataPortalInvoke(DataPortalEventArgs eventArgs);

    /**
     * DataPortal方法调用后的结束工作。
     * @param eventArgs 数据门户事件参数
     */
    void dataPortalOnDataPortalInvokeComplete(DataPortalEventArgs eventArgs);

    /**
     * DataPortal方法调用过程中的异常处理，比如事务回滚，错误日志，发送信息等。
     * @param eventArgs 数据门户事件参数
     * @param ex        当前遇到的异常
     */
    void dataPortalOnDataPortalException(DataPortalEventArgs eventArgs, Exception ex);

    // endregion

    // region 子机 DataPortal 事件处理

    /**
     * 当前对象作为子对象的时候，DataPortal方法调用前的初始化工作。
     * @param eventArgs 数据门户事件参数
     */
    void childOnDataPortalInvoke(DataPortalEventArgs eventArgs);

    /**
     * 当前对象作为子对象的时候，DataPortal方法调用后的结束工作。
     * @param eventArgs 数据门户事件参数
     */
    void childOnDataPortalInvokeComplete(DataPortalEventArgs eventArgs);

    /**
     * 当前对象作为子对象的时候，DataPortal方法调用过程中的异常处理，比如事务回滚，错误日志，发送信息等。
     * @param eventArgs 数据门户事件参数
     * @param ex        当前遇到的异常
     */
    void childOnDataPortalException(DataPortalEventArgs eventArgs, Exception ex);
}
