package com.wellerex;

import java.io.Serializable;

/**
 * 事件侦听器接口，负责处理事件。实现类通过 handleEvent 方法
 * 对侦听的事件进行处理。
 */

public interface EventListener extends Serializable {
    /**
     * 获取EventListener的名字.
     *
     * @return 获取侦听器在侦听事件列表中的名称.
     */
    String getName();

    /**
     * 获取EventListener的注册事件名称.
     *
     * @return the 侦听器注册事件名称
     */
    String getRegEventName();

    /**
     * 处理事件.
     *
     * @param event  触发的事件
     * @param values 通过功能以动态方式将参数传递给侦听器.
     */
    void handleEvent(final Event event, final Object... values);

}
