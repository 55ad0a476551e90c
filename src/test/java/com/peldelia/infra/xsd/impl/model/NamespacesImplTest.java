/*
 * Parses inline XSD text with XSDParser and loads it into NamespacesImpl. It then checks lookups,
 * type resolution, duplicate refusal, Java class mapping and deletion. COMMON defines simple
 * types, a global attribute, an attribute group and a group in urn:common, and ORDER's urn:order
 * types reference all of them. load passes ORDER before COMMON in a single call, so the references
 * resolve even though the referring schema comes first.
 */
package com.peldelia.infra.xsd.impl.model;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;

import com.allavan.infra.xsd.model.IProperty;
import com.allavan.infra.xsd.model.IType;
import com.peldelia.ext.data.sdo.startup.XSDModelLoader;
import com.peldelia.ext.infra.xsd.DuplicateDefinitionException;
import com.peldelia.ext.infra.xsd.NamespaceException;
import com.peldelia.ext.infra.xsd.NamespacesException;
import com.peldelia.ext.infra.xsd.node.IXSDNode;
import com.peldelia.ext.infra.xsd.node.SchemaNode;
import com.peldelia.infra.xsd.impl.node.XSDParser;

public class NamespacesImplTest {

	/**
	 * HEAD leaves the schema tag open, so each schema appends its own namespace declarations and
	 * closes the tag itself.
	 */
	public static final String HEAD = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' ";

	static final String COMMON = HEAD + "xmlns:c='urn:common' targetNamespace='urn:common'>"
			+ "<xs:simpleType name='Code'><xs:restriction base='xs:string'/></xs:simpleType>"
			+ "<xs:simpleType name='Codes'><xs:list itemType='c:Code'/></xs:simpleType>"
			+ "<xs:attribute name='lang' type='xs:string'/>"
			+ "<xs:attributeGroup name='Audit'><xs:attribute name='by' type='xs:string'/></xs:attributeGroup>"
			+ "<xs:group name='Names'><xs:sequence><xs:element name='first' type='xs:string'/></xs:sequence></xs:group>"
			+ "</xs:schema>";

	public static final String ORDER = HEAD + "xmlns:c='urn:common' xmlns:o='urn:order' targetNamespace='urn:order'>"
			+ "<xs:simpleType name='Ref'><xs:restriction base='c:Code'/></xs:simpleType>"
			+ "<xs:complexType name='Order'><xs:sequence>"
			+ "<xs:element name='code' type='c:Code'/><xs:element name='tags' type='c:Codes'/>"
			+ "<xs:group ref='c:Names'/></xs:sequence>"
			+ "<xs:attribute name='id' type='xs:long'/><xs:attributeGroup ref='c:Audit'/></xs:complexType>"
			+ "<xs:element name='order' type='o:Order'/>"
			+ "</xs:schema>";

	public static SchemaNode parse(String xsd) {
		return XSDParser.parse(new ByteArrayInputStream(xsd.getBytes(StandardCharsets.UTF_8)), "test.xsd");
	}

	static NamespacesImpl load() {
		NamespacesImpl namespaces = new NamespacesImpl();
		namespaces.load(new IXSDNode[] { parse(ORDER), parse(COMMON) });
		return namespaces;
	}

