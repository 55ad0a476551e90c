package com.peldelia.infra.xsd.impl.node;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import com.peldelia.ext.infra.xsd.node.IXSDNode;

/**
 * Parses one kind of schema element, with its children, into a node.
 */
public interface IXSDNodeParser {

	QName getQName();

	IXSDNode parse(IParseContext parent) throws XMLStreamException;
}
