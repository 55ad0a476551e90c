/*
 * Parses an XSD complexType element. createNode supplies an empty ComplexTypeNode, and parseAttr
 * is called once per attribute to copy each recognised one onto it by local name. Every other
 * attribute goes to the shared extension-attribute handling.
 */
package com.peldelia.infra.xsd.impl.node.parser;

import com.peldelia.ext.infra.xsd.node.Constants;
import com.peldelia.infra.xsd.impl.node.AbstractNodeParser;
import com.peldelia.infra.xsd.impl.node.IParseContext;
import com.peldelia.infra.xsd.impl.node.IXSDNodeParser;
import com.peldelia.infra.xsd.impl.node.nodes.ComplexTypeNode;

import javax.xml.namespace.QName;

public class ComplexTypeNodeParser extends AbstractNodeParser<ComplexTypeNode> implements IXSDNodeParser {

	public QName getQName() {
		return Constants.COMPLEX_TYPE;
	}

	/**
	 * @see com.peldelia.infra.xsd.impl.node.AbstractNodeParser#createNode()
	 */
	protected ComplexTypeNode createNode() {
		return new ComplexTypeNode();
	}

	/**
	 * @see com.peldelia.infra.xsd.impl.node.AbstractNodeParser#parseAttr
	 */
	protected void parseAttr(ComplexTypeNode e, IParseContext parent, String uri, String localName, String value, String prefix) {
		if ("abstract".equals(localName)) {
			// "true" in any letter case, or the schema boolean "1", is true; any other text is false.
			e.setAbstract(Boolean.parseBoolean(value) || "1".equals(value));
		} else if ("block".equals(localName)) {
			// The raw attribute text is turned into the Block enum by its own lookup, and final
			// below works the same way with Final.
			e.setBlock(Constants.Block.getEnum(value));
		} else if ("final".equals(localName)) {
			e.setFinal(Constants.Final.getEnum(value));
		} else if ("id".equals(localName)) {
			e.setId(value);
		} else if ("mixed".equals(localName)) {
			e.setMixed(Boolean.parseBoolean(value) || "1".equals(value));
		} else if ("name".equals(localName) && uri == null) {
			e.setName(value);
		} else {
			super.parseExtAttr(e, parent, uri, localName, value, prefix);
		}
	}

}
