/*
 * Qualified names of schema elements in the XML Schema namespace, plus enums that turn block and
 * final attribute values into constants.
 */
package com.peldelia.ext.infra.xsd.node;

import javax.xml.namespace.QName;

/**
 * Names and attribute values of the XML Schema language.
 */
public final class Constants {

	public static final String XSD_URI = "http://www.w3.org/2001/XMLSchema";

	public static final QName SCHEMA = new QName(XSD_URI, "schema");
	public static final QName COMPLEX_TYPE = new QName(XSD_URI, "complexType");
	public static final QName SIMPLE_TYPE = new QName(XSD_URI, "simpleType");
	public static final QName ELEMENT = new QName(XSD_URI, "element");
	public static final QName ATTRIBUTE = new QName(XSD_URI, "attribute");
	public static final QName GROUP = new QName(XSD_URI, "group");
	public static final QName ATTRIBUTE_GROUP = new QName(XSD_URI, "attributeGroup");
	public static final QName LIST = new QName(XSD_URI, "list");
	public static final QName RESTRICTION = new QName(XSD_URI, "restriction");

	private Constants() {
	}

	/** Values of the block attribute. */
	public enum Block {
		/**
		 * "#all" is the XML Schema keyword that covers every derivation kind.
		 */
		ALL("#all"), EXTENSION("extension"), RESTRICTION("restriction");

		private final String value;

		Block(String value) {
			this.value = value;
		}

		/**
		 * Matches the exact attribute text, case-sensitive. Null or any other value throws
		 * IllegalArgumentException naming it; for example, getEnum("Extension") fails with
		 * "block=Extension".
		 */
		public static Block getEnum(String value) {
			for (Block block : values()) {
				if (block.value.equals(value)) {
					return block;
				}
			}
			throw new IllegalArgumentException("block=" + value);
		}
	}

	/** Values of the final attribute. */
	public enum Final {
		/**
		 * Beyond the block values, final also accepts list and union.
		 */
		ALL("#all"), EXTENSION("extension"), RESTRICTION("restriction"), LIST("list"), UNION("union");

		private final String value;

		Final(String value) {
			this.value = value;
		}

		/**
		 * Same exact, case-sensitive matching as Block.getEnum. An unknown value or null throws
		 * with "final=" and the value.
		 */
		public static Final getEnum(String value) {
			for (Final f : values()) {
				if (f.value.equals(value)) {
					return f;
				}
			}
			throw new IllegalArgumentException("final=" + value);
		}
	}
}
