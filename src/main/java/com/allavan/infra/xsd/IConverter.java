package com.allavan.infra.xsd;

/**
 * 类型转换器: turns the XML text of a type into its Java value and back.
 */
public interface IConverter {
}
