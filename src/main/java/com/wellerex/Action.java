package com.wellerex;

/**
 * An action that is invoked with a single argument.
 * 
 * @param <T>
 *            The argument type.
 */
public interface Action<T> {
	/**
	 * Executes the action.
	 * 
	 * @param input
	 *            The argument.
	 */
	void invoke(T input);
}
