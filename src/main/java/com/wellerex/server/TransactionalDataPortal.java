/*
 * Wraps the data portal update in a Spring JDBC transaction, delegating the work to
 * DataPortalSelector and committing or rolling back around it; create, fetch and delete throw
 * NotImplementedException.
 */
package com.wellerex.server;

import com.wellerex.ApplicationContext;
import com.wellerex.core.KeerRuntimeException;
import com.wellerex.core.NotImplementedException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * 含有事务处理的DataPortal
 */
public class TransactionalDataPortal implements IDataPortalServer {
    private static final Log logger = LogFactory.getLog(TransactionalDataPortal.class);
    /**
     * 创建操作
     *
     * @param objectType 创建对象的类型
     * @param criteria   传入的调度参数
     * @param context    DataPortal上下文
     */
    public DataPortalResult create(Class objectType, Object criteria, DataPortalContext context) {
        throw new NotImplementedException("未实现");
    }

    /**
     * 查询操作
     *
     * @param objectType 要查询的对象类型
     * @param criteria   传入的调度参数
     * @param context    DataPortal上下文
     */
    public DataPortalResult fetch(Class objectType, Object criteria, DataPortalContext context) {
        throw new NotImplementedException("未实现");
    }

    /**
     * 更新一个对象
     *
     * @param obj     要更新的对象
     * @param context DataPortal上下文
     */
    public DataPortalResult update(Object obj, DataPortalContext context) {
        DataPortalResult result = null;
        logger.debug("开始事务");
        // The transaction is started before the delegate runs, so data access the update performs
        // through this manager's data source falls inside one transaction.
        DataSourceTransactionManager  transactionManager = ApplicationContext.getTransactionManager();
        DefaultTransactionDefinition def = new DefaultTransactionDefinition();
        // PROPAGATION_REQUIRED joins a transaction already active on the thread or starts a new
        // one, so a nested update does not open its own.
        def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        TransactionStatus  status = transactionManager.getTransaction(def);
        try {
            // 执行 DataPortal 的更新过程
            DataPortalSelector portal = new DataPortalSelector();
            result = portal.update(obj, context);
            //执行提交
            logger.debug("提交事务");
            // Commit runs only after the selector returned normally; with a joined outer
            // transaction the actual commit is left to the outermost one.
            transactionManager.commit(status);
            // 返回更新后的结果
            return result;
        } catch (KeerRuntimeException ex) {
            // DataPortalException extends KeerRuntimeException, and DataPortalSelector.update
            // wraps any other Exception into it, so ordinary failures of the update reach this
            // rollback before being rethrown unchanged.
            logger.debug("回滚事务");
            transactionManager.rollback(status);
            throw ex;
        }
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
