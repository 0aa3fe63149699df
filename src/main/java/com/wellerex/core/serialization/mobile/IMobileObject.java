package com.wellerex.core.serialization.mobile;

/**
 * 用户自定义类实现这个接口代表这个类是可以被序列化的
 *
 */
public interface IMobileObject {

}
