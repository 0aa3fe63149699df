package com.wellerex.server;

/**
 * 定义数据门户需要实现的数据操作的接口。
 */
public interface IDataPortalServer {

    /**
     * 创建操作
     *
     * @param objectType 创建对象的类型
     * @param criteria   传入的调度参数
     * @param context    DataPortal上下文
     * @return DataPortal返回的对象的执行结果
     */
    DataPortalResult create(Class objectType, Object criteria, DataPortalContext context);


    /**
     * 查询操作
     *
     * @param objectType 要查询的对象类型
     * @param criteria   传入的调度参数
     * @param context    DataPortal上下文
     * @return DataPortal返回的对象的执行结果
     */
    DataPortalResult fetch(Class objectType, Object criteria, DataPortalContext context);


    /**
     * 更新操作
     *
     * @param obj     要更新的对象
     * @param context DataPortal上下文
     * @return DataPortal返回的对象的执行结果
     */
    DataPortalResult update(Object obj, DataPortalContext context);

    /**
     * 删除操作
     *
     * @param objectType 要删除的数据对象的类型
     * @param criteria   传入的调度参数
     * @param context    DataPortal的上下文
     * @return DataPortal返回的对象的执行结果
     */
    DataPortalResult delete(Class objectType, Object criteria, DataPortalContext context);
}
