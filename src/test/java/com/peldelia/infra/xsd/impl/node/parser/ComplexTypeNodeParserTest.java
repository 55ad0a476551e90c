/*
 * Parses small in-memory XSD schemas with XSDParser and checks that a top-level complexType
 * becomes a ComplexTypeNode. The checks cover its name, id, abstract, mixed, block and final
 * settings and an attribute from a foreign namespace, and confirm that its content model is kept
 * as nested child nodes.
 */
package com.peldelia.infra.xsd.impl.node.parser;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;

import com.peldelia.ext.infra.xsd.node.Constants;
import com.peldelia.ext.infra.xsd.node.SchemaNode;
import com.peldelia.infra.xsd.impl.node.XSDParser;
import com.peldelia.infra.xsd.impl.node.nodes.ComplexTypeNode;
import com.peldelia.infra.xsd.impl.node.nodes.ElementNode;

class ComplexTypeNodeParserTest {

	@Test
	void readsAttributesAndChildren() {
		// abstract='TRUE' and mixed='1' are both expected to read as true, so the parser accepts
		// these spellings of a boolean. x:tag lies outside the XSD namespace and is looked up by
		// its full QName.
		String xsd = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:x='urn:ext'>"
				+ "<xs:complexType name='Order' id='o1' abstract='TRUE' mixed='1' block='#all' final='extension' x:tag='v'>"
				+ "<xs:sequence><xs:element name='code' type='xs:string'/></xs:sequence></xs:complexType></xs:schema>";
		SchemaNode schema = XSDParser.parse(new ByteArrayInputStream(xsd.getBytes(StandardCharsets.UTF_8)), "t.xsd");
		ComplexTypeNode node = (ComplexTypeNode) schema.getChildren().get(0);
		assertEquals("Order", node.getName());
		assertEquals("o1", node.getId());
		assertTrue(node.isAbstract());
		assertTrue(node.isMixed());
		assertEquals(Constants.Block.ALL, node.getBlock());
		assertEquals(Constants.Final.EXTENSION, node.getFinal());
		assertEquals("v", node.getExtAttribute(new QName("urn:ext", "tag")));
		// The complexType's first child is the sequence, and the sequence's first child is the
		// element, hence the two-level lookup.
		assertInstanceOf(ElementNode.class, node.getChildren().get(0).getChildren().get(0));

		// A second schema uses abstract='1' and mixed='0' to check that numeric booleans work both
		// ways. It also checks that a self-closing complexType with no content still parses.
		xsd = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:complexType name='Base' abstract='1' mixed='0'/></xs:schema>";
		node = (ComplexTypeNode) XSDParser.parse(new ByteArrayInputStream(xsd.getBytes(StandardCharsets.UTF_8)), "b.xsd").getChildren().get(0);
		assertTrue(node.isAbstract());
		assertFalse(node.isMixed());
	}
}
