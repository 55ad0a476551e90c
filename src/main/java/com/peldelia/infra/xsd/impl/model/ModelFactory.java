/*
 * Maps schema nodes to model objects that are not yet resolved; each model reads its node only
 * when its resolve is called.
 */
package com.peldelia.infra.xsd.impl.model;

import com.peldelia.ext.infra.xsd.XSDException;
import com.peldelia.ext.infra.xsd.node.IXSDNode;
import com.peldelia.infra.xsd.impl.node.AbstractXSDNode;
import com.peldelia.infra.xsd.impl.node.nodes.ComplexTypeNode;
import com.peldelia.infra.xsd.impl.node.nodes.SimpleTypeNode;

/**
 * Creates the model of a schema node; resolve then reads the node.
 */
public class ModelFactory {

	private ModelFactory() {
	}

	/**
	 * Only complexType and simpleType nodes yield types; any other node throws
	 * UNSUPPORTED_DEFINITION naming that node.
	 */
	public static AbstractType createType(IXSDNode node, NamespacesImpl namespaces) {
		if (node instanceof ComplexTypeNode) {
			return new ComplexType((ComplexTypeNode) node, namespaces);
		}
		if (node instanceof SimpleTypeNode) {
			return new SimpleType((SimpleTypeNode) node, namespaces);
		}
		throw new XSDException("UNSUPPORTED_DEFINITION", new Object[] { node });
	}

	/**
	 * Element and attribute nodes both become a Property, which tells them apart during resolve by
	 * the node's class.
	 */
	public static AbstractProperty createProperty(AbstractXSDNode node, NamespacesImpl namespaces) {
		return new Property(node, namespaces);
	}

	public static AbstractGroup createGroup(AbstractXSDNode node, NamespacesImpl namespaces) {
		return new Group(node, namespaces);
	}
}
