package com.wellerex;

	/**
	 * Provides load property routines.
	 */
	@SuppressWarnings("serial")
	public class PropertyLoadException extends com.wellerex.core.KeerRuntimeException{	 

		/**
		 * Initializes a new instance of the <see cref="PropertyLoadException" /> class.
		 *
		 * @param message The message.
		 */
		public PropertyLoadException(String message) {
			// Carries only the message; use the two-argument form to keep the underlying cause.
			super(message);
		}

		/**
		 * Initializes a new instance of the <see cref="PropertyLoadException" /> class.
		 *
		 * @param message The message.
		 * @param inner The inner exception.
		 */
		public PropertyLoadException(String message, Throwable inner) {
			super(message, inner);
		}

	}
