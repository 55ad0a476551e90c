/*
 * Looks up definitions across all loaded namespaces by URI and local name.
 */
package com.peldelia.ext.infra.xsd.model;

import com.allavan.infra.xsd.model.IProperty;
import com.allavan.infra.xsd.model.IType;
import com.peldelia.ext.infra.xsd.node.IXSDNode;

import javax.xml.namespace.QName;

/**
 * All namespaces loaded from schemas, by URI.
 */
public interface INamespaces {

	INamespace getNamespace(String uri);

	IProperty getProperty(String uri, String name, boolean isElement);

	IType getType(String uri, String name);

	INamespace[] list();

	void addClassTypeMapping(Class clazz, QName typeQName);

	void load(IXSDNode node);

	/**
	 * XSDModelLoader passes every parsed file in one call to this array form.
	 */
	void load(IXSDNode[] nodes);
}
