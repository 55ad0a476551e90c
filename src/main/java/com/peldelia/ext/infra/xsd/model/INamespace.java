/*
 * Looks up types and element or attribute declarations within one namespace.
 */
package com.peldelia.ext.infra.xsd.model;

import com.allavan.infra.xsd.model.IProperty;
import com.allavan.infra.xsd.model.IType;

/**
 * The global definitions of one namespace URI.
 */
public interface INamespace {

	String getURI();

	IType getType(String name);

	/**
	 * isElement selects between an element declaration and an attribute declaration of the same
	 * name.
	 */
	IProperty getProperty(String name, boolean isElement);

	IProperty[] listProperties(boolean isElement);

	IType[] listTypes();
}
