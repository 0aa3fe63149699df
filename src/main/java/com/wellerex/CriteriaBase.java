package com.wellerex;

import com.wellerex.core.ICriteria;
import com.wellerex.core.ManagedObjectBase;

/**
 * 准则类的基类,在Criteria类使用
 *
 */
public class CriteriaBase extends ManagedObjectBase implements ICriteria {

    private Class objectType;
    /**
     * Leaves objectType and TypeName unset.
     */
    protected CriteriaBase() {
        // 保护构造，强制用户通过传递业务类
        // 类型到构造函数来实例化
    }
    /**
     * 类型名称属性.
     */
    public static PropertyInfo<String> typeNameProperty =
            registerProperty(CriteriaBase.class, new PropertyInfo<String>(String.class, "TypeName"));

    /**
     * 当前 CriteriaBase 的Type对象.
     *
     * @param type Criteria 绑定对象的类类型.
     */
    public CriteriaBase(Class type) {
        // Example: com.wellerex.Foo$1 becomes com.wellerex.Foo. com.wellerex.Outer$Inner stays as it is,
        // because only a trailing $ with digits is removed.
        objectType = type;
        // 去掉内部类或匿名类名称末尾的 "$数字" 后缀
        setTypeName(type.getName().replaceAll("\\$\\d*$", ""));
    }

    private void setTypeName(String value) {
        loadProperty(typeNameProperty, value);
    }

    @Override
    public Class getObjectType() {
        return objectType;
    }

    private String getTypeName() {
        return readProperty(String.class, typeNameProperty);
    }
}
