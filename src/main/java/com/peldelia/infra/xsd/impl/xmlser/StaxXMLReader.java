/*
 * Adapts a StAX stream reader to the IXMLReader interface. The checked XMLStreamException thrown
 * while advancing becomes an unchecked XSDException that carries the original message.
 */
package com.peldelia.infra.xsd.impl.xmlser;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.allavan.infra.xsd.IXMLReader;
import com.peldelia.ext.infra.xsd.XSDException;

/**
 * IXMLReader over a StAX XMLStreamReader.
 */
public class StaxXMLReader implements IXMLReader {

	private final XMLStreamReader reader;

	public StaxXMLReader(XMLStreamReader reader) {
		this.reader = reader;
	}

	/**
	 * Returns the StAX event-type constant of the event just reached.
	 */
	public int next() {
		try {
			return reader.next();
		} catch (XMLStreamException e) {
			throw new XSDException("XSD_READ_FAILED", new Object[] { e.getMessage() });
		}
	}

	/**
	 * No catch is needed because getText declares no checked exception. Under the StAX contract it
	 * is valid only on text-bearing events.
	 */
	public String getText() {
		return reader.getText();
	}
}
