/*
 * Static helpers that parse a configuration file into a namespace-aware DOM and pick child
 * elements by local name. findElements scans only direct children. getNodeValue returns the text
 * of the first match, or null when there is none.
 */
package com.peldelia.system.config.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a server configuration file, whose elements are looked up by local name so that a
 * default namespace does not matter.
 */
class ConfigFileBuilder {

	/**
	 * A private constructor keeps the class a holder of static methods only.
	 */
	private ConfigFileBuilder() {
	}

	static Document parsseDocument(String path) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is required: without it the DOM returns null from getLocalName, and
		// findElements would match nothing.
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(path);
	}

	static List<Element> findElements(Element parent, String name) {
		List<Element> result = new ArrayList<Element>();
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			// Comparing local names lets an element match whatever namespace or prefix it carries.
			if (child instanceof Element && name.equals(child.getLocalName())) {
				result.add((Element) child);
			}
		}
		return result;
	}

	static String getNodeValue(Element parent, String name) {
		List<Element> found = findElements(parent, name);
		// getTextContent joins the text of all descendants, so text inside nested elements is
		// included.
		return found.isEmpty() ? null : found.get(0).getTextContent();
	}
}
