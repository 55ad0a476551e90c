/*
 * Parses XML files into namespace-aware DOM documents and evaluates XPath expressions against a
 * node, returning a node set or a single node. Each evaluation builds a fresh XPath. Its namespace
 * context resolves prefixes through the declarations in scope at the given node, or at the
 * document element when a Document is passed.
 */
package com.allavan.system.utility;

import java.io.File;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOM helpers: parse a file, and find nodes by an XPath relative to the document. Prefixes in a
 * path resolve to the namespaces the document itself declares.
 */
public class XmlUtil {

	private XmlUtil() {
	}

	public static Document parseFileThrowsException(File file) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespace awareness is needed for the lookupNamespaceURI and lookupPrefix calls that
			// the XPath context makes.
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder().parse(file);
		} catch (Exception e) {
			// Every failure, including a missing file or malformed XML, becomes an unchecked
			// IllegalArgumentException that names the file.
			throw new IllegalArgumentException("Parse xml file [" + file + "] failed", e);
		}
	}

	public static NodeList findNodes(Node node, String path) throws XPathExpressionException {
		return (NodeList) xpath(node).evaluate(path, node, XPathConstants.NODESET);
	}

	public static Node findNode(Node node, String path) throws XPathExpressionException {
		return (Node) xpath(node).evaluate(path, node, XPathConstants.NODE);
	}

	public static String getNodeValue(Node node) {
		return node.getTextContent();
	}

	public static String getAttributeValue(Node node, String name) {
		// The node must be an Element, or a ClassCastException follows; a missing attribute gives
		// the empty string.
		return ((Element) node).getAttribute(name);
	}

	private static XPath xpath(Node node) {
		// Lookups start at the document element for a Document and at the node itself otherwise,
		// so prefixes declared only on deeper elements are not found.
		final Node root = node instanceof Document ? ((Document) node).getDocumentElement() : node;
		XPath xpath = XPathFactory.newInstance().newXPath();
		xpath.setNamespaceContext(new NamespaceContext() {
			public String getNamespaceURI(String prefix) {
				String uri = root.lookupNamespaceURI(prefix);
				// An undeclared prefix maps to the empty namespace URI instead of null, as the
				// NamespaceContext contract asks.
				return uri == null ? XMLConstants.NULL_NS_URI : uri;
			}

			public String getPrefix(String uri) {
				return root.lookupPrefix(uri);
			}

			public Iterator<String> getPrefixes(String uri) {
				throw new UnsupportedOperationException();
			}
		});
		return xpath;
	}
}
