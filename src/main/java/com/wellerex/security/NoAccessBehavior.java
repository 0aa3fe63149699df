package com.wellerex.security;

/**
 * 确定对象，在尝试读取/写入/执行禁止属性时的行为 
 */
public enum NoAccessBehavior {
	/**
	 * Continue quietly. 
	 */
	SuppressException,
	/**
	 * Fire the exception
	 */
	ThrowException;
}
