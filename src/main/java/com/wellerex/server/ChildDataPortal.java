package com.wellerex.server;

import com.wellerex.CommandBase;
import com.wellerex.DataPortalOperations;
import com.wellerex.core.BusinessBase;
import com.wellerex.event.DataPortalEventArgs;
import com.wellerex.reflection.LateBoundObject;

/**
 * 该ChildDataPortal类只提供子对象创建，获取和更新的方法。
 */
public class ChildDataPortal {
	/**
	 * 创建一个新的子对象。
	 
	 * @param objectType
	 *            对象类型，用于初始化方法调用和授权检查的数据门户。
	 * @param parameters
	 *            类参数，创建了对象。
	 * @return 返回一个新的子类，通过引用。
	 */
	public Object create(Class objectType, Object... parameters) {
		LateBoundObject obj = null;
		IDataPortalTarget target = null;

		DataPortalEventArgs eventArgs = new DataPortalEventArgs(null,objectType,
				DataPortalOperations.Create);
		try {
			obj = new LateBoundObject(objectType);
			try {
				//如果目标对象实现了IDataPortalTarget界面，使用它来做调用，而不是反思基于
				target = (IDataPortalTarget )obj.getInstance();
			} catch (ClassCastException e) {
				//如果对象不执行 IDataPortalTarget使用反射调用方法（下）
			}

			if (target != null) {
				// notify the object about the data portal
				// operation
				target.childOnDataPortalInvoke(eventArgs);
				// mark the object as being a child object
				target.markAsChild();
				//标记对象为新。我们就必须把它们的数据创建
				target.markNew();
			} 
			else {
				//如果对象不执行 IDataPortalTarget，必须使用反射到声称对象的子
				obj.callMethodIfImplemented("childOnDataPortalInvoke",
						eventArgs);
				// mark the object as being a child object
				obj.callMethodIfImplemented("markAsChild");
				// mark the object as being new
				obj.callMethodIfImplemented("markNew");
			}
			// call the method
			obj.callMethod("childCreate", parameters);

			if (target != null) {
				//如果对象实现IDataPortalTarget方法调用，做它的直接结束
				//加载对象数据。
				target.childOnDataPortalInvokeComplete(eventArgs);
			}
			// call the object's childOnDataPortalInvokeComplete method
			else {
				//如果对象不执行IDataPortalTarget， 使用反射结束
				obj.callMethodIfImplemented("childOnDataPortalInvokeComplete",
						eventArgs);
			}
			// return the populated object as a result
			return obj.getInstance();
		} catch (Exception ex) {
			// an exception occured

			// call the data portal exception handler
			try {
				if (target != null) {
					//如果对象实现IDataPortalTarget，进行直接异常的处理。
					target.childOnDataPortalException(eventArgs, ex);
				} else {
					//如果对象不执行IDataPortalTarget， 使用反射做异常处理。
					obj.callMethodIfImplemented("childOnDataPortalException",
							eventArgs, ex);
				}

			} catch (Exception e) {
				// ignore exceptions from here since we don't really care about
				// them - we are going to rethrow the main exception that
				// happened anyway
			}

			throw new com.wellerex.DataPortalException("childDataPortal.Create ", ex,
					obj != null ? obj.getInstance() : null);
		}
	}

