/*
 * Runs data portal operations directly on the business object by reflection through
 * LateBoundObject. Each operation calls the invoke hook, marks the object's state, calls the
 * matching dataPortal method, then the complete hook; on failure it calls the exception hook and
 * throws DataPortalException. Hooks go through IDataPortalTarget when the object implements it and
 * otherwise by name, and update chooses insert, update, self-delete or execute from the object's
 * own flags.
 */
package com.wellerex.server;

import com.wellerex.CommandBase;
import com.wellerex.DataPortalOperations;
import com.wellerex.core.BusinessBase;
import com.wellerex.event.DataPortalEventArgs;
import com.wellerex.reflection.LateBoundObject;

/**
 * 简单的 DataPortal 类别
 */
public class SimpleDataPortal implements IDataPortalServer {
    /**
     * 根据内容来创建对象
     *
     * @param objectType 创建对象的类型
     * @param criteria   传入的调度参数
     * @param context    DataPortal上下文
     * @return DataPortal执行后返回的对象数据
     */
    public DataPortalResult create(Class objectType, Object criteria, DataPortalContext context) {
        // Declared outside the try so the catch can still report the partly built instance and
        // call the exception hook.
        LateBoundObject obj = null;
        IDataPortalTarget target = null;
        // One event-args instance is shared by the invoke, complete and exception hooks of this
        // call.
        DataPortalEventArgs eventArgs = new DataPortalEventArgs(context, objectType, DataPortalOperations.Create);
        try {
            obj = new LateBoundObject(objectType);
            try {
                // As in fetch, a type that does not implement IDataPortalTarget leaves target null,
                // and the hooks are then called by name.
                target = (IDataPortalTarget) obj.getInstance();
            } catch (ClassCastException ex) {
            }

            if (target != null) {
                target.dataPortalOnDataPortalInvoke(eventArgs);
                // markNew runs before dataPortalCreate, so the create method starts from the new
                // state; the name-based branch uses callMethodIfImplemented for hooks and markNew,
                // while dataPortalCreate below goes through callMethod.
                target.markNew();
            } else {
                obj.callMethodIfImplemented("dataPortalOnDataPortalInvoke", eventArgs);
                obj.callMethodIfImplemented("markNew");
            }
            // A null criteria selects the no-argument dataPortalCreate; otherwise the criteria is
            // the single argument, matching the lookup in DataPortalMethodCache.getCreateMethod.
            if (criteria == null) {
                obj.callMethod("dataPortalCreate");
            } else {
                obj.callMethod("dataPortalCreate", criteria);
            }
            if (target != null) {
                target.dataPortalOnDataPortalInvokeComplete(eventArgs);
            } else {
                obj.callMethodIfImplemented("dataPortalOnDataPortalInvokeComplete", eventArgs);
            }
            // The result wraps the instance held by the LateBoundObject after dataPortalCreate has
            // run on it.
            return new DataPortalResult(obj.getInstance());
        } catch (Exception ex) {
            // A failure in the exception hook itself, including the null obj case when
            // construction failed, is swallowed so the original exception is the one rethrown.
            try {
                if (target != null) {
                    target.dataPortalOnDataPortalException(eventArgs, ex);
                } else {
                    obj.callMethodIfImplemented("dataPortalOnDataPortalException", eventArgs, ex);
                }
            } catch (Exception e) {

            }
            // outval stays null when LateBoundObject construction failed; otherwise the result
            // carries the instance in whatever state it reached.
            Object outval = null;
            if (obj != null) {
                outval = obj.getInstance();
            }
            throw new DataPortalException("DataPortal.Create ", ex, new DataPortalResult(outval));
        }
    }

