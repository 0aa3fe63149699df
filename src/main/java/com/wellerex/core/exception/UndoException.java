package com.wellerex.core.exception;

/**
 * 异常：撤消操作时出错。
 */
public class UndoException extends RuntimeException {
}
