package com.peldelia.infra.xsd.impl.xmlser.datatype;

import com.allavan.infra.xsd.IConverter;

/**
 * 数据类型转换器的基类: parses the text of a simple XSD data type into its Java value.
 */
public abstract class AbstractDataTypeConverter implements IConverter {

	public abstract Object _string2Value(String text);
}
