/*
 * Runs a data portal create and reports the outcome to observers registered for CreateCompleted.
 * beginCreate builds a request from the criteria and user state. createDoWork applies the
 * request's user and contexts to ApplicationContext and calls DataPortal.create.
 * createRunWorkerCompleted then turns the work result into a DataPortalResult for the observers.
 * The global context that comes back with the work result is kept in a field, and observers are
 * stored per event in the order they were attached.
 */
package com.wellerex;

import com.wellerex.core.DoWorkEventArgs;
import com.wellerex.core.IEventHandler;
import com.wellerex.core.RunWorkerCompletedEventArgs;
import com.wellerex.server.DataPortalAsyncRequest;
import com.wellerex.server.DataPortalAsyncResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 此类负责在异步模式中创建对象。
 * <typeparam name="T">产品的业务</typeparam>
 * 
 */
public class DataPortalT<T> implements ISubject {

    /**
     * Set from the global context of each successful work result; stays null until a result
     * arrives.
     */
    private Map globalContext;
    /**
     * Observer lists per event; attach creates a list on first use and accepts the same observer
     * more than once.
     */
    private Map<EventEnum, List<IObserver>> observers = new HashMap<EventEnum, List<IObserver>>();

    /**
     * 在异步模式下创建一个新的实例。
     * @param clazz 实例的类
     * @param criteria 创建实例的准则类实例
     * @param userState 用户状态
     */
    public void beginCreate(final Class clazz, final Object criteria, final Object userState) {
        // 在当前线程中同步执行创建并触发完成处理
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                DoWorkEventArgs e = new DoWorkEventArgs(new DataPortalAsyncRequest(criteria, userState));
                // Inside run, this refers to the Runnable, so the Runnable becomes the sender. An
                // exception from createDoWork leaves run before the completion step, so observers
                // are notified only after the create returns.
                createDoWork(clazz, this, e);
                createRunWorkerCompleted(this, new RunWorkerCompletedEventArgs(e.getResult(), e.getError()));
            }
        };
        runnable.run();
    }

        public void setCreateCompleted(IEventHandler handler) {
        }

        /**
         * 创建完成之后触发
         * @param sender
         * @param e
         */
        public void createRunWorkerCompleted(Object sender, RunWorkerCompletedEventArgs e) {
            // With no error and a non-null work result, observers get the created object (or null)
            // and the request's user state. Otherwise they get the error, with no object and no
            // user state.
            if (e.getError() == null) {
                DataPortalAsyncResult result = (DataPortalAsyncResult) e.getResult();
                if (result != null) {
                    globalContext = result.getGlobalContext();
                    if (result.getResult() != null) {
                        onCreateCompleted(new DataPortalResult<T>((T) result.getResult(), null, result.getUserState()));
                    } else {
                        onCreateCompleted(new DataPortalResult<T>(null, null, result.getUserState()));
                    }
                    return;
                }
            }
            onCreateCompleted(new DataPortalResult<T>(null, e.getError(), null));

        }

        /**
         * Applies the same mapping as createRunWorkerCompleted, reading the result and error from
         * a DoWorkEventArgs.
         */
        public void doWorkEventHandler(Object sender, DoWorkEventArgs e) {
            if (e.getError() == null) {
                DataPortalAsyncResult result = (DataPortalAsyncResult) e.getResult();
                if (result != null) {
                    globalContext = result.getGlobalContext();
                    if (result.getResult() != null) {
                        onCreateCompleted(new DataPortalResult<T>((T) result.getResult(), null, result.getUserState()));
                    } else {
                        onCreateCompleted(new DataPortalResult<T>(null, null, result.getUserState()));
                    }
                    return;
                }
            }
            onCreateCompleted(new DataPortalResult<T>(null, e.getError(), null));

        }

        /**
         * 异步执行 DataPortal 创建方法
         * @param clazz
         * @param sender
         * @param e
         */
        void createDoWork(Class clazz, Object sender, DoWorkEventArgs e) {
            T result = null;
            DataPortalAsyncRequest request = (DataPortalAsyncRequest) e.getArgument();
            setThreadContext(request);
            final Object state = request.getArgument();
            // An Integer argument counts as no criteria, so create(clazz) runs with null criteria.
            // Any other value, including null, is passed on as the criteria.
            if (state instanceof Integer) {
                result = DataPortal.create(clazz);
            } else {
                result = (T) DataPortal.create(clazz, state);
            }
            // The global context is read after the create, so it includes any changes the create
            // made to ApplicationContext.
            e.setResult(new DataPortalAsyncResult<T>(result, ApplicationContext.getGlobalContext(),
                    request.getUserState()));
        }

        private void setThreadContext(DataPortalAsyncRequest request) {
            // Overwrites the current thread's user and contexts in ApplicationContext with the
            // request's values; nothing here restores them afterwards.
            ApplicationContext.setUser(request.getPrincipal());
            ApplicationContext.setContext(request.getClientContext(), request.getGlobalContext());
        }

        protected void onCreateCompleted(DataPortalResult<T> e) {
            List<IObserver> observerList = null;
            // Notifies observers in attach order, with this DataPortalT as the sender; when no
            // observers exist for CreateCompleted, nothing happens.
            if (observers != null && (observerList = observers.get(EventEnum.CreateCompleted)) != null) {
                for (IObserver observer : observerList) {
                    observer.update(this, e);
                }
            }

        }

        @Override
        public void attach(EventEnum event, IObserver observer) {
            List<IObserver> observerList = observers.get(event);
            if (observerList == null) {
                observerList = new ArrayList<IObserver>();
                observers.put(event, observerList);
            }
            observerList.add(observer);
        }

}
