/*
 * Adapts a StAX stream writer to the IXMLWriter interface. Each call is passed on unchanged, and
 * the shared failed helper turns each XMLStreamException into an unchecked XSDException with a
 * write-failure code and the original message. Prefixes follow StAX rules: setPrefix binds a
 * prefix for start elements that follow in scope. writeNamespace emits the declaration on the
 * element just started, so it must follow writeStartElement directly.
 */
package com.peldelia.infra.xsd.impl.xmlser;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.allavan.infra.xsd.IXMLWriter;
import com.peldelia.ext.infra.xsd.XSDException;

/**
 * IXMLWriter over a StAX XMLStreamWriter.
 */
public class StaxXMLWriter implements IXMLWriter {

	private final XMLStreamWriter writer;

	public StaxXMLWriter(XMLStreamWriter writer) {
		this.writer = writer;
	}

	public String getPrefix(String namespaceURI) {
		try {
			return writer.getPrefix(namespaceURI);
		} catch (XMLStreamException e) {
			throw failed(e);
		}
	}

	/**
	 * No catch is needed here: neither getNamespaceContext nor getNamespaceURI declares a checked
	 * exception.
	 */
	public String getNamespaceURI(String prefix) {
		return writer.getNamespaceContext().getNamespaceURI(prefix);
	}

	public void setPrefix(String prefix, String namespaceURI) {
		try {
			writer.setPrefix(prefix, namespaceURI);
		} catch (XMLStreamException e) {
			throw failed(e);
		}
	}

	public void writeNamespace(String prefix, String namespaceURI) {
		try {
			writer.writeNamespace(prefix, namespaceURI);
		} catch (XMLStreamException e) {
			throw failed(e);
		}
	}

	public void writeStartElement(String localName) {
		try {
			writer.writeStartElement(localName);
		} catch (XMLStreamException e) {
			throw failed(e);
		}
	}

	public void writeStartElement(String namespaceURI, String localName) {
		try {
			writer.writeStartElement(namespaceURI, localName);
		} catch (XMLStreamException e) {
			throw failed(e);
		}
	}

	public void writeAttribute(String namespaceURI, String localName, String value) {
		try {
			writer.writeAttribute(namespaceURI, localName, value);
		} catch (XMLStreamException e) {
			throw failed(e);
		}
	}

	/**
	 * Returns the exception rather than throwing it, so each catch block can write throw failed(e)
	 * and the compiler sees the method end there.
	 */
	private static XSDException failed(XMLStreamException e) {
		return new XSDException("XSD_WRITE_FAILED", new Object[] { e.getMessage() });
	}
}
