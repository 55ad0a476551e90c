package com.allavan.infra.xsd;

/**
 * An XML writer with namespace scopes, as XMLStreamWriter gives them.
 */
public interface IXMLWriter {

	String getPrefix(String namespaceURI);

	String getNamespaceURI(String prefix);

	void setPrefix(String prefix, String namespaceURI);

	void writeNamespace(String prefix, String namespaceURI);

	void writeStartElement(String localName);

	void writeStartElement(String namespaceURI, String localName);

	void writeAttribute(String namespaceURI, String localName, String value);
}
