package com.wellerex.server;

import com.wellerex.core.NotImplementedException;

/**
 * 使用 DataPortalFactory 的 DataPortal 的实现方法。 (该DataPortal的实现放在服务端上执行的)
 */
public class FactoryDataPortal implements IDataPortalServer {
    /**
     * 根据内容来创建对象
     *
     * @param objectType 创建对象的类型
     * @param criteria   传入的调度参数
     * @param context    DataPortal上下文
     */
    public DataPortalResult create(Class objectType, Object criteria, DataPortalContext context) {
        // The factory type name and create method name come from the factory info
        // DataPortalSelector stored on the context; any exception is wrapped in
        // DataPortalException.
        try {
            DataPortalResult result = null;
            if (criteria == null) {
                result = invokeMethod(context.getFactoryInfo().getFactoryTypeName(),
                        context.getFactoryInfo().getCreateMethodName(), context);
            } else {
                result = invokeMethod(context.getFactoryInfo().getFactoryTypeName(),
                        context.getFactoryInfo().getCreateMethodName(), criteria, context);
            }
            return result;
        } catch (Exception ex) {
            throw new DataPortalException("DataPortal.Create ", ex, new DataPortalResult());
        }
    }

    private DataPortalResult invokeMethod(String factoryTypeName, String createMethodName, Object criteria,
            DataPortalContext context) {
        java.lang.Object result = null;

        return new DataPortalResult(result);
    }

    private DataPortalResult invokeMethod(String factoryTypeName, String createMethodName, DataPortalContext context) {
        java.lang.Object result = null;

        return new DataPortalResult(result);
    }

    private static IObjectFactoryLoader factoryLoader;

    /**
     * 获取对象工厂加载器
     */
    public static IObjectFactoryLoader getFactoryLoader()
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // The loader is created on first use and the same instance is returned on every later
        // call.
        if (factoryLoader == null) {
            // 加载器的配置值，目前为固定值
            String setting = "setting";
            if (setting != null && "".equals(setting)) {
                // A configured class must implement IObjectFactoryLoader and have an accessible
                // no-argument constructor, or newInstance or the cast throws.
                factoryLoader = (IObjectFactoryLoader) Class.forName(setting).newInstance();
            } else {
                factoryLoader = new ObjectFactoryLoader();
            }
        }
        return factoryLoader;
    }

    /**
     * 根据条件来查询对象
     *
     * @param objectType 要查询的对象类型
     * @param criteria   传入的调度参数
     * @param context    DataPortal上下文
     */
    public DataPortalResult fetch(Class objectType, Object criteria, DataPortalContext context) {
        // DataPortalSelector routes types with an object factory attribute here, so fetch, update
        // and delete of such types end in NotImplementedException.
        throw new NotImplementedException("未实现");
    }

    /**
     * 更新一个对象
     *
     * @param obj     要更新的对象
     * @param context DataPortal上下文
     */
    public DataPortalResult update(Object obj, DataPortalContext context) {
        throw new NotImplementedException("未实现");
    }

    /**
     * 删除某个对象
     *
     * @param objectType 要删除的数据对象的类型
     * @param criteria   传入的调度参数
     * @param context    DataPortal的上下文
     */
    public DataPortalResult delete(Class objectType, Object criteria, DataPortalContext context) {
        throw new NotImplementedException("未实现");
    }
}
