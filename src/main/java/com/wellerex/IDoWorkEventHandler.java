/*
 * Handler that receives the sender and DoWorkEventArgs of a work step.
 */
package com.wellerex;

import com.wellerex.core.DoWorkEventArgs;

/**
 * 为doWork提供事件处理程序
 *
 */
public interface IDoWorkEventHandler {
    void doWorkEventHandler(Object sender, DoWorkEventArgs e);
}
