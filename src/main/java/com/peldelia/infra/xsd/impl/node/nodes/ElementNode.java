/*
 * Wraps an XSD element node: ref and type are read as qualified names and form as plain text, and
 * accept hands the node to the visitor's overload for this class.
 */
package com.peldelia.infra.xsd.impl.node.nodes;

import javax.xml.namespace.QName;

import com.peldelia.infra.xsd.impl.model.AbstractVisitor;
import com.peldelia.infra.xsd.impl.node.AbstractXSDNode;

public class ElementNode extends AbstractXSDNode {

	public QName getRef() {
		return getQNameAttribute("ref");
	}

	public QName getType() {
		return getQNameAttribute("type");
	}

	public String getForm() {
		return getAttribute("form");
	}

	public void accept(AbstractVisitor visitor) {
		visitor.visit(this);
	}
}
