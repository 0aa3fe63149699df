package com.wellerex;

/**
 * 表示属性更改事件的数据
 *
 */
public class PropertyChangedEventArgs {
}
