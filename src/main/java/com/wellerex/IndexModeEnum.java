package com.wellerex;

/**
 * 索引模式枚举
 *
 */
public enum IndexModeEnum {

  // 根据所需索引的使用情况编制索引
  IndexModeOnDemand,

  // 始终索引
  IndexModeAlways,

  // 从不索引
  IndexModeNever
}
