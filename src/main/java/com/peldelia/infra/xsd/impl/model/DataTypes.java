/*
 * Holds the XML Schema built-in types as one static set of models, each mapped to a Java class.
 * The static initialisers fill BUILT_IN first and then build TYPES from it, so the two maps share
 * keys and order. getType looks a name up, and register adds these same instances to a namespace
 * model.
 */
package com.peldelia.infra.xsd.impl.model;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import com.allavan.infra.xsd.model.IType;
import com.peldelia.ext.infra.xsd.node.Constants;

/**
 * The built-in data types of XML Schema, which every NamespacesImpl holds in the XSD namespace.
 */
public class DataTypes {

	public static final QName ANY_TYPE = new QName(Constants.XSD_URI, "anyType");

	/**
	 * LinkedHashMap keeps insertion order, so TYPES and each register call list the built-in types
	 * in this order.
	 */
	private static final Map<String, Class> BUILT_IN = new LinkedHashMap<String, Class>();

	static {
		BUILT_IN.put("anyType", Object.class);
		BUILT_IN.put("anySimpleType", Object.class);
		BUILT_IN.put("string", String.class);
		BUILT_IN.put("boolean", Boolean.class);
		BUILT_IN.put("int", Integer.class);
		BUILT_IN.put("integer", java.math.BigInteger.class);
		BUILT_IN.put("long", Long.class);
		BUILT_IN.put("short", Short.class);
		BUILT_IN.put("byte", Byte.class);
		BUILT_IN.put("double", Double.class);
		BUILT_IN.put("float", Float.class);
		BUILT_IN.put("decimal", java.math.BigDecimal.class);
		BUILT_IN.put("date", java.util.Date.class);
		BUILT_IN.put("dateTime", java.util.Date.class);
		BUILT_IN.put("base64Binary", byte[].class);
		BUILT_IN.put("QName", QName.class);
		BUILT_IN.put("anyURI", String.class);
	}

	private static final Map<String, IType> TYPES = new LinkedHashMap<String, IType>();

	static {
		for (Map.Entry<String, Class> entry : BUILT_IN.entrySet()) {
			BuiltInType type = new BuiltInType();
			type.setName(entry.getKey());
			type.setURI(Constants.XSD_URI);
			type.setMappingJavaClass(entry.getValue());
			TYPES.put(entry.getKey(), type);
		}
	}

	private DataTypes() {
	}

	/**
	 * @return the built-in type of that name, or null when it is none
	 */
	public static IType getType(QName name) {
		// Returns null for a name outside the XSD namespace and for an unlisted local name such as
		// xs:token; callers then fall back to a TypeReference.
		return Constants.XSD_URI.equals(name.getNamespaceURI()) ? TYPES.get(name.getLocalPart()) : null;
	}

	/**
	 * Puts the built-in types into the XSD namespace of the given namespaces.
	 */
	public static void register(NamespacesImpl namespaces) {
		namespaces.createReferenceIfAbsent(Constants.XSD_URI);
		NamespaceImpl xsd = namespaces.createTruthIfAbsent(Constants.XSD_URI);
		// Every registered namespaces object receives these same instances, so each built-in type
		// is one object shared by all schemas.
		for (IType type : TYPES.values()) {
			xsd.addType(type);
		}
	}

	private static class BuiltInType extends AbstractType {

		public boolean isSimpleType() {
			// Only anyType counts as complex; every other built-in type, anySimpleType included,
			// is simple.
			return !"anyType".equals(getName());
		}

		public void notifyReference() {
		}

		public void resolve() {
		}

		public void link() {
		}

		public void destory() {
		}
	}
}
