package com.allavan.infra.xsd;

/**
 * An XML reader that moves event by event, as XMLStreamReader does.
 */
public interface IXMLReader {

	/** @return the XMLStreamConstants event moved onto */
	int next();

	String getText();
}