	/**
	 * 获取一个子对象。
	 
	 * @param objectType
	 *            对象类型，用于初始化方法调用和授权检查的数据门户。
	 * @param parameters
	 *            类参数，获取对象。
	 * @return 返回一个新的子类，通过引用。
	 */
	public Object fetch(Class objectType, Object... parameters) {
		LateBoundObject obj = null;
		IDataPortalTarget target = null;
		DataPortalEventArgs eventArgs = new DataPortalEventArgs(null,objectType,
				DataPortalOperations.Fetch);
		try {
			obj = new LateBoundObject(objectType);
			try {
				//如果目标对象实现了IDataPortalTarget接口， 用它来做，而不是基于反的调用
				target = (IDataPortalTarget )obj.getInstance();
			} catch (ClassCastException e) {
			}

			if (target != null) {
				target.childOnDataPortalInvoke(eventArgs);
				// mark the object as being a child object
				target.markAsChild();
				// mark the object as being old
				target.markOld();
			} else {
				// notify the object about the data portal operation
				obj.callMethodIfImplemented("childOnDataPortalInvoke",
						eventArgs);
				// mark the object as being a child object
				obj.callMethodIfImplemented("markAsChild");
				// mark the object as being old
				obj.callMethodIfImplemented("markOld");
			}

			// call the method
			obj.callMethod("childFetch", parameters);

			if (target != null) {
				target.childOnDataPortalInvokeComplete(eventArgs);
			} else {
				// call the object's childOnDataPortalInvokeComplete
				// method
				obj.callMethodIfImplemented("childOnDataPortalInvokeComplete",
						eventArgs);
			}

			// return the populated object as a result
			return obj.getInstance();
		} catch (Exception ex) {
			// an exception occured

			// call the data portal exception handler
			try {
				if (target != null) {
					target.childOnDataPortalException(eventArgs, ex);
				} else {
					obj.callMethodIfImplemented("childOnDataPortalException",
							eventArgs, ex);
				}
			} catch (Exception e) {
				// ignore exceptions from here since we don't really care about
				// them - we are going to rethrow the main exception that
				// happened anyway
			}

			throw new com.wellerex.DataPortalException("ChildDataPortal.Fetch ", ex,
					obj != null ? obj.getInstance() : null);

		}
	}

	/**
	 * 更新一个子对象。
	 
	 * @param obj
	 *            更新的子对象。
	 */
	public void update(Object obj, Object... parameters) {
		if (obj == null) {
			return;
		}
		BusinessBase busObj = null;
		if (obj instanceof BusinessBase) {
			busObj = (BusinessBase)obj;
		}

		// don't update unchanged "child objects".
		if (busObj != null && !busObj.isDirty()) {
			return;
		}

		DataPortalOperations operation = DataPortalOperations.Update;
		Class objectType = obj.getClass();
		IDataPortalTarget target = null;
		if (obj instanceof IDataPortalTarget) {
			target = (IDataPortalTarget)obj;
		}
		LateBoundObject lb = new LateBoundObject(obj);
		try {
			if (target != null) {
				target.childOnDataPortalInvoke(new DataPortalEventArgs(null,objectType,
						operation));
			} else {
				lb.callMethodIfImplemented("childOnDataPortalInvoke",
						new DataPortalEventArgs(null,objectType, operation));
			}

			if (busObj != null) {
				if (busObj.isDeleted()) {
					// the object is deleted
					if (!busObj.isNew()) {
						// the object is not new, so do delete
						lb.callMethod("childDeleteSelf", parameters);
					}
					if (target != null) {
						target.markNew();
					} else {
						lb.callMethodIfImplemented("markNew");
					}
				} else {
					// the object is not deleted
					if (busObj.isNew()) {
						// the object is new, so do insert

						lb.callMethod("childInsert", parameters);
					} else {
						// The object is not new, so do update
						lb.callMethod("childUpdate", parameters);
					}

					// 标记对象为旧
					if (target != null) {
						target.markOld();
					} else {
						lb.callMethodIfImplemented("markOld");
					}

				}
			} else if (obj instanceof CommandBase) {
				lb.callMethod("childExecute", parameters);
				operation = DataPortalOperations.Execute;
			} else {
				// The object is not a business object, so do update
				lb.callMethod("childUpdate", parameters);

				// 标记对象为旧

				if (target != null) {
					target.markOld();
				} else {
					lb.callMethodIfImplemented("markOld");
				}
			}
			if (target != null) {
				target.childOnDataPortalInvokeComplete(new DataPortalEventArgs(null,objectType,
						operation));
			} else {
				// call the object's childOnDataPortalInvokeComplete
				// method
				lb.callMethodIfImplemented("childOnDataPortalInvokeComplete",
						new DataPortalEventArgs(null,objectType, operation));
			}

		} catch (Exception ex) {
			// an exception occured
			try {
				if (target != null) {
					target.childOnDataPortalException(new DataPortalEventArgs(null,
							objectType, operation), ex);
				} else {
					lb.callMethodIfImplemented("childOnDataPortalException",
							new DataPortalEventArgs(null,objectType, operation), ex);
				}
			} catch (Exception e) {
				// ignore exceptions from here since we don't really care about
				// them - we are going to rethrow the main exception
				// that happened anyway.
			}

			throw new com.wellerex.DataPortalException("ChildDataPortal.Update ", ex,
					obj);
		}
	}
}
