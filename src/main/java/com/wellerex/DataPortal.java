/*
 * Runs root business-object operations (create, fetch, delete, update and execute) through a data
 * portal proxy, and runs child operations through a new ChildDataPortal for each call. Each root
 * method follows the same path: check the caller's permission, look up the target method in
 * DataPortalMethodCache, take a proxy, build a DataPortalContext from the current user and the
 * proxy's remote flag, raise dataPortalInvoke, call the proxy, then raise
 * dataPortalInvokeComplete. On failure, dataPortalInvokeComplete is still raised, carrying the
 * exception, before the error is rethrown. Named-event listeners live in one lazily created static
 * map that every caller shares.
 */
package com.wellerex;

import com.wellerex.core.IEventHandler;
import com.wellerex.core.serialization.mobile.IMobileObject;
import com.wellerex.dataportalclient.IDataPortalProxy;
import com.wellerex.dataportalclient.LocalProxy;
import com.wellerex.reflection.MethodCaller;
import com.wellerex.security.AuthorizationRules;
import com.wellerex.security.IPrincipal;
import com.wellerex.server.ChildDataPortal;
import com.wellerex.server.DataPortalContext;
import com.wellerex.server.DataPortalMethodCache;
import com.wellerex.server.DataPortalMethodInfo;
import com.wellerex.server.FactoryDataPortal;
import com.wellerex.server.ObjectFactoryAttribute;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Static entry point for the data portal. Each root call checks AuthorizationRules first, then
 * resolves the method and proxy, and wraps any failure in com.wellerex.server.DataPortalException.
 */
public class DataPortal implements IObservableSubject {

    private static final int EMPTYCRITERIA = 1;
    private static Object proxyType;


    private static Map<String, Event> events;

    /**
     * Created on first access and shared by every caller as one static map, keyed by event name.
     */
    public static Map<String, Event> getEvents() {
        if (events == null) {
            events = new HashMap<String, Event>();
        }
        return events;
    }

    /**
     * Static hooks shared by all callers; when a hook is null, the matching raise helper skips it.
     * dataPortalInvoke fires just before the proxy call, and dataPortalInvokeComplete fires after
     * the call or on failure.
     */
    public static Action<com.wellerex.event.DataPortalEventArgs> dataPortalInvoke;
    public static Action<com.wellerex.event.DataPortalEventArgs> dataPortalInvokeComplete;

    /**
     * Delegates to the two-argument form with null criteria.
     */
    public static <T> T create(Class clazz) {
        return (T) DataPortal.create(clazz, null);
    }

    public static <T> T create(Class<T> clazz, Object criteria) {
        com.wellerex.server.DataPortalResult result = null;
        DataPortalContext dpContext = null;
        try {
            onDataPortalInitInvoke(null);
            // 授权创建新对象的调用方
            if (!AuthorizationRules.canCreateObject(clazz)) {
                // The message joins its three parts with spaces; for class com.wellerex.Foo it
                // reads "用户未授权 create com.wellerex.Foo".
                throw new SecurityException(
                        MessageFormat.format("{0} {1} {2}", "用户未授权", "create", clazz.getName()));
            }

            DataPortalMethodInfo method = DataPortalMethodCache.getCreateMethod(clazz, criteria);
            IDataPortalProxy proxy = getDataPortalProxy(method.getRunLocal());
            // dpContext is assigned only here, so a failure in authorization or method lookup
            // reaches the catch with dpContext still null, and the completion event then carries a
            // null context.
            dpContext = new DataPortalContext(getPrincipal(), proxy.isServerRemote());
            onDataPortalInvoke(new com.wellerex.event.DataPortalEventArgs(dpContext, clazz, DataPortalOperations.Create));
            result = proxy.create(clazz, criteria, dpContext);
            onDataPortalInvokeComplete(new com.wellerex.event.DataPortalEventArgs(dpContext, clazz, DataPortalOperations.Create));
        } catch (Exception ex) {
            onDataPortalInvokeComplete(
                    new com.wellerex.event.DataPortalEventArgs(dpContext, clazz, DataPortalOperations.Create, ex));
            ex.printStackTrace();
            // The message uses the cause's text when there is a cause, and otherwise the
            // exception's own text; the original exception stays attached as the cause.
            throw new com.wellerex.server.DataPortalException(
                    ex.getCause() != null ? ex.getCause().toString() : ex.toString(), ex);
        }
        // The proxy's return object is cast to T without a check, so a type mismatch surfaces only
        // where the caller assigns the result.
        return (T) result.getReturnObject();
    }

