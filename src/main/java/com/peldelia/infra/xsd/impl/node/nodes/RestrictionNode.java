/*
 * Wraps an XSD restriction node and exposes its base attribute as a qualified name. accept passes
 * the node to the visitor's matching overload.
 */
package com.peldelia.infra.xsd.impl.node.nodes;

import javax.xml.namespace.QName;

import com.peldelia.infra.xsd.impl.model.AbstractVisitor;
import com.peldelia.infra.xsd.impl.node.AbstractXSDNode;

public class RestrictionNode extends AbstractXSDNode {

	public QName getBase() {
		return getQNameAttribute("base");
	}

	public void accept(AbstractVisitor visitor) {
		visitor.visit(this);
	}
}
