package com.wellerex.server;

/**
 * 对象工厂加载器（对象工厂：　一般是DataPortal门户的方法在其他工层实现，这个类型是用于加载该工具，并交与DataPortal进行调用）
 */
public class ObjectFactoryLoader implements IObjectFactoryLoader {
    /**
     * 获得对象工厂
     * @param factoryName 对象工厂名
     * @return 对象工厂  的实例对象
     */
    public Object getFactory(String factoryName) throws InstantiationException, IllegalAccessException {
        java.lang.Class ft = null;

        // A missing class is reported as UnsupportedOperationException, with the
        // ClassNotFoundException as its cause.
        try {
            // 获取指定名称的类型
            ft = Class.forName(factoryName);
        } catch (ClassNotFoundException e) {
            throw new UnsupportedOperationException(e);
        }

        // 如果类型没有找到
        if (ft == null) {
            throw new UnsupportedOperationException();
        }

        //返回该类型默认的实例对象
        return ft.newInstance();
    }

    /**
     * 根据工厂名获得工厂类型
     * @param factoryName  对象工厂名
     * @return  类型
     */
    public Class getFactoryType(String factoryName) throws ClassNotFoundException {
        // Unlike getFactory, a missing class surfaces here as ClassNotFoundException.
        return Class.forName(factoryName);
    }
}
