/*
 * Bundles what an authorizer needs to judge a data portal call: the object type, the request
 * argument and the operation. DataPortal builds one before each create, fetch, update and delete,
 * passing the criteria or, for update, the object itself. The values are set once, in the
 * constructor.
 */
package com.wellerex.server;

import com.wellerex.DataPortalOperations;

/**
 * 数据门户的授权请求。
 */

public class AuthorizeRequest {
	/**
	 <value>请求对象类型。</value>
	 */
	private Class objectType;
	/**
	 <value>请求参数。</value>
	 */
	private Object requestObject;
	/**
	 <value>请求操作。</value>
	 */
	private DataPortalOperations operation;

	/**
	 <summary>初始化AuthorizeRequest类新的例子。</summary>
	 <param name="objectType">请求对象类型。</param>
	 <param name="requestObject">请求参数。</param>
	 <param name="operation">操作</param>
	 */
	public AuthorizeRequest(Class objectType, Object requestObject,
			DataPortalOperations operation) {
		this.setObjectType(objectType);
		this.setRequestObject(requestObject);
		this.setOperation(operation);
	}

	private void setOperation(DataPortalOperations operation) {
		this.operation = operation;
	}

	private void setRequestObject(Object requestObject) {
		this.requestObject = requestObject;
	}

	private void setObjectType(Class objectType) {
		this.objectType = objectType;
	}
}