    @SuppressWarnings("rawtypes")
    private static IDataPortalProxy getDataPortalProxy(Boolean forceLocal) {
        // Returns a new LocalProxy on each call, whatever forceLocal holds.
        return new LocalProxy();
    }

    public static <T extends IMobileObject> void beginCreate(Class<T> clazz, Object criteria,
                                                             IEventHandler<DataPortalResult<T>> callback) {
        // Same as the four-argument form with a null user state.
        beginCreate(clazz, criteria, callback, null);
    }

    /**
     * 创建一个新的实例T.
     * @param <T> 创建的实例类型
     * @param clazz 对象类的Class
     * @param criteria 创建准则类
     * @param callback 创建完成之后的回调对象
     * @param userState 用户状态
     * */
    public static <T extends IMobileObject> void beginCreate(Class<T> clazz, Object criteria,
                                                             IEventHandler<DataPortalResult<T>> callback,
                                                             Object userState) {
        // A fresh DataPortalT per call holds the callback as its CreateCompleted observer, and its
        // beginCreate performs the create and notifies that observer.
        DataPortalT<T> dp = new DataPortalT<T>();
        dp.attach(EventEnum.CreateCompleted, callback);
        dp.beginCreate(clazz, criteria, userState);
    }

    public static <T> T fetch(Class<T> clazz) {
        // Delegates to the two-argument form with null criteria.
        return DataPortal.fetch(clazz, null);
    }

    public static <T> T fetch(Class<T> objectType, Object criteria) {
        com.wellerex.server.DataPortalResult result = null;
        DataPortalContext dpContext = null;
        try {
            // Order: authorize, find the fetch method, pick the proxy, build the context with the
            // current principal, raise dataPortalInvoke, fetch, then raise dataPortalInvokeComplete.
            onDataPortalInitInvoke(null);
            // 授权获取对象的调用方
            if (!AuthorizationRules.canGetObject(objectType)) {
                throw new SecurityException();
            }
            DataPortalMethodInfo method = DataPortalMethodCache.getFetchMethod(objectType, criteria);
            // 确定代理的类型，即本地或者远程
            IDataPortalProxy proxy = getDataPortalProxy(method.getRunLocal());
            dpContext = new DataPortalContext(getPrincipal(), proxy.isServerRemote());
            onDataPortalInvoke(new com.wellerex.event.DataPortalEventArgs(dpContext, objectType, DataPortalOperations.Fetch));

            result = proxy.fetch(objectType, criteria, dpContext);
            onDataPortalInvokeComplete(new com.wellerex.event.DataPortalEventArgs(dpContext, objectType, DataPortalOperations.Fetch));
        } catch (Exception ex) {
            onDataPortalInvokeComplete(
                    new com.wellerex.event.DataPortalEventArgs(dpContext, objectType, DataPortalOperations.Fetch, ex));
            ex.printStackTrace();
            // Unlike create, this uses a fixed message; the cause is only attached, not copied
            // into the text.
            throw new com.wellerex.server.DataPortalException("数据门户异常", ex);
        }
        return (T) result.getReturnObject();
    }

    private static void onDataPortalInitInvoke(Object e) {
    }

    public static <T> T createChild(Class<T> clazz, Object... parameters) {
        // Child operations go straight to a new ChildDataPortal and skip the authorization checks,
        // events and context that root calls build.
        ChildDataPortal portal = new ChildDataPortal();
        return (T) portal.create(clazz, parameters);
    }

    public static void delete(Object criteria) {
        // Derives the business type from the criteria through MethodCaller, then runs the typed
        // delete.
        Class objectType = MethodCaller.getObjectType(criteria);
        DataPortal.delete(objectType, criteria);
    }

    public static <T> void delete(Class<T> objectType, Object criteria) {
        com.wellerex.server.DataPortalResult result = null;
        DataPortalContext dpContext = null;

        try {
            onDataPortalInitInvoke(null);

            // 授权删除对象的调用方
            if (!AuthorizationRules.canDeleteObject(objectType)) {
                throw new SecurityException();
            }

            // Delete looks up the method by the fixed name dataPortalDelete, matched against the
            // criteria.
            DataPortalMethodInfo method =
                    DataPortalMethodCache.getMethodInfo(objectType, "dataPortalDelete", criteria);
            IDataPortalProxy proxy = getDataPortalProxy(method.getRunLocal());
            dpContext = new DataPortalContext(getPrincipal(), proxy.isServerRemote());
            onDataPortalInvoke(new com.wellerex.event.DataPortalEventArgs(dpContext, objectType, DataPortalOperations.Delete));

            result = proxy.delete(objectType, criteria, dpContext);

            // The returned global context is copied into ApplicationContext only when the proxy is
            // remote.
            if (proxy.isServerRemote()) {
                // 远程调用成功后更新全局上下文
                ApplicationContext.setGlobalContext(result.getGlobalContext());
            }

            onDataPortalInvokeComplete(new com.wellerex.event.DataPortalEventArgs(dpContext, objectType, DataPortalOperations.Delete));

        } catch (Exception ex) {
            onDataPortalInvokeComplete(
                    new com.wellerex.event.DataPortalEventArgs(dpContext, objectType, DataPortalOperations.Delete, ex));
            throw new com.wellerex.server.DataPortalException("数据门户异常", ex);
        }
    }

