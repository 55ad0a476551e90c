/*
 * Root node of a parsed schema, giving access to its schema-level attributes and to the location
 * it was read from.
 */
package com.peldelia.ext.infra.xsd.node;

import com.peldelia.infra.xsd.impl.model.AbstractVisitor;
import com.peldelia.infra.xsd.impl.node.AbstractXSDNode;

/**
 * The root of a parsed schema, with the place it was read from.
 */
public class SchemaNode extends AbstractXSDNode {

	private String location;

	public String getTargetNamespace() {
		return getAttribute("targetNamespace");
	}

	public boolean isElementQualified() {
		// Anything but exactly "qualified", including a missing attribute, counts as unqualified,
		// which matches the XML Schema default.
		return "qualified".equals(getAttribute("elementFormDefault"));
	}

	public boolean isAttributeQualified() {
		return "qualified".equals(getAttribute("attributeFormDefault"));
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void accept(AbstractVisitor visitor) {
		// Dispatches to the SchemaNode overload, which by default traverses the children.
		visitor.visit(this);
	}
}
