/*
 * Reads the ObjectFactory annotation from a business class and exposes the factory type name and
 * the names of its create, update and delete methods. A class without the annotation gets null
 * from getObjectFactoryAttribute rather than an instance.
 */
package com.wellerex.server;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 业务类声明的对象工厂信息：由哪个工厂类的哪些方法完成数据门户的操作。
 */
public class ObjectFactoryAttribute {

    /**
     * 在业务类上声明对象工厂。
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface ObjectFactory {
        /** 工厂类型名称 */
        String value();

        /**
         * Each method name defaults to create, update or delete when the annotation does not set
         * it; value has no default and must be given.
         */
        String create() default "create";

        String update() default "update";

        String delete() default "delete";
    }

    private final ObjectFactory factory;

    private ObjectFactoryAttribute(ObjectFactory factory) {
        this.factory = factory;
    }

    /**
     * 获取类型声明的对象工厂信息
     *
     * @param objectType 业务类型
     * @return 对象工厂信息，类型未声明对象工厂时为null
     */
    public static ObjectFactoryAttribute getObjectFactoryAttribute(Class objectType) {
        ObjectFactory factory = (ObjectFactory) objectType.getAnnotation(ObjectFactory.class);
        return factory == null ? null : new ObjectFactoryAttribute(factory);
    }

    public String getFactoryTypeName() {
        return factory.value();
    }

    public String getCreateMethodName() {
        return factory.create();
    }

    public String getUpdateMethodName() {
        return factory.update();
    }

    public String getDeleteMethodName() {
        return factory.delete();
    }
}
