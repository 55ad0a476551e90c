package com.allavan.infra.xsd;

/**
 * The state of one marshalling: its serialization style and whether the current element is the root.
 */
public interface IMarshallingContext {

	/** @return one of the XMLSerializationStyle constants */
	int getStyle();

	boolean currentIsRoot();
}
