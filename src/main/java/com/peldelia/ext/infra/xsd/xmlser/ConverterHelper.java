/*
 * Helpers for writing and reading XML values: namespace prefixes are bound on demand, start
 * elements are written according to the serialization style, and text content is read and
 * converted through a registered converter. writeStartElement is the main entry. It uses
 * setPrefixIfAbsent, writeTypeNs and writeXSIType to declare the element and type namespaces and,
 * where the style needs it, an xsi:type attribute. The read side pairs nextTagAndGetText with
 * nextTagAndGetValue, and all state lives in the writer or reader passed in.
 */
package com.peldelia.ext.infra.xsd.xmlser;

import com.allavan.infra.xsd.ConverterRegistry;
import com.allavan.infra.xsd.IConverter;
import com.allavan.infra.xsd.IMarshallingContext;
import com.allavan.infra.xsd.IXMLReader;
import com.allavan.infra.xsd.IXMLWriter;
import com.allavan.infra.xsd.XMLSerializationStyle;
import com.allavan.infra.xsd.model.IProperty;
import com.allavan.infra.xsd.model.IType;
import com.peldelia.infra.xsd.impl.xmlser.datatype.AbstractDataTypeConverter;

import javax.xml.XMLConstants;
import javax.xml.stream.XMLStreamConstants;

/**
 * 类型转换时的帮助类。
 */
public class ConverterHelper {

	/**
	 * 如果没有为指定的namespaceURI定义前缀，则为其定义一个，否则不做任何事。
	 * @param writer 目标writer
	 * @param namespaceURI namespaceURI
	 * @return 新定义的prefix；已存在前缀时返回null
	 */
	public static String setPrefixIfAbsent(IXMLWriter writer, String namespaceURI) {
		// A non-null prefix means the URI is already bound in the writer's scope, so nothing new
		// is declared and the method returns null.
		String r = writer.getPrefix(namespaceURI);
		int i = 0;
		if (r == null) {
			// Picks the first unbound generated prefix; for example, if ns_0 and ns_1 are taken,
			// the loop stops at i = 2 and binds ns_2.
			while(writer.getNamespaceURI("ns_" + i) != null) {
				i++;
			}
			r = "ns_" + i;
			writer.setPrefix(r, namespaceURI);
			
			return r;
		}
		
		return null;
	}

	/**
	 * 将XSI URI写入writer。
	 * @param writer
	 */
	public static void writeXSInsURI(IXMLWriter writer) {
		// Only declares xsi when no prefix is bound for that URI yet, so calling this more than
		// once per scope writes the declaration only once.
		if (writer.getPrefix(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI) == null) {
			writer.writeNamespace("xsi", XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI);
			writer.setPrefix("xsi", XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI);
		}
	}

	/**
	 * 向XMLStream中写入StartElement。
	 * @param property
	 * @param type
	 * @param writer
	 * @param context
	 */
	public static void writeStartElement(IProperty property, IType type,
			IXMLWriter writer, IMarshallingContext context) {
		int style = context.getStyle();

		// Elements that are qualified or global carry their namespace, except under RPC-Encoded,
		// where every element is written unqualified.
		if ((property.isQualified() || property.isGlobal()) && style != XMLSerializationStyle.RPC_ENCODED) {
			String newPrefix = setPrefixIfAbsent(writer, property.getURI());
			// Under RPC-Literal the root element is written without a namespace, even though the
			// prefix was already bound above.
			if(style == XMLSerializationStyle.RPC_LITERAL && context.currentIsRoot()) {
				//如果使用RPC-Literal style, 且为RootElement时，写入不带namespace的startElement
				writer.writeStartElement(property.getName());
			} else {
				writer.writeStartElement(property.getURI(), property.getName());
			}
			
			// A null result means the prefix already existed; the namespace is then still declared
			// on this element with that existing prefix.
			if (newPrefix != null) {
				writer.writeNamespace(newPrefix, property.getURI());
			} else {
				//前缀已存在，使用已有前缀写出namespace
				String prefix = writer.getPrefix(property.getURI());
				writer.writeNamespace(prefix, property.getURI());
			}
		} else {
			//(global=false && qualified=false) 或 RPC-Encoded
			writer.writeStartElement(property.getName());
		}

		// Complex types get their type namespace declared on the element as well.
		if (type.isComplexType()) {
			writeTypeNs(type, writer);
		}
		
		//write type
		if (style == XMLSerializationStyle.RPC_ENCODED) {
			ConverterHelper.writeXSIType(type, writer);
		} else if (context.currentIsRoot() && (! property.isGlobal() || ! property.isQualified())) {
			ConverterHelper.writeXSIType(type, writer);
		}

		// The root element always declares the xsi namespace, whether or not an xsi:type was
		// written.
		if (context.currentIsRoot()) {
			ConverterHelper.writeXSInsURI(writer);
		}
	}
	
	private static String writeTypeNs(IType type, IXMLWriter writer) {
		// Returns the prefix to use for the type's URI, declaring it on the current element only
		// when it was newly bound.
		String typeNsPrefix = setPrefixIfAbsent(writer, type.getURI());
		if (typeNsPrefix != null) {
			writer.writeNamespace(typeNsPrefix, type.getURI());
		} else {
			typeNsPrefix = writer.getPrefix(type.getURI());
		}
		
		return typeNsPrefix;
	}
	
	private static void writeXSIType(IType type, IXMLWriter writer) {
		String typeNsPrefix = writeTypeNs(type, writer);

		writeXSInsURI(writer);
		// The attribute value is the prefix joined to the local type name, for example ns_0 and
		// Order give "ns_0:Order".
		writer.writeAttribute(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "type", typeNsPrefix + ":" + type.getName());
	}
	
	/**
	 * 使Reader前进，并返回当前text。
	 * @param reader
	 * @return
	 */
	public static String nextTagAndGetText(IXMLReader reader) {
		String ret = null;
		
		// Reads exactly one event; anything other than character data, whitespace or CDATA (for
		// example END_ELEMENT on an empty element) yields null without further advancing.
		int e = reader.next();
		if (e != XMLStreamConstants.CHARACTERS
				&& e != XMLStreamConstants.SPACE
				&& e != XMLStreamConstants.CDATA) {
			return ret;
		}
		ret = reader.getText();
		// After text, the reader moves one more event, normally onto the closing tag.
		e = reader.next();
		
		return ret;
	}
	
	public static Object nextTagAndGetValue(IXMLReader reader, IType type) {
		String text = nextTagAndGetText(reader);
		
		// Without a type the raw text is returned unconverted.
		if (type == null) {
			return text;
		}
		if (text == null) {
			return null;
		}
		
		// The converter is found by the type's URI and local name; only AbstractDataTypeConverter
		// instances can parse the text, so any other converter, or none, yields null.
		IConverter converter = ConverterRegistry.lookup(type.getURI(), type.getName());
		
		if (converter instanceof AbstractDataTypeConverter) {
			return ((AbstractDataTypeConverter) converter)._string2Value(text);
		}
		
		return null;
	}
}
