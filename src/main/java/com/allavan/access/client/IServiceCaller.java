package com.allavan.access.client;

/**
 * 通用服务调用者，目标类为它时按操作名调用 SCA 服务
 */
public interface IServiceCaller {
}
