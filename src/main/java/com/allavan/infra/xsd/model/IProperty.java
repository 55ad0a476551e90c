package com.allavan.infra.xsd.model;

/**
 * XSD属性: an element or attribute declaration.
 */
public interface IProperty {

	String getName();

	String getURI();

	String getLocation();

	boolean isElement();

	boolean isGlobal();

	boolean isQualified();

	IType getType();
}
