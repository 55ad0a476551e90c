/*
 * Base of the parsed schema tree. Each node keeps its parent, its children in the order added,
 * plain attributes by local name, QName-valued attributes resolved during parsing, and attributes
 * from other namespaces. Parsers fill these fields, model builders read them, and accept lets a
 * visitor dispatch on the node's class.
 */
package com.peldelia.infra.xsd.impl.node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import com.peldelia.ext.infra.xsd.node.IXSDNode;
import com.peldelia.infra.xsd.impl.model.AbstractVisitor;

/**
 * A schema node with its attributes by local name (QName-valued ones resolved at parse time),
 * its extension attributes and its children.
 */
public class AbstractXSDNode implements IXSDNode {

	private IXSDNode parent;

	private final List<IXSDNode> children = new ArrayList<IXSDNode>();

	private final Map<String, String> attributes = new HashMap<String, String>();

	/**
	 * Filled only for attribute names the parser treats as QNames; getQNameAttribute returns null
	 * for others even when getAttribute has a value.
	 */
	private final Map<String, QName> qnameAttributes = new HashMap<String, QName>();

	private final Map<QName, String> extAttributes = new HashMap<QName, String>();

	public IXSDNode getParent() {
		return parent;
	}

	/**
	 * Climbs parent links recursively; models cast the result to SchemaNode to read the target
	 * namespace and location.
	 */
	public IXSDNode getRoot() {
		return parent == null ? this : parent.getRoot();
	}

	public List<IXSDNode> getChildren() {
		return children;
	}

	public boolean hasChildren() {
		return !children.isEmpty();
	}

	/**
	 * Here parent is set, so a node never passed to addChild is its own root.
	 */
	public void addChild(AbstractXSDNode child) {
		child.parent = this;
		children.add(child);
	}

	/**
	 * Generic nodes go to visitOther; subclasses override this to reach their own visit overload.
	 */
	public void accept(AbstractVisitor visitor) {
		visitor.visitOther(this);
	}

	public String getAttribute(String localName) {
		return attributes.get(localName);
	}

	public void setAttribute(String localName, String value) {
		attributes.put(localName, value);
	}

	public QName getQNameAttribute(String localName) {
		return qnameAttributes.get(localName);
	}

	public void setQNameAttribute(String localName, QName value) {
		qnameAttributes.put(localName, value);
	}

	public String getExtAttribute(QName name) {
		return extAttributes.get(name);
	}

	public void setExtAttribute(QName name, String value) {
		extAttributes.put(name, value);
	}

	public String getName() {
		return getAttribute("name");
	}
}