    /**
     * 根据条件来查询对象
     *
     * @param objectType 要查询的对象类型
     * @param criteria   传入的调度参数
     * @param context    DataPortal上下文
     * @return DataPortal执行后返回的对象数据
     */
    public DataPortalResult fetch(Class objectType, Object criteria, DataPortalContext context) {
        LateBoundObject obj = null;
        IDataPortalTarget target = null;
        DataPortalEventArgs eventArgs = new DataPortalEventArgs(context, objectType, DataPortalOperations.Fetch);
        try {
            obj = new LateBoundObject(objectType);
            try {
                target = (IDataPortalTarget) obj.getInstance();
            } catch (ClassCastException ex) {
            }
            if (target != null) {
                target.dataPortalOnDataPortalInvoke(eventArgs);
                // Fetch marks the object old before dataPortalFetch runs, the opposite of create's
                // markNew.
                target.markOld();
            } else {
                obj.callMethodIfImplemented("dataPortalOnDataPortalInvoke", eventArgs);
                obj.callMethodIfImplemented("markOld");
            }
            // A null criteria selects the no-argument dataPortalFetch, as in getFetchMethod.
            if (criteria == null) {
                obj.callMethod("dataPortalFetch");
            } else {
                obj.callMethod("dataPortalFetch", criteria);
            }
            if (target != null) {
                target.dataPortalOnDataPortalInvokeComplete(eventArgs);
            } else {
                obj.callMethodIfImplemented("dataPortalOnDataPortalInvokeComplete", eventArgs);
            }
            return new DataPortalResult(obj.getInstance());
        } catch (Exception ex) {
            try {
                if (target != null) {
                    target.dataPortalOnDataPortalException(eventArgs, ex);
                } else {
                    obj.callMethodIfImplemented("dataPortalOnDataPortalException", eventArgs, ex);
                }
            } catch (Exception e) {
                // Unlike create and delete, a failing exception hook is printed rather than
                // silently dropped; the original exception is still the one rethrown.
                e.printStackTrace();
            }
            Object outval = null;
            if (obj != null) {
                outval = obj.getInstance();
            }
            // Carries the instance as it stood at the failure, or null when construction failed.
            throw new DataPortalException("DataPortal.fetch ", ex, new DataPortalResult(outval));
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
        // operation is a variable because a CommandBase switches it to Execute, and every
        // DataPortalEventArgs below is built fresh from its current value, so the complete and
        // exception hooks report Execute for commands.
        DataPortalOperations operation = DataPortalOperations.Update;
        Class objectType = obj.getClass();
        // An object that does not implement IDataPortalTarget leaves target null, and the hooks
        // are then called by name; a null obj already fails on the line above.
        IDataPortalTarget target = obj instanceof IDataPortalTarget ? (IDataPortalTarget) obj : null;
        // Wraps the caller's own object, so the insert, update and delete methods act on it and
        // the result returns the same reference.
        LateBoundObject lb = new LateBoundObject(obj);
        try {
            if (target != null) {
                target.dataPortalOnDataPortalInvoke(new DataPortalEventArgs(context, objectType, operation));
            } else {
                lb.callMethodIfImplemented("dataPortalOnDataPortalInvoke", new DataPortalEventArgs(context, objectType, operation));
            }
            BusinessBase busObj = null;
            if (obj instanceof BusinessBase) {
                busObj = (BusinessBase) obj;
            }
            // 如果要更新的对象为一个业务对象类型
            if (busObj != null) {
                // A deleted business object is removed only if it already exists; for example
                // isDeleted true and isNew false calls dataPortalDeleteSelf then markNew, while
                // isDeleted true and isNew true goes straight to markNew.
                if (busObj.isDeleted()) {
                    // 如果是新建，不用执行“删除”了
                    if (!busObj.isNew()) {
                        lb.callMethod("dataPortalDeleteSelf");
                    }
                    if (target != null) {
                        target.markNew();
                    } else {
                        lb.callMethodIfImplemented("markNew");
                    }
                }
                // 对象仍然有效
                else {
                    // A live object is inserted when isNew is true and updated otherwise, then
                    // marked old in both cases.
                    if (busObj.isNew()) {
                        lb.callMethod("dataPortalInsert");
                    } else {
                        lb.callMethod("dataPortalUpdate");
                    }
                    if (target != null) {
                        target.markOld();
                    } else {
                        lb.callMethodIfImplemented("markOld");
                    }
                }
            }
            // 要更新的对象为命令类型
            else if (obj instanceof CommandBase) {
                // Commands only run dataPortalExecute; their new or old state is not touched.
                operation = DataPortalOperations.Execute;
                lb.callMethod("dataPortalExecute");
            }
            // 要更新的对象为其他类型
            else {
                // An object that is neither a business object nor a command always goes through
                // dataPortalUpdate and is marked old, with no insert or delete branch.
                lb.callMethod("dataPortalUpdate");
                if (target != null) {
                    target.markOld();
                } else {
                    lb.callMethodIfImplemented("markOld");
                }
            }
            if (target != null) {
                target.dataPortalOnDataPortalInvokeComplete(new DataPortalEventArgs(context, objectType, operation));
            } else {
                lb.callMethodIfImplemented("dataPortalOnDataPortalInvokeComplete", new DataPortalEventArgs(context, objectType, operation));
            }
            return new DataPortalResult(obj);
        } catch (Exception ex) {
            try {
                if (target != null) {
                    target.dataPortalOnDataPortalException(new DataPortalEventArgs(context, objectType, operation), ex);
                } else {
                    lb.callMethodIfImplemented("dataPortalOnDataPortalException", new DataPortalEventArgs(context, objectType, operation), ex);
                }
            } catch (Exception e) {
                // A failing exception hook is printed and does not replace the original exception.
                e.printStackTrace();
            }
            // The result holds the caller's object so its state after the partial update is
            // available from the exception.
            throw new DataPortalException("DataPortal.Update ", ex, new DataPortalResult(obj));
        }
    }

    /**
     * 删除某个对象
     *
     * @param objectType 要删除的数据对象的类型
     * @param criteria   传入的调度参数
     * @param context    DataPortal的上下文
     * @return DataPortal返回的对象的执行结果
     */
    public DataPortalResult delete(Class objectType, Object criteria, DataPortalContext context) {
        LateBoundObject obj = null;
        IDataPortalTarget target = null;
        DataPortalEventArgs eventArgs = new DataPortalEventArgs(context, objectType, DataPortalOperations.Delete);
        try {
            obj = new LateBoundObject(objectType);
            try {
                // Delete creates an instance only to carry the hooks and dataPortalDelete; it is
                // never marked new or old.
                target = (IDataPortalTarget) obj.getInstance();
            } catch (ClassCastException ex) {

            }
            if (target != null) {
                target.dataPortalOnDataPortalInvoke(eventArgs);
            } else {
                obj.callMethodIfImplemented("dataPortalOnDataPortalInvoke", eventArgs);
            }
            // criteria is passed as-is, with no null branch as in create and fetch.
            obj.callMethod("dataPortalDelete", criteria);
            if (target != null) {
                target.dataPortalOnDataPortalInvokeComplete(eventArgs);
            } else {
                obj.callMethodIfImplemented("dataPortalOnDataPortalInvokeComplete", eventArgs);
            }
            // The result has no return object; this no-argument constructor instead captures the
            // global context.
            return new DataPortalResult();
        } catch (Exception ex) {
            try {
                if (target != null) {
                    target.dataPortalOnDataPortalException(eventArgs, ex);
                } else {
                    obj.callMethodIfImplemented("dataPortalOnDataPortalException", eventArgs, ex);
                }
            } catch (Exception e) {

            }
            // Also built with the no-argument constructor, so the exception's result carries the
            // global context rather than any instance.
            throw new DataPortalException("DataPortal.Delete ", ex, new DataPortalResult());
        }
    }
}