    private static void onDataPortalInvokeComplete(com.wellerex.event.DataPortalEventArgs e) {
        // Both raise helpers do nothing when no handler is assigned.
        if (dataPortalInvokeComplete != null)
            dataPortalInvokeComplete.invoke(e);
    }

    private static void onDataPortalInvoke(com.wellerex.event.DataPortalEventArgs e) {
        if (dataPortalInvoke != null)
            dataPortalInvoke.invoke(e);
    }

    private static IPrincipal getPrincipal() {
        // The principal is read from ApplicationContext at call time, so each call uses whichever
        // user is current at that moment.
        return ApplicationContext.getUser();
    }

    public static <T> T execute(T obj) {
        // Execute follows the same path as update; a CommandBase object is recognised inside
        // update and sent to dataPortalExecute.
        return update(obj);
    }

    public static <T> T update(T obj) {
        com.wellerex.server.DataPortalResult result = null;
        DataPortalContext dpContext = null;
        // Starts as Update and changes only for a CommandBase without a factory; inserts and
        // self-deletes still report Update in the events.
        DataPortalOperations operation = DataPortalOperations.Update;
        Class objectType = obj.getClass();

        try {
            // if the object doing the update is a root object, then fire the
            // init
            onDataPortalInitInvoke(null);
            String methodName;
            DataPortalMethodInfo method = null;
            // An object factory attribute on the class moves the work to the factory type's named
            // delete or update method, instead of the object's own methods.
            ObjectFactoryAttribute factoryInfo =
                    ObjectFactoryAttribute.getObjectFactoryAttribute(objectType);
            if (factoryInfo != null) {
                // the object has a factory, so use it
                Class factoryType =
                        FactoryDataPortal.getFactoryLoader().getFactoryType(factoryInfo.getFactoryTypeName());

                // An object that is not a BusinessBase, such as a command, leaves bbase null and
                // takes the factory's update method.
                com.wellerex.core.BusinessBase bbase = obj instanceof com.wellerex.core.BusinessBase
                        ? (com.wellerex.core.BusinessBase) obj : null;
                // A deleted business object needs delete permission and uses the factory's delete
                // method. Every other object, new or not, needs edit permission and uses the
                // update method.
                if (bbase != null && bbase.isDeleted()) {
                    if (!AuthorizationRules.canDeleteObject(objectType)) {
                        throw new SecurityException();
                    }

                    if (factoryType != null) {
                        method = DataPortalMethodCache.getMethodInfo(factoryType,
                                factoryInfo.getDeleteMethodName(), obj);
                    }
                } else {
                    if (!AuthorizationRules.canEditObject(objectType)) {
                        throw new SecurityException();
                    }

                    if (factoryType != null) {
                        method = DataPortalMethodCache.getMethodInfo(factoryType,
                                factoryInfo.getUpdateMethodName(), obj);
                    }
                }

                // A missing factory type or method leaves method null; an empty
                // DataPortalMethodInfo is used instead, so getRunLocal can still be read.
                if (method == null) {
                    method = new DataPortalMethodInfo();
                }

            } else {
// the object has no factory, so invoke the
// method directly on the object
                if (obj instanceof CommandBase) {
                    methodName = "dataPortalExecute";
                    operation = DataPortalOperations.Execute;
                    if (!AuthorizationRules.canEditObject(objectType)) {
                        throw new SecurityException();
                    }

                } else {
// check for deleted/new objects and call appropriate update
// method
                    com.wellerex.core.BusinessBase bbase = null;
                    // The cast sits inside a try so that a non-BusinessBase object leaves bbase
                    // null and falls through to dataPortalUpdate.
                    try {
                        bbase = (com.wellerex.core.BusinessBase) obj;
                    } catch (ClassCastException e) {
// do nothing - this could happen if this is called for a
// non-BusinessBase object
                    }

                    if (bbase != null) {
                        // Deleted is checked before new, so a new object marked deleted goes to
                        // dataPortalDeleteSelf and needs delete rights. Example: isNew true and
                        // isDeleted false give dataPortalInsert and a canCreateObject check.
                        if (bbase.isDeleted()) {
                            methodName = "dataPortalDeleteSelf";
                            if (!AuthorizationRules.canDeleteObject(objectType)) {
                                throw new SecurityException();
                            }

                        } else if (bbase.isNew()) {
                            methodName = "dataPortalInsert";
                            if (!AuthorizationRules.canCreateObject(objectType)) {
                                throw new SecurityException();
                            }

                        } else {
                            methodName = "dataPortalUpdate";
                            if (!AuthorizationRules.canEditObject(objectType)) {
                                throw new SecurityException();
                            }

                        }
                    } else {
                        methodName = "dataPortalUpdate";
                        if (!AuthorizationRules.canEditObject(objectType)) {
                            throw new SecurityException();
                        }

                    }
                }

                // Looks up the method on the object's own class by name only, with no criteria.
                method = DataPortalMethodCache.getMethodInfo(obj.getClass(), methodName);
            }

            IDataPortalProxy proxy = getDataPortalProxy(method.getRunLocal());
            dpContext = new DataPortalContext(getPrincipal(), proxy.isServerRemote());
            onDataPortalInvoke(new com.wellerex.event.DataPortalEventArgs(dpContext, objectType, operation));
            try {
                // With a local proxy and auto-clone enabled, an ICloneable object is replaced by
                // its clone before the update, so the proxy works on the copy and callers must use
                // the returned object.
                if (!proxy.isServerRemote() && ApplicationContext.getAutoCloneOnUpdate()) {
// when using local data portal, automatically clone the object if
// the object supports clonable
                    if (ICloneable.class.isAssignableFrom(obj.getClass())) {
                        obj = (T) ((ICloneable) obj).clone();
                    }
                }



                result = proxy.update(obj, dpContext);
            } catch (com.wellerex.server.DataPortalException ex) {
                // A server-side DataPortalException still carries a result. Its global context is
                // applied when the proxy is remote, and its return object is attached to the
                // rethrown com.wellerex.DataPortalException.
                result = ex.getResult();
                if (proxy.isServerRemote()) {
// set the global context from the result
                    ApplicationContext.setGlobalContext(result.getGlobalContext());
                }

                // The outer catch below catches this exception too and wraps it again in a server
                // DataPortalException.
                throw new DataPortalException("", ex.getInnerException(), result.getReturnObject());
            }
            if (proxy.isServerRemote()) {
                // set the global context from the result
                ApplicationContext.setGlobalContext(result.getGlobalContext());
            }

            onDataPortalInvokeComplete(new com.wellerex.event.DataPortalEventArgs(dpContext, objectType, operation));
        } catch (Exception ex) {
            onDataPortalInvokeComplete(
                    new com.wellerex.event.DataPortalEventArgs(dpContext, objectType, operation, ex));
            throw new com.wellerex.server.DataPortalException("数据门户异常", ex);
        }
        return (T) result.getReturnObject();
    }

    public static <T> T fetchChild(Class<T> clazz, Object... parameters) {
        ChildDataPortal portal = new ChildDataPortal();
        return (T) portal.fetch(clazz, parameters);
    }

    public static void updateChild(Object child, Object... parameters) {
        ChildDataPortal portal = new ChildDataPortal();
        portal.update(child, parameters);
    }

    public static Event addEventListener(EventListener listener) {
        // Listeners are grouped by their registered event name. The first listener for a name
        // creates that name's Event, bound to the DataPortal class, and later listeners join it;
        // Event.addListener skips duplicates.
        Event event = getEvents().get(listener.getRegEventName());
        if (event == null) {
            event = new Event();
            event.setObservableClass(DataPortal.class);
            event.setName(listener.getRegEventName());
            getEvents().put(event.getName(), event);
        }
        event.addListener(listener);
        return event;
    }

    @Override
    public String getName() {
        return "DataPortal";
    }

    @Override
    public boolean hasEvent(String eventName) {
        // Reports true for every event name.
        return true;
    }

    public void removeEventListener(EventListener listener) {
        // Finds the Event by the listener's registered name and removes the listener from that
        // Event's list.
        Event event = getEvents().get(listener.getRegEventName());
        event.removeListener(listener);
    }
}
