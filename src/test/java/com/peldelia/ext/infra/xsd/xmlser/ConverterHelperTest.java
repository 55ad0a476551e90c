/*
 * Writes an element with ConverterHelper.writeStartElement through a StAX writer, then reads
 * values back with nextTagAndGetValue and nextTagAndGetText. The schema model is
 * NamespacesImplTest's ORDER schema. write finishes the element with character data and an end
 * tag. read positions a StAX reader on the root start tag before wrapping it.
 */
package com.peldelia.ext.infra.xsd.xmlser;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.junit.jupiter.api.Test;

import com.allavan.infra.xsd.XMLSerializationStyle;
import com.allavan.infra.xsd.model.IProperty;
import com.allavan.infra.xsd.model.IType;
import com.peldelia.infra.xsd.impl.model.NamespacesImpl;
import com.peldelia.infra.xsd.impl.model.NamespacesImplTest;
import com.peldelia.infra.xsd.impl.xmlser.MarshallingContext;
import com.peldelia.infra.xsd.impl.xmlser.StaxXMLReader;
import com.peldelia.infra.xsd.impl.xmlser.StaxXMLWriter;

class ConverterHelperTest {

	static final String XSD = "http://www.w3.org/2001/XMLSchema";

	String write(IProperty property, IType type, int style, String text) throws Exception {
		StringWriter out = new StringWriter();
		XMLStreamWriter stax = XMLOutputFactory.newInstance().createXMLStreamWriter(out);
		StaxXMLWriter writer = new StaxXMLWriter(stax);
		ConverterHelper.writeStartElement(property, type, writer, new MarshallingContext(style));
		// This check runs while the start element is still open, before any text is written.
		assertNull(ConverterHelper.setPrefixIfAbsent(writer, property.getURI()));
		stax.writeCharacters(text);
		stax.writeEndElement();
		stax.close();
		return out.toString();
	}

	StaxXMLReader read(String xml) throws Exception {
		XMLStreamReader stax = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(xml));
		stax.nextTag();
		return new StaxXMLReader(stax);
	}

	@Test
	void writesRootElementAndReadsValuesBack() throws Exception {
		NamespacesImpl namespaces = new NamespacesImpl();
		namespaces.load(NamespacesImplTest.parse(NamespacesImplTest.ORDER));
		IProperty order = namespaces.getProperty("urn:order", "order", true);
		IType decimal = namespaces.getType(XSD, "decimal");

		String xml = write(order, order.getType(), XMLSerializationStyle.DOCUMENT_LITERAL, " 12.50");
		// Document-literal style qualifies the element with a generated ns_0 prefix and declares
		// xsi, but writes no xsi:type.
		assertEquals("<ns_0:order xmlns:ns_0=\"urn:order\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> 12.50</ns_0:order>", xml);
		// The text is converted by the given simple type; for decimal, the leading space is
		// accepted and 12.50 keeps its scale.
		assertEquals(new BigDecimal("12.50"), ConverterHelper.nextTagAndGetValue(read(xml), decimal));
		// With no type given, the raw text comes back with its whitespace.
		assertEquals(" 12.50", ConverterHelper.nextTagAndGetValue(read(xml), null));
		// For the complex Order type, the value is null.
		assertNull(ConverterHelper.nextTagAndGetValue(read(xml), order.getType()));
		// An empty element gives null text, not an empty string.
		assertNull(ConverterHelper.nextTagAndGetText(read("<a/>")));

		// RPC-encoded style leaves the element unqualified and names its type with xsi:type,
		// reusing the ns_0 declaration.
		xml = write(order, order.getType(), XMLSerializationStyle.RPC_ENCODED, "x");
		assertEquals("<order xmlns:ns_0=\"urn:order\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xsi:type=\"ns_0:Order\">x</order>", xml);
	}
}
