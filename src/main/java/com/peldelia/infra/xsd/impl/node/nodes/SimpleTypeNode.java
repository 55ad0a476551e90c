/*
 * Wraps an XSD simpleType node. It adds no accessors and only routes itself to a visitor.
 */
package com.peldelia.infra.xsd.impl.node.nodes;

import com.peldelia.infra.xsd.impl.model.AbstractVisitor;
import com.peldelia.infra.xsd.impl.node.AbstractXSDNode;

public class SimpleTypeNode extends AbstractXSDNode {

	public void accept(AbstractVisitor visitor) {
		visitor.visit(this);
	}
}
