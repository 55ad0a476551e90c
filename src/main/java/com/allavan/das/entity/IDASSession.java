package com.allavan.das.entity;

/**
 * 数据访问会话，由调用方传给条件转换器
 */
public interface IDASSession {
}
