package com.allavan.infra.xsd.model;

import java.util.List;

/**
 * XSD类型: a simple or complex type of a namespace.
 */
public interface IType {

	String getName();

	String getURI();

	String getLocation();

	boolean isSimpleType();

	boolean isComplexType();

	boolean isList();

	IType getBaseType();

	IType getItemType();

	/** The local elements and attributes of a complex type; empty for a simple type. */
	List<IProperty> getProperties();

	void setMappingJavaClass(Class javaClass);

	Class getMappingJavaClass();
}
