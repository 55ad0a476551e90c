package com.allavan.common.config.mbean;

import java.io.Serializable;

/**
 * 配置模型：配置处理器读出、写回并应用的配置值
 */
public interface IConfigModel extends Serializable {
}
