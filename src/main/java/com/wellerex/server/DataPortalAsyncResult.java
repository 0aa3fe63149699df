package com.wellerex.server;

import com.wellerex.core.ContextDictionary;

/// <summary>
/// 该对象被数据门户服务器返回给数据门户客户端用于对象数据加载。
	 
    /// <list type="bullet">
    /// <item>[descriptionS] Implemen 异步程式设计的型号。
    /// </list>
    /// </summary>
    /// <typeparam name="T">结果类型。</typeparam>
    public class DataPortalAsyncResult<T>
    {
        private T result;
        private ContextDictionary globalContext;
        private Object userState;

        /// <summary>
        /// 初始化DataPortalAsyncResult类型的实例。
        /// </summary>
        /// <param name="result">结果。</param>
        /// <param name="globalContext">全局内容词典。</param>
        /// <param name="userState">用户状态。</param>
        public DataPortalAsyncResult(T result, ContextDictionary globalContext, Object userState)
        {
            this.setResult(result);
            this.setGlobalContext(globalContext);
            this.setUserState(userState);
        }

        public void setUserState(Object userState) {
			this.userState = userState;
		}

        public void setGlobalContext(ContextDictionary globalContext) {
			this.globalContext = globalContext;
		}

        public void setResult(T result){
            this.result = result;
        }

        /// <summary>
        /// Global Context Dinctionary.
        /// </summary>
        /// <value>global content.</value>
        public ContextDictionary getGlobalContext(){
            return globalContext;
        }

        /// <summary>
        /// 数据插入到远 方法调用的过程目的对象
        /// </summary>
        /// <value>result.</value>
        public T getResult(){
            return result;
        }

        /// <summary>
        /// 用户实例对象。
        /// </summary>
        /// <value>On-screen object instances.</value>
        public Object getUserState() {
            return userState;
        }
    }
