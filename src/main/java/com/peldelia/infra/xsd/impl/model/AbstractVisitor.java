/*
 * Base visitor for schema node trees. Each node's accept calls the overload for its own kind, and
 * subclasses override only the kinds they need.
 */
package com.peldelia.infra.xsd.impl.model;

import com.peldelia.ext.infra.xsd.node.IXSDNode;
import com.peldelia.ext.infra.xsd.node.SchemaNode;
import com.peldelia.infra.xsd.impl.node.nodes.AttributeGroupNode;
import com.peldelia.infra.xsd.impl.node.nodes.AttributeNode;
import com.peldelia.infra.xsd.impl.node.nodes.ComplexTypeNode;
import com.peldelia.infra.xsd.impl.node.nodes.ElementNode;
import com.peldelia.infra.xsd.impl.node.nodes.GroupNode;
import com.peldelia.infra.xsd.impl.node.nodes.ListNode;
import com.peldelia.infra.xsd.impl.node.nodes.RestrictionNode;
import com.peldelia.infra.xsd.impl.node.nodes.SimpleTypeNode;

/**
 * Visitor of schema nodes: each kind it does not handle is passed over, and the schema and the
 * other elements (sequence, choice, extension …) are traversed.
 */
public abstract class AbstractVisitor {

	/**
	 * Walks into the schema's children by default. An override must call traverse itself to reach
	 * them.
	 */
	public void visit(SchemaNode node) {
		traverse(node);
	}

	/**
	 * Empty by default, so nothing inside a complex type is visited unless an override traverses
	 * it.
	 */
	public void visit(ComplexTypeNode node) {
	}

	public void visit(SimpleTypeNode node) {
	}

	public void visit(ElementNode node) {
	}

	public void visit(AttributeNode node) {
	}

	public void visit(GroupNode node) {
	}

	public void visit(AttributeGroupNode node) {
	}

	public void visit(ListNode node) {
	}

	public void visit(RestrictionNode node) {
	}

	public void visitOther(IXSDNode node) {
		traverse(node);
	}

	/**
	 * Visits the direct children in order through accept. Deeper levels are reached only where the
	 * overload called for a child traverses again.
	 */
	public void traverse(IXSDNode node) {
		for (IXSDNode child : node.getChildren()) {
			child.accept(this);
		}
	}
}
