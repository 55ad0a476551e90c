/*
 * Builds the model of an element group or attribute group from its node. resolve sets the kind,
 * ref flag, name, namespace and location, then resolves each element or attribute the visitor
 * meets and adds it to the group's property list.
 */
package com.peldelia.infra.xsd.impl.model;

import com.peldelia.ext.infra.xsd.node.SchemaNode;
import com.peldelia.infra.xsd.impl.node.AbstractXSDNode;
import com.peldelia.infra.xsd.impl.node.nodes.AttributeNode;
import com.peldelia.infra.xsd.impl.node.nodes.ElementNode;
import com.peldelia.infra.xsd.impl.node.nodes.GroupNode;

/**
 * An element group or attribute group with the local declarations it holds.
 */
public class Group extends AbstractGroup {

	private AbstractXSDNode node;

	public Group(AbstractXSDNode node, NamespacesImpl namespaces) {
		this.node = node;
		this.namespaces = namespaces;
	}

	public void resolve() {
		SchemaNode schema = (SchemaNode) node.getRoot();
		// Any node other than a GroupNode, such as an AttributeGroupNode, is treated as an
		// attribute group.
		setElement(node instanceof GroupNode);
		setRef(node.getQNameAttribute("ref") != null);
		// A ref group takes the local part of its ref as its name; ref="tns:common" gives the name
		// common.
		setName(isRef() ? node.getQNameAttribute("ref").getLocalPart() : node.getName());
		setURI(schema.getTargetNamespace() == null ? "" : schema.getTargetNamespace());
		setLocation(schema.getLocation());
		new AbstractVisitor() {
			public void visit(ElementNode elementNode) {
				add(ModelFactory.createProperty(elementNode, namespaces));
			}

			public void visit(AttributeNode attributeNode) {
				add(ModelFactory.createProperty(attributeNode, namespaces));
			}
		}.traverse(node);
	}

	private void add(AbstractProperty property) {
		property.resolve();
		getProperties().add(property);
	}
}
