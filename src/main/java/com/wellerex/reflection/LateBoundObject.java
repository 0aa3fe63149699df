package com.wellerex.reflection;

import com.wellerex.event.DataPortalEventArgs;

/**
 * Encapsulates an untyped object, to support invoking methods without knowing the object's type
 */
public class LateBoundObject {

	private Object instance;

	/**
	 * Constructor which creates an instance of the given type
	 * @param objectToCreate Type of object to create
	 */
	public LateBoundObject(Class objectToCreate) {

		// The new instance comes from MethodCaller.createInstance before it is stored.
		this(MethodCaller.createInstance(objectToCreate));
	}

	/**
	 * Constructor
	 * @param instance untyped object
	 */
	public LateBoundObject(Object instance) {

		setInstance(instance);
	}

	/**
	 * Calls a method that takes the data portal event args, if the object has it
	 * @param method Name of the method
	 * @param dataPortalEventArgs The data portal event args.
	 */
	public void callMethodIfImplemented(String method, DataPortalEventArgs dataPortalEventArgs)
	{
		MethodCaller.callMethodIfImplemented(this.getInstance(), method, dataPortalEventArgs);
	}

	/**
	 * Calls a method on the untyped object
	 * @param method Name of the method
	 */
	public Object callMethod(String method) 
	{
		// Calls with no arguments; use the varargs overload to pass parameters.
		return MethodCaller.callMethod(this.getInstance(), method);
	}

	public Object getInstance() {
		return instance;
	}

	/**
	 * Replaces the target of every later call.
	 */
	public void setInstance(Object instance) {
		this.instance = instance;
	}

	/**
	 * Calls a method on the untyped object if it exists
	 * @param method Name of the method
	 * @param parameters Parameters for the method to fetch
	 * @return Object returned from the fetch method if this exists, null otherwise
	 */
	public Object callMethodIfImplemented(String method, Object... parameters) {

		return MethodCaller.callMethodIfImplemented(this.getInstance(), method, parameters);
	}

	public Object callMethod(String method, Object... parameters) {

		// Argument types are matched on the wrapped instance at each call.
		return MethodCaller.callMethod(this.getInstance(), method, parameters);
	}
}
