/*
 * Generic node parser built from an element QName and a node constructor; XSDParser registers one
 * per element kind.
 */
package com.peldelia.infra.xsd.impl.node;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.xml.namespace.QName;

/**
 * Parser of the schema elements whose attributes are kept by name: the QName-valued ones are
 * resolved against the namespaces in scope.
 */
public class DefaultNodeParser<T extends AbstractXSDNode> extends AbstractNodeParser<T> {

	/**
	 * Attribute names whose values are QNames, resolved once at parse time.
	 */
	private static final Set<String> QNAME_ATTRS = new HashSet<String>(
			Arrays.asList("type", "base", "ref", "itemType", "substitutionGroup"));

	private final QName qname;

	private final Supplier<T> factory;

	public DefaultNodeParser(QName qname, Supplier<T> factory) {
		this.qname = qname;
		this.factory = factory;
	}

	public QName getQName() {
		return qname;
	}

	protected T createNode() {
		return factory.get();
	}

	protected void parseAttr(T e, IParseContext parent, String uri, String localName, String value, String prefix) {
		// An attribute in a namespace is kept only as an extension attribute, never under its
		// local name.
		if (uri != null) {
			parseExtAttr(e, parent, uri, localName, value, prefix);
			return;
		}
		e.setAttribute(localName, value);
		if (QNAME_ATTRS.contains(localName)) {
			// Runs while the reader is still on the element's start tag, so prefixes bind as
			// declared there; type="xs:string" with xs bound to the XSD namespace becomes that
			// namespace plus string.
			e.setQNameAttribute(localName, parent.resolveQName(value));
		}
	}
}
