/*
 * Wraps an XSD list node and exposes its itemType attribute as a qualified name. accept passes the
 * node to the visitor's matching overload.
 */
package com.peldelia.infra.xsd.impl.node.nodes;

import javax.xml.namespace.QName;

import com.peldelia.infra.xsd.impl.model.AbstractVisitor;
import com.peldelia.infra.xsd.impl.node.AbstractXSDNode;

public class ListNode extends AbstractXSDNode {

	public QName getItemType() {
		return getQNameAttribute("itemType");
	}

	public void accept(AbstractVisitor visitor) {
		visitor.visit(this);
	}
}
