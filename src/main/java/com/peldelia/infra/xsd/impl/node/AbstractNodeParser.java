package com.peldelia.infra.xsd.impl.node;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.peldelia.ext.infra.xsd.node.IXSDNode;

/**
 * StAX parser of a schema element: creates the node, hands each attribute to parseAttr, then
 * parses the child elements with their own parsers up to the end tag.
 */
public abstract class AbstractNodeParser<T extends AbstractXSDNode> implements IXSDNodeParser {

	protected abstract T createNode();

	protected abstract void parseAttr(T e, IParseContext parent, String uri, String localName, String value,
			String prefix);

	/**
	 * Attributes of other namespaces are kept on the node by their qualified name.
	 */
	protected void parseExtAttr(T e, IParseContext parent, String uri, String localName, String value,
			String prefix) {
		e.setExtAttribute(new QName(uri == null ? "" : uri, localName), value);
	}

	public IXSDNode parse(IParseContext parent) throws XMLStreamException {
		XMLStreamReader reader = parent.getReader();
		T node = createNode();
		for (int i = 0; i < reader.getAttributeCount(); i++) {
			String uri = reader.getAttributeNamespace(i);
			parseAttr(node, parent, uri == null || uri.length() == 0 ? null : uri, reader.getAttributeLocalName(i),
					reader.getAttributeValue(i), reader.getAttributePrefix(i));
		}
		IParseContext context = parent.createChild(node);
		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				node.addChild((AbstractXSDNode) context.getParser(reader.getName()).parse(context));
			} else if (event == XMLStreamConstants.END_ELEMENT) {
				break;
			}
		}
		return node;
	}
}
