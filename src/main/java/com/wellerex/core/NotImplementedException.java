package com.wellerex.core;

/**
 * Exception thrown when the specified method is not implemented
 */
public class NotImplementedException extends RuntimeException {
	
	/**
	 * Constructor
	 */
	public NotImplementedException() {
	
	}
	
	/**
	 * Constructor
	 * @param ex Inner exception thrown
	 */
	public NotImplementedException(Exception ex) {
		// Keeps the given exception as cause for stack traces.
		super(ex);
	}

	/**
	 * Constructor
	 * @param message 错误描述消息
	 */
	public NotImplementedException(String message) {
		super(message);
	}
}
