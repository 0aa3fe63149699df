package com.wellerex;

import com.wellerex.core.ContextDictionary;
import com.wellerex.security.GenericPricipal;
import com.wellerex.security.IPrincipal;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;

public class ApplicationContext
{

    /**
     * Shared by all threads and read from app.properties at most once while it stays non-empty.
     * The "Local" fallback is cached too, so the file is not read again and later edits to it are
     * not seen.
     */
    private static String dataPortalProxy;
    private static String globalContextName = "keer.GlobalContext";
    private static String clientContextName = "keer.ClientContext";

    /**
     * 全局ThreadLocal<IPrincipal>
     */
    static ThreadLocal applicationContext = new ThreadLocal();  // 上下文
    /**
     * 全局ThreadLocal<ContextDictionary>
     */
    static ThreadLocal globalContext = new ThreadLocal();
    /**
     * 全局ThreadLocal<ContextDictionary>
     */
    static ThreadLocal clientContext = new ThreadLocal();
    /**
     * 全局ThreadLocal<Map> 关联localContextName
     */
    static ThreadLocal context = new ThreadLocal();

    /**
     * 全局ThreadLocal<DataSource>
     */
    static ThreadLocal dataSourceContext = new ThreadLocal();

    /**
     * 全局ThreadLocal<JdbcTemplate>
     */
    static ThreadLocal jdbcTemplateContext = new ThreadLocal();

    /**
     * 全局ThreadLocal<DataSourceTransactionManager>
     */
    static ThreadLocal transactionManagerContext = new ThreadLocal();

    /**
     * Written by setUser, but getUser reads only the thread-local value. This field holds whatever
     * value any thread set last.
     */
    private static IPrincipal principal; // 用户

    /**
     * jdbcTemplate.
     * 
     * @return
     */
    public static JdbcTemplate getJdbcTemplate()
    {
        // Each thread lazily gets its own JdbcTemplate, built on that thread's DataSource from
        // getDataSource.
        if (jdbcTemplateContext.get() == null)
            jdbcTemplateContext.set(new JdbcTemplate(getDataSource()));
        return (JdbcTemplate)jdbcTemplateContext.get();
    }

    /**
     * getTransactionManager.
     * 
     * @return
     */
    public static DataSourceTransactionManager getTransactionManager()
    {
        // Created per thread on first use, over the same per-thread DataSource as the
        // JdbcTemplate.
        if (transactionManagerContext.get() == null)
            transactionManagerContext.set(new DataSourceTransactionManager(getDataSource()));
        return (DataSourceTransactionManager)transactionManagerContext.get();
    }

    /**
     * getDataSource.
     * 
     * @return
     */
    private static DataSource getDataSource()
    {
        // The bean named "dataSource" is looked up once per thread and then reused by that thread.
        if (dataSourceContext.get() == null)
            dataSourceContext.set(Utilities.getDIBean("dataSource"));
        return (DataSource)dataSourceContext.get();
    }

    /**
     * Gets the value that controls which data portal object to use. If the
     * setting cannot be found in the application settings, the default value
     * of "Local" is used.
     * 
     * @return The data portal object's name.
     */
    public static String getDataPortalProxy()
    {
        if (dataPortalProxy == null || dataPortalProxy.isEmpty())
        {
            dataPortalProxy =
                    ConfigurationManager.readValue(Properties.class, "bin/properties/app.properties",
                            "CslaDataPortalProxy");
            if (dataPortalProxy == null || dataPortalProxy.isEmpty())
                dataPortalProxy = "Local";
        }
        return dataPortalProxy;
    }

    // #region GlobalContext

    /**
     * The global context of the current thread. If a global context is not
     * defined, a new one is created.
     * 
     * @return List of name/value pairs.
     */
    public static ContextDictionary getGlobalContext()
    {
        // The new dictionary is stored for this thread, so later calls return the same instance.
        ContextDictionary ctx = getGlobalContextEx();

        if (ctx == null)
        {
            ctx = new ContextDictionary();
            setGlobalContext(ctx);
        }
        return ctx;
    }

    /**
     * Return the global context, or null if none has been defined.
     * 
     * @return The global context.
     */
    public static ContextDictionary getGlobalContextEx()
    {
        // Unlike getGlobalContext, this never creates a dictionary.
        return (ContextDictionary)globalContext.get();
    }

    /**
     * Sets the global context with the specified value.
     * 
     * @param value
     *            The value to set the global context to.
     */
    static void setGlobalContext(ContextDictionary value)
    {
        globalContext.set(value);

    }

    // #endregion

    /**
     *
     * 设置IPrincipal
     * 
     * @param value
     */
    public static void setUser(IPrincipal value)
    {
        principal = value;
        applicationContext.set(value);
    }

    /**
     * Returns the current IPrincipal
     * 
     * @return
     */
    public static IPrincipal getUser()
    {
        // user放到threadlocal
        IPrincipal current = (IPrincipal)applicationContext.get();
        // A thread with no user gets a new GenericPricipal. It is stored, so later calls on that
        // thread return the same instance.
        if (current == null)
        {
            current = new GenericPricipal();
            applicationContext.set(current);
        }
        return current;
    }

    /**
     * Returns the IsInRole provider name, always empty.
     * 
     * @return
     */
    public static String getIsInRoleProvider()
    {
        String result = "";
        if (result == null || (result).equals(""))
        {
            result = "";
        }
        return result;
    }

