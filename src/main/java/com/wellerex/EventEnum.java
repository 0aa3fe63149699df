package com.wellerex;

/**
 * 数据门户所有事件枚举.
 *
 */
public enum EventEnum {
    /**
     * 创建事件.
     */
    CreateCompleted
}
