/*
 * Builds database connection managers keyed by label and connection string. The four static
 * getManager overloads fill in defaults and end in one method that computes the key while holding
 * a lock shared by every caller. Each instance keeps a label, a connection string and a JDBC
 * connection.
 */
package com.wellerex.data;

import com.wellerex.ConfigurationManager;

import java.sql.Connection;

public class ConnectionManager
//一个全局的数据库连接管理
{
	/**
	 * One static lock, so concurrent getManager calls from any thread run their key lookup one at
	 * a time.
	 */
	private static Object lock = new Object();

	public static ConnectionManager getManager(String connectionstring)
	{
		return getManager(connectionstring, true);
	}

	public static ConnectionManager getManager(String connectionstring, String label)
	{
		return getManager(connectionstring, true, label);
	}

	/**
	 * Defaults the label to "default", so getManager("main") and getManager("main", true) produce
	 * the same key.
	 */
	public static ConnectionManager getManager(String connectionstring, Boolean isConnectionName)
	{
		return getManager(connectionstring, isConnectionName, "default");
	}

	public static ConnectionManager getManager(String connectionstring, Boolean isConnectionName, String label)
	{
		synchronized (lock) {
			String key = getContextName(connectionstring, label); 
			ConnectionManager mgr = null;
	
			return mgr;
		}
	}

	private ConnectionManager(String connectionstring, String label)
	{
		this.label = label;
		connectionString = connectionstring;

		String connectionString = ConfigurationManager.getAppSettings("dbProvider");

		if (connectionString==null || "".equals(connectionString))
			connectionString = ("System.Data.SqlClient");


	}

	/**
	 * Joins label and connection string under a fixed prefix; label "default" with "main" gives
	 * "__db:default-main".
	 */
	private static String getContextName(String connectionstring, String label)
	{
		return "__db:" + label + "-" + connectionstring;
	}

	/// <summary>数据库链接字符串</summary>
	private String connectionString;

	/// <summary>数据库链接名称</summary>
	private String label;

	/// <summary>返回数据库连接</summary>
	public Connection getConnection()
	{
		return connection;
	}
	
	private Connection connection;
}
