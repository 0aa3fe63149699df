/*
 * Holds what the data portal needs to know about one reflected data portal method: whether it runs
 * under a transaction scope and with which Spring propagation, derived once from the method's
 * annotations.
 */
package com.wellerex.server;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 本地缓存方法信息的类,通过反射的方式获取方法信息，再缓存起来，提交性能
 */
public class DataPortalMethodInfo {
    // region 本地执行方式标记

    /**
     * 本地执行方式标记
     */
    private Boolean runLocal = true;

    public Boolean getRunLocal() {
        return runLocal;
    }

    // endregion

    /**
     * 构造函数
     */
    public DataPortalMethodInfo() {
        // Every instance starts as Manual with runLocal false; the Method constructor changes this
        // only when it finds a Transactional annotation.
        runLocal = false;
        setTransactionalType(TransactionalTypes.Manual);
    }

    // region 当前数据的事务类型

    /**
     * 当前数据的事务类型
     */
    private TransactionalTypes transactionalType;

    private void setTransactionalType(TransactionalTypes transactionalType) {
        this.transactionalType = transactionalType;
    }

    public DataPortalMethodInfo(Method info) {
        this();
        if (info != null) {
            Annotation[] annotation = info.getAnnotations();
            if (annotation != null) {
                for (Annotation tag : annotation) {
                    // Any Transactional annotation switches the type to TransactionScope and
                    // copies its propagation, e.g. a method marked with propagation REQUIRES_NEW
                    // yields TransactionScope and REQUIRES_NEW; a null Method or one without the
                    // annotation keeps Manual and a null propagation.
                    if (Transactional.class.isAssignableFrom(tag.annotationType())) {
                        Transactional tran = (Transactional) tag;
                        propagation = tran.propagation();
                        setTransactionalType(TransactionalTypes.TransactionScope);
                    }
                }
            }
        }
    }

    /**
     * 获取当前数据的事务类型
     */
    public TransactionalTypes getTransactionalType() {
        return transactionalType;
    }

    /**
     * 获取当前数据的事务选项
     */
    private Propagation propagation;

    public Propagation getPropagation() {
        return propagation;
    }

    // endregion
}
