package com.wellerex;

import com.wellerex.event.DataPortalEventArgs;
import com.wellerex.server.IDataPortalTarget;

/**
 * T is the concrete list type and C the element type.
 */
public abstract class ReadOnlyListBase<T extends ReadOnlyListBase<T,C>,C>
					extends com.wellerex.core.ReadOnlyBindingList<C> 
					implements com.wellerex.core.IReadOnlyCollection,Cloneable,
					IDataPortalTarget{
	private static final long serialVersionUID = 1L;

	//region 构造函数
	
	/**初始化一个新的实例，并调用initialize。*/
	protected ReadOnlyListBase() {
		// Runs from the base constructor before subclass field initialisers and constructor
		// bodies, so overrides must not rely on subclass fields.
		initialize();
	}

	/// <summary>
	/// Override this method to set up event handlers.
	/// Use initialize rather than the constructor to set up child event handlers.
	/// </summary>
	protected void initialize(){}

	//endregion
	
	//region 其余
	public void checkRules() {}
	public void childOnDataPortalException(DataPortalEventArgs e, Exception ex) {}
	public void childOnDataPortalInvoke(DataPortalEventArgs e) {}
	public void childOnDataPortalInvokeComplete(DataPortalEventArgs e) {}
	public void dataPortalOnDataPortalException(DataPortalEventArgs e, Exception ex) {}
	public void dataPortalOnDataPortalInvoke(DataPortalEventArgs e) {}
	public void dataPortalOnDataPortalInvokeComplete(DataPortalEventArgs e) {}
	public void markAsChild() {}
	public void markNew() {}
	/**
	 * Returns the list itself.
	 */
	public Object markOld() {return this;}
	//endregion
	
}
