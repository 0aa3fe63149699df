package com.wellerex.reflection;

import com.wellerex.Utilities;
import com.wellerex.core.CallMethodException;
import com.wellerex.core.ICriteria;
import com.wellerex.core.MethodNotFoundException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.springframework.util.ClassUtils;

/**
 * Provides methods to dynamically find and call methods
 */
public class MethodCaller {

	private MethodCaller() {
	}

	/**
	 * Creates an instance through the no-argument constructor, of any visibility
	 * @param objectType Type of object to create
	 */
	public static Object createInstance(Class objectType) {
		return DynamicMethodHandlerFactory.createConstructor(Utilities.getConstructor(objectType)).invoke();
	}

	/**
	 * Finds a method, of any visibility, whose parameters accept arguments of the given types;
	 * the most derived class is searched first
	 * @param objectType Type to look on for the method
	 * @param method Name of the method
	 * @param types Types of the arguments; a null type stands for a null argument
	 * @return the method, or null if none exists
	 */
	public static Method findMethod(Class objectType, String method, Class[] types) {
		for (Class current = objectType; current != null; current = current.getSuperclass()) {
			for (Method candidate : current.getDeclaredMethods()) {
				if (candidate.getName().equals(method) && accepts(candidate, types)) {
					return candidate;
				}
			}
		}
		return null;
	}

	/**
	 * A varargs method accepts any number of trailing arguments of its element type
	 */
	private static boolean accepts(Method method, Class[] types) {
		Class[] params = method.getParameterTypes();
		int fixed = method.isVarArgs() ? params.length - 1 : params.length;
		if (types.length < fixed || (!method.isVarArgs() && types.length > fixed)) {
			return false;
		}
		for (int i = 0; i < fixed; i++) {
			if (!isAssignable(params[i], types[i])) {
				return false;
			}
		}
		if (method.isVarArgs()) {
			if (types.length == params.length && isAssignable(params[fixed], types[fixed])) {
				return true;
			}
			for (int i = fixed; i < types.length; i++) {
				if (!isAssignable(params[fixed].getComponentType(), types[i])) {
					return false;
				}
			}
		}
		return true;
	}

	private static boolean isAssignable(Class parameterType, Class argumentType) {
		return argumentType == null ? !parameterType.isPrimitive() : ClassUtils.isAssignable(parameterType, argumentType);
	}

	/**
	 * Calls a method on the object
	 * @param obj Object on which to call the method
	 * @param method Name of the method
	 * @param parameters Arguments for the method
	 * @return Result of the method
	 */
	public static Object callMethod(Object obj, String method, Object... parameters) {
		Method info = findMethod(obj.getClass(), method, getTypes(parameters));
		if (info == null) {
			throw new MethodNotFoundException(method + " not found on " + obj.getClass().getName());
		}
		return callMethod(obj, info, parameters);
	}

	/**
	 * Calls a method on the object if it exists
	 * @return Result of the method, or null if the method does not exist
	 */
	public static Object callMethodIfImplemented(Object obj, String method, Object... parameters) {
		Method info = findMethod(obj.getClass(), method, getTypes(parameters));
		if (info == null) {
			return null;
		}
		return callMethod(obj, info, parameters);
	}

	private static Object callMethod(Object obj, Method info, Object[] parameters) {
		// The arguments are packed into the varargs array unless they already pass it as one.
		int last = info.getParameterTypes().length - 1;
		boolean packed = info.isVarArgs() && parameters.length == last + 1
				&& (parameters[last] == null || info.getParameterTypes()[last].isInstance(parameters[last]));
		DynamicMethodHandle handle = new DynamicMethodHandle(new MethodInfo(info, info.isVarArgs() && !packed), parameters);
		try {
			return handle.getDynamicMethod().invoke(obj, parameters);
		} catch (InvocationTargetException ex) {
			throw new CallMethodException(ex.getTargetException());
		} catch (Throwable ex) {
			throw new CallMethodException(ex);
		}
	}

	private static Class[] getTypes(Object[] parameters) {
		Class[] types = new Class[parameters.length];
		for (int i = 0; i < parameters.length; i++) {
			types[i] = parameters[i] == null ? null : parameters[i].getClass();
		}
		return types;
	}

	/**
	 * Gets the business type that a criteria object stands for
	 * @param criteria Criteria object
	 * @return the type given by ICriteria, else the type that declares the criteria class
	 */
	public static Class getObjectType(Object criteria) {
		if (criteria instanceof ICriteria) {
			return ((ICriteria) criteria).getObjectType();
		}
		return criteria.getClass().getDeclaringClass();
	}
}
