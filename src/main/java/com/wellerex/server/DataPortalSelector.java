/*
 * Routes each data portal call to an implementation: types with an object factory attribute go to
 * FactoryDataPortal, others to SimpleDataPortal, with the attribute stored on the context so the
 * chosen portal can read the factory type and method names. Failures surface as
 * DataPortalException, each carrying a DataPortalResult.
 */
package com.wellerex.server;

/**
 * 根据上下文内容，选择执行DataPortal的哪一个实现。
 */
public class DataPortalSelector implements IDataPortalServer {

    /**
     * 创建操作
     *
     * @param objectType 创建对象的类型
     * @param criteria   传入的调度参数
     * @param context    DataPortal上下文
     * @return DataPortal返回的对象的执行结果
     */
    public DataPortalResult create(Class objectType, Object criteria, DataPortalContext context) {
        // Create skips the factory lookup and always uses SimpleDataPortal; a DataPortalException
        // passes through unchanged while any other exception is wrapped with an empty result.
        try {
            SimpleDataPortal dp = new SimpleDataPortal();
            return dp.create(objectType, criteria, context);
        } catch (DataPortalException e) {
            throw e;
        } catch (Exception ex) {
            throw new DataPortalException("DataPortal.Create ", ex, new DataPortalResult());
        }
    }

    /**
     * 查询操作
     *
     * @param objectType 要查询的对象类型
     * @param criteria   传入的调度参数
     * @param context    DataPortal上下文
     * @return DataPortal返回的对象的执行结果
     */
    public DataPortalResult fetch(Class objectType, Object criteria, DataPortalContext context) {
        // The factory info must be set on the context before dispatch, since the factory portal
        // reads the factory type and method names from there.
        try {
            // 获取工厂类型
            context.setFactoryInfo(ObjectFactoryAttribute.getObjectFactoryAttribute(objectType));
            // 考虑是否是简单的DataPortal类型
            if (context.getFactoryInfo() == null) {
                SimpleDataPortal dp = new SimpleDataPortal();
                return dp.fetch(objectType, criteria, context);
            } else {
                FactoryDataPortal dp = new FactoryDataPortal();
                return dp.fetch(objectType, criteria, context);
            }
        } catch (DataPortalException ex) {
            // Unlike the other operations, only DataPortalException is caught here and it is
            // wrapped again, so the caller sees a cause chain two deep; other exceptions propagate
            // unwrapped.
            throw new DataPortalException("DataPortal.Fetch ", ex, new DataPortalResult());
        }
    }

    /**
     * 更新操作
     *
     * @param obj     要更新的对象
     * @param context DataPortal上下文
     * @return DataPortal返回的对象的执行结果
     */
    public DataPortalResult update(Object obj, DataPortalContext context) {
        try {
            // obj.getClass() fails on a null obj, which the general catch below turns into a
            // DataPortalException.
            context.setFactoryInfo(ObjectFactoryAttribute.getObjectFactoryAttribute(obj.getClass()));
            if (context.getFactoryInfo() == null) {
                SimpleDataPortal dp = new SimpleDataPortal();
                return dp.update(obj, context);
            } else {
                FactoryDataPortal dp = new FactoryDataPortal();
                return dp.update(obj, context);
            }
        } catch (DataPortalException ex) {
            throw ex;
        } catch (Exception ex) {
            // The wrapping result carries the object being updated so the caller can still reach
            // its state after the failure.
            throw new DataPortalException("", ex, new DataPortalResult(obj));
        }
    }

    /**
     * 删除操作
     *
     * @param objectType 要删除的数据对象的类型
     * @param criteria   传入的调度参数
     * @param context    DataPortal的上下文
     * @return DataPortal返回的对象的执行结果
     */
    public DataPortalResult delete(Class objectType, Object criteria, DataPortalContext context) {
        try {
            // Same dispatch as update, keyed on the type instead of an instance.
            context.setFactoryInfo(ObjectFactoryAttribute.getObjectFactoryAttribute(objectType));
            if (context.getFactoryInfo() == null) {
                SimpleDataPortal dp = new SimpleDataPortal();
                return dp.delete(objectType, criteria, context);
            } else {
                FactoryDataPortal dp = new FactoryDataPortal();
                return dp.delete(objectType, criteria, context);
            }
        } catch (DataPortalException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new DataPortalException("DataPortal.Delete ", ex, new DataPortalResult());
        }
    }
}
