package com.wellerex.server;

import com.wellerex.ApplicationContext;
import com.wellerex.core.ContextDictionary;
import com.wellerex.security.IPrincipal;

/**
	数据门户异步请求数据类。
	 
	<list type="bullet">
	<item>[function]Implement the Asynchronous Programming Model.</item>
	<item>[function]实现异步编程模型。</item>
	</list>
    
*/
 public class 	DataPortalAsyncRequest
	{
		/**
			<value>访问资源标识。</value>
		 */
		private IPrincipal principal; 
		/**
			<value>客户端内容词典。</value>
		 */
		private ContextDictionary clientContext; 
		/**
			<value>全局内容词典。</value>
		 */
		private ContextDictionary globalContext; 
		/**
			<value>数据门户方法调用参数。</value>
		 */
		private Object argument;
		/**
			<value>用户实例对象。</value>
		 */
		private Object userState; 

		/// <summary>
		/// 初始化 DataPortalAsyncRequest 类新的例子。
		/// </summary>
		/// <param name="criteria">条件。</param>
		/// <param name="userState">用户状态。</param>
		public DataPortalAsyncRequest(Object criteria, Object userState)
		{
			this.argument = criteria;
			this.userState = userState;
			this.principal = ApplicationContext.getUser();
			this.clientContext = ApplicationContext.getClientContext();
			this.globalContext = ApplicationContext.getGlobalContext();
		}

		/// <summary>
		/// 访问资源标识。
		/// </summary>
		/// <value>principal.</value>
		public IPrincipal getPrincipal(){
			return principal;
		}

		/// <summary>
		/// 客户端内容词典。
		/// </summary>
		/// <value>Client Context Dinctionary.</value>
		public ContextDictionary getClientContext() {
			return clientContext;
		}

		/// <summary>
		/// 全局内容词典。
		/// </summary>
		/// <value>Global Context Dinctionary.</value>
		public ContextDictionary getGlobalContext() {
			return globalContext;
		}

		/// <summary>
		/// 数据门户方法调用参数。
		/// </summary>
		/// <value>criteria.</value>
		public Object getArgument(){
			return argument;
		}

		/// <summary>
		/// 用户实例对象。
		/// </summary>
		/// <value>user state.</value>
		public Object getUserState(){
			return userState;
		}
		
	}
