package com.peldelia.ext.infra.xsd.node;

import java.util.List;

import com.peldelia.infra.xsd.impl.model.AbstractVisitor;

/**
 * A node of a parsed schema: one XSD element with its attributes and children.
 */
public interface IXSDNode {

	IXSDNode getParent();

	IXSDNode getRoot();

	List<IXSDNode> getChildren();

	boolean hasChildren();

	void accept(AbstractVisitor visitor);
}