	@Test
	void loadsAcrossNamespacesAndLooksUp() {
		NamespacesImpl namespaces = load();
		IType order = namespaces.getType("urn:order", "Order");
		assertTrue(order.isComplexType());
		// The first property is the code element, whose type is Code from urn:common, reached
		// through the c prefix.
		assertEquals("Code", order.getProperties().get(0).getType().getName());
		assertEquals("urn:common", order.getProperties().get(0).getType().getURI());
		IProperty element = namespaces.getProperty("urn:order", "order", true);
		// The element's type name is the very same String object as the Order type's name.
		assertSame(order.getName(), element.getType().getName());
		assertTrue(element.isGlobal());
		assertNotNull(namespaces.getProperty("urn:common", "lang", false));
		// lang is a global attribute, so it is found with the element flag false but not with
		// true.
		assertNull(namespaces.getProperty("urn:common", "lang", true));
		// The XML Schema namespace is available without being loaded, and its long type maps to
		// Long.
		assertEquals(Long.class, namespaces.getType("http://www.w3.org/2001/XMLSchema", "long").getMappingJavaClass());
		assertEquals(3, namespaces.list().length);
		// urn:common lists two types, Code and Codes.
		assertEquals(2, namespaces.getNamespace("urn:common").listTypes().length);
		assertNull(namespaces.getNamespace("urn:none"));
	}

	@Test
	void simpleTypeResolvesBaseAndItemType() {
		NamespacesImpl namespaces = load();
		IType ref = namespaces.getType("urn:order", "Ref");
		assertEquals("Code", ref.getBaseType().getName());
		assertEquals("string", ref.getBaseType().getBaseType().getName());
		IType codes = namespaces.getType("urn:common", "Codes");
		assertTrue(codes.isList());
		assertEquals("Code", codes.getItemType().getName());

		NamespacesImpl noNamespace = new NamespacesImpl();
		// A schema without a targetNamespace ends up in the empty-string namespace.
		noNamespace.load(parse(HEAD + "><xs:simpleType name='Plain'><xs:restriction base='xs:int'/></xs:simpleType></xs:schema>"));
		assertEquals("", noNamespace.getType("", "Plain").getURI());
	}

	@Test
	void duplicateDefinitionIsRefused() {
		NamespacesImpl namespaces = load();
		// Loading COMMON a second time raises NamespacesException. Its children are
		// NamespaceExceptions, and each of those holds the individual
		// DuplicateDefinitionException.
		NamespacesException e = assertThrows(NamespacesException.class,
				() -> namespaces.load(new IXSDNode[] { parse(COMMON) }));
		NamespaceException inFile = (NamespaceException) e.getChildren()[0];
		assertInstanceOf(DuplicateDefinitionException.class, inFile.getChildren()[0]);
	}

	@Test
	void classTypeMapping() {
		NamespacesImpl namespaces = load();
		// The mapping replaces the Java class that the Order type reports. Mapping to a name in a
		// namespace that was never loaded throws.
		namespaces.addClassTypeMapping(StringBuilder.class, new QName("urn:order", "Order"));
		assertEquals(StringBuilder.class, namespaces.getType("urn:order", "Order").getMappingJavaClass());
		assertThrows(RuntimeException.class, () -> namespaces.addClassTypeMapping(String.class, new QName("urn:none", "X")));
	}

	@Test
	void deletes() {
		NamespacesImpl namespaces = load();
		namespaces.deleteProperty("urn:order", "order", true);
		assertNull(namespaces.getNamespaceTruth("urn:order").getProperty("order", true));
		namespaces.deleteType("urn:common", "Codes");
		assertNull(namespaces.getNamespaceTruth("urn:common").getType("Codes"));
		namespaces.deleteNamespace("urn:common");
		assertNull(namespaces.getNamespaceTruth("urn:common"));
		// Deleting the XML Schema namespace still leaves its types, such as string, available.
		namespaces.deleteNamespace("http://www.w3.org/2001/XMLSchema");
		assertNotNull(namespaces.getType("http://www.w3.org/2001/XMLSchema", "string"));
	}

	@Test
	void loaderReadsTheSampleSchema() {
		// The loader is given 10000 ms to finish; only after it has finished is the Order type
		// from its sample namespace checked.
		assertTrue(XSDModelLoader.waitLoadXSD(10000L));
		assertTrue(XSDModelLoader.isLoadFinished());
		assertTrue(XSDModelLoader.getNamespaces().getType("http://sample.example/order", "Order").isComplexType());
	}
}
