package com.wellerex.server;

/**
 * 服务化的 DataPortal 类别，创建操作交由 DataPortalSelector 执行
 */
public class ServicedDataPortal implements IDataPortalServer {
    /**
     * 根据内容来创建对象
     *
     * @param objectType 创建对象的类型
     * @param criteria   传入的调度参数
     * @param context    DataPortal上下文
     */
    public DataPortalResult create(Class objectType, Object criteria, DataPortalContext context) {
        // A fresh DataPortalSelector handles each call, so its dispatch and exception wrapping
        // apply unchanged.
        DataPortalSelector portal = new DataPortalSelector();
        return portal.create(objectType, criteria, context);
    }

    /**
     * 根据条件来查询对象
     *
     * @param objectType 要查询的对象类型
     * @param criteria   传入的调度参数
     * @param context    DataPortal上下文
     */
    public DataPortalResult fetch(Class objectType, Object criteria, DataPortalContext context) {

        // Callers get null here rather than a DataPortalResult, and the same holds for update and
        // delete.
        return null;
    }

    /**
     * 更新一个对象
     *
     * @param obj     要更新的对象
     * @param context DataPortal上下文
     */
    public DataPortalResult update(Object obj, DataPortalContext context) {

        return null;
    }

    public void dispose() {

    }

    /**
     * 删除某个对象
     *
     * @param objectType 要删除的数据对象的类型
     * @param criteria   传入的调度参数
     * @param context    DataPortal的上下文
     */
    public DataPortalResult delete(Class objectType, Object criteria, DataPortalContext context) {

        return null;
    }
}