    public enum PropertyChangedModes
    {
        Windows, Xaml
    }

    public enum LogicalExecutionLocations
    {
        Client, Server
    }

    /**
     * Gets the value that controls how to raise property changed events within
     * objects.
     * 
     * @return A PropertyChangedModes value.
     */
    private static PropertyChangedModes propertyChangedMode;
    private static Boolean propertyChangedModeSet = false;

    public static PropertyChangedModes getPropertyChangedMode()
    {

        // tmp is always empty here, so the mode always resolves to Windows. Enum.valueOf would
        // throw IllegalArgumentException for a name that is not a constant.
        if (!propertyChangedModeSet)
        {
            // Defaults to Windows the first time we are called
            String tmp = "";
            if (tmp == null || ("").equals(tmp))
                tmp = "Windows";
            propertyChangedMode = Enum.valueOf(PropertyChangedModes.class, tmp);
            propertyChangedModeSet = true;
        }
        return propertyChangedMode;
    }

    /**
     * Sets the props of the client/global ContextDictionary instances from the
     * props provided from the client to the data portal. This should be called
     * on the server.
     * 
     * @param clientContext
     *            The client ContextDictionary.
     * @param globalContext
     *            The global ContextDictionary.
     */
    public static void setContext(ContextDictionary clientContext, ContextDictionary globalContext)
    {
        // The client context is set before the global context, each for the current thread.
        setClientContext(clientContext);
        setGlobalContext(globalContext);
    }

    /**
     * Sets the ClientContext with the specified value.
     * 
     * @param value
     *            The value to set the ClientContext propety to.
     */
    private static void setClientContext(ContextDictionary value)
    {
        clientContext.set(value);

    }

    /**
     * Writes to the static data map, which is one HashMap shared by all threads, not per thread.
     */
    private static void setData(Object key, Object value)
    {
        data.put(key, value);
    }

    public static enum ExecutionLocations
    {
        Client,
        Server, Silverlight
    }

    /**
     * Gets the value that controls where remote method invocations are
     * executed.
     * 
     * @return An ExecutionLocations value.
     */
    private static ExecutionLocations executionLocation = ExecutionLocations.Client;

    public static ExecutionLocations getExecutionLocation()
    {
        return executionLocation;
    }

    /**
     * Lock guarding access to the client context.
     */
    private static Object syncClientContext = new Object();

    /**
     * Return, or create, the local application context dictionary.
     * 
     * @return The context dictionary.
     */
    public static ContextDictionary getClientContext()
    {
        // The client context is still per thread. The lock serializes only the check-and-create
        // step.
        synchronized (syncClientContext)
        {
            ContextDictionary ctx = getClientContextInternal();
            if (ctx == null)
            {
                ctx = new ContextDictionary();
                setClientContext(ctx);
            }
            return ctx;
        }
    }

    /**
     * Return the local application context dictionary.
     * 
     * @return The context dictionary, or null if not set.
     */
    private static ContextDictionary getClientContextInternal()
    {
        return (ContextDictionary)clientContext.get();
    }

    private static Map data = new HashMap();

    /**
     * Static and shared by all threads. It defaults to Client until setLogicalExecutionLocation
     * changes it.
     */
    private static LogicalExecutionLocations logicalExecutionLocation = LogicalExecutionLocations.Client;

    /**
     * Sets a value indicating whether the client has invoked a
     * server-side DataPortal method.
     * 
     * @param location
     *            The new logical execution location.
     */
    public static void setLogicalExecutionLocation(LogicalExecutionLocations location)
    {
        logicalExecutionLocation = location;

    }

    /**
     * Sets an indicator as to whether any business code is currently
     * executing on the client or server, including remote invocations.
     * 
     * @param location
     *            The new value for the ExecutionLocation property.
     */
    public static void setExecutionLocation(ExecutionLocations location)
    {
        executionLocation = location;

    }

    private static String authenticationType;

    /**
     * Returns the authentication type, or an empty string if none is set.
     */
    public static String getAuthenticationType()
    {
        // A null value is replaced by "" and kept, so callers never get null.
        if (authenticationType == null)
            authenticationType = "";

        return authenticationType;
    }

    /**
     * Returns the flag that controls cloning of objects during the Update
     * call.
     * 
     * @return
     */
    public static Boolean getAutoCloneOnUpdate()
    {
        // Defaults to true when the setting is missing or empty. Boolean.parseBoolean returns true
        // only for "true" in any case, so a value such as "yes" gives false. The setting is read
        // on every call.
        Boolean result = true;
        String setting = ConfigurationManager.getAppSettings("CslaAutoCloneOnUpdate");
        if (!(setting == null) && !("").equals(setting))
        {
            result = Boolean.parseBoolean(setting);
        }
        return result;
    }

    /**
     * Clears any ContextDictionary values.
     */
    public static void clear()
    {
        // Clears the client and global dictionaries of the current thread only.
        setContext(null, null);
        setLocalContext(null);
    }

    private static void setLocalContext(ContextDictionary localContext)
    {
        Map contextMap = (Map)context.get();
        if (contextMap == null)
        {
            contextMap = new HashMap();
        }
        contextMap.put(localContextName, localContext);
    }

    private static String localContextName = "Keer.LocalContext";
}
