/*
 * Reads a schema document with StAX and builds its node tree. parse moves to the root start tag
 * and asks the parser registered for that element name. Each node parser reads its attributes,
 * then for each child start tag gets a child parser through a new context and recurses until its
 * own end tag. All contexts share one reader and differ only in the node they hold; an
 * unregistered element name falls back to a generic node parser.
 */
package com.peldelia.infra.xsd.impl.node;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.peldelia.ext.infra.xsd.XSDException;
import com.peldelia.ext.infra.xsd.node.Constants;
import com.peldelia.ext.infra.xsd.node.IXSDNode;
import com.peldelia.ext.infra.xsd.node.SchemaNode;
import com.peldelia.infra.xsd.impl.node.nodes.AttributeGroupNode;
import com.peldelia.infra.xsd.impl.node.nodes.AttributeNode;
import com.peldelia.infra.xsd.impl.node.nodes.ElementNode;
import com.peldelia.infra.xsd.impl.node.nodes.GroupNode;
import com.peldelia.infra.xsd.impl.node.nodes.ListNode;
import com.peldelia.infra.xsd.impl.node.nodes.RestrictionNode;
import com.peldelia.infra.xsd.impl.node.nodes.SimpleTypeNode;
import com.peldelia.infra.xsd.impl.node.parser.ComplexTypeNodeParser;

/**
 * Parses a schema document into its node tree, each element by the parser of its name.
 */
public class XSDParser implements IParseContext {

	/**
	 * Keyed by full element QName, namespace included, so an element matches a specific parser
	 * only when both namespace and local name match.
	 */
	private static final Map<QName, IXSDNodeParser> PARSERS = new HashMap<QName, IXSDNodeParser>();

	/**
	 * Its null QName keeps it out of PARSERS; it builds plain nodes for elements with no
	 * registered parser.
	 */
	private static final IXSDNodeParser OTHER = new DefaultNodeParser<AbstractXSDNode>(null, AbstractXSDNode::new);

	static {
		register(new ComplexTypeNodeParser());
		register(new DefaultNodeParser<SimpleTypeNode>(Constants.SIMPLE_TYPE, SimpleTypeNode::new));
		register(new DefaultNodeParser<ElementNode>(Constants.ELEMENT, ElementNode::new));
		register(new DefaultNodeParser<AttributeNode>(Constants.ATTRIBUTE, AttributeNode::new));
		register(new DefaultNodeParser<GroupNode>(Constants.GROUP, GroupNode::new));
		register(new DefaultNodeParser<AttributeGroupNode>(Constants.ATTRIBUTE_GROUP, AttributeGroupNode::new));
		register(new DefaultNodeParser<ListNode>(Constants.LIST, ListNode::new));
		register(new DefaultNodeParser<RestrictionNode>(Constants.RESTRICTION, RestrictionNode::new));
		register(new DefaultNodeParser<SchemaNode>(Constants.SCHEMA, SchemaNode::new));
	}

	private static void register(IXSDNodeParser parser) {
		PARSERS.put(parser.getQName(), parser);
	}

	private final XMLStreamReader reader;

	private final IXSDNode node;

	private XSDParser(XMLStreamReader reader, IXSDNode node) {
		this.reader = reader;
		this.node = node;
	}

	/**
	 * @param location where the schema was read from, kept on the schema node
	 */
	public static SchemaNode parse(InputStream in, String location) {
		try {
			XMLStreamReader reader = XMLInputFactory.newInstance().createXMLStreamReader(in);
			// Skips the prolog, comments and whitespace so the reader stands on the root start
			// tag.
			reader.nextTag();
			XSDParser context = new XSDParser(reader, null);
			IXSDNode root = context.getParser(reader.getName()).parse(context);
			// A root that is not a schema element is rejected only after the whole tree has been
			// parsed.
			if (!(root instanceof SchemaNode)) {
				throw new XSDException("NOT_SCHEMA", new Object[] { location, reader.getName() });
			}
			((SchemaNode) root).setLocation(location);
			reader.close();
			return (SchemaNode) root;
		} catch (XMLStreamException e) {
			// StAX failures become an XSDException carrying the location and the reader's message.
			throw new XSDException("PARSE_ERROR", new Object[] { location, e.getMessage() });
		}
	}

	public XMLStreamReader getReader() {
		return reader;
	}

	public IXSDNode getNode() {
		return node;
	}

	public QName resolveQName(String value) {
		// Splits at the first colon: "xs:string" gives prefix xs and local part string. With no
		// colon indexOf is -1, so the default prefix is used and substring(0) keeps the whole
		// value; an unbound prefix gives the empty namespace URI.
		int colon = value.indexOf(':');
		String prefix = colon < 0 ? XMLConstants.DEFAULT_NS_PREFIX : value.substring(0, colon);
		String uri = reader.getNamespaceContext().getNamespaceURI(prefix);
		return new QName(uri == null ? XMLConstants.NULL_NS_URI : uri, value.substring(colon + 1), prefix);
	}

	public IXSDNodeParser getParser(QName name) {
		IXSDNodeParser parser = PARSERS.get(name);
		return parser == null ? OTHER : parser;
	}

	/**
	 * The child context shares this reader; only the node differs.
	 */
	public IParseContext createChild(IXSDNode child) {
		return new XSDParser(reader, child);
	}
}
