package com.peldelia.infra.xsd.impl.node;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamReader;

import com.peldelia.ext.infra.xsd.node.IXSDNode;

/**
 * Where a node parser stands: the reader at the node's start tag, the parent node, and the
 * parsers of the child elements.
 */
public interface IParseContext {

	XMLStreamReader getReader();

	IXSDNode getNode();

	/** "prefix:local" to a QName, by the namespaces in scope at the reader's element. */
	QName resolveQName(String value);

	IXSDNodeParser getParser(QName name);

	IParseContext createChild(IXSDNode node);
}
