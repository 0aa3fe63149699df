/*
 * Carries what a data portal event needs: the portal context, the business object type, the
 * operation, and the exception if the operation failed.
 */
package com.wellerex.event;

import com.wellerex.DataPortalOperations;
import com.wellerex.server.DataPortalContext;

public class DataPortalEventArgs {

	/**
	 * 数据门户上下文信息
	 */
	private DataPortalContext dataPortalContext;
	/**
	 * 对象类型
	 */
	private Class objectType;
	/**
	 * 触发事件的 <see cref="DataPortalOperations"/> 值。
	 */

	private DataPortalOperations operation;
	
	/**
	 * 数据门户操作失败时发生的异常信息。
	 */
	private Exception exception;
	
	public DataPortalEventArgs(DataPortalContext dataPortalContext, Class objectType, DataPortalOperations operation) {
		this.dataPortalContext = dataPortalContext;
		this.operation = operation;
		this.objectType = objectType;
	}
	
	/**
	 * Chains to the three-argument constructor so the shared fields are set in one place, then
	 * adds the failure.
	 */
	public DataPortalEventArgs(DataPortalContext dataPortalContext, Class objectType,DataPortalOperations operation, Exception exception) {
		this(dataPortalContext, objectType, operation);
		this.exception = exception;
	}
	
	
}
