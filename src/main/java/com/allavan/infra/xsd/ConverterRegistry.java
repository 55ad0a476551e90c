package com.allavan.infra.xsd;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import com.peldelia.ext.infra.xsd.node.Constants;
import com.peldelia.infra.xsd.impl.xmlser.datatype.ValueOfConverter;

/**
 * 转换器注册表: the converter of each type, found by the type's URI and local name. The XSD
 * data types whose Java class parses its own text are registered from the start.
 */
public class ConverterRegistry {

	private static final Map<QName, IConverter> CONVERTERS = new HashMap<QName, IConverter>();

	static {
		register(Constants.XSD_URI, "string", new ValueOfConverter(String.class));
		register(Constants.XSD_URI, "anyURI", new ValueOfConverter(String.class));
		register(Constants.XSD_URI, "boolean", new ValueOfConverter(Boolean.class));
		register(Constants.XSD_URI, "int", new ValueOfConverter(Integer.class));
		register(Constants.XSD_URI, "integer", new ValueOfConverter(BigInteger.class));
		register(Constants.XSD_URI, "long", new ValueOfConverter(Long.class));
		register(Constants.XSD_URI, "short", new ValueOfConverter(Short.class));
		register(Constants.XSD_URI, "byte", new ValueOfConverter(Byte.class));
		register(Constants.XSD_URI, "double", new ValueOfConverter(Double.class));
		register(Constants.XSD_URI, "float", new ValueOfConverter(Float.class));
		register(Constants.XSD_URI, "decimal", new ValueOfConverter(BigDecimal.class));
	}

	private ConverterRegistry() {
	}

	public static synchronized void register(String uri, String name, IConverter converter) {
		CONVERTERS.put(new QName(uri == null ? "" : uri, name), converter);
	}

	/** @return the converter registered for the type, or null */
	public static synchronized IConverter lookup(String uri, String name) {
		return CONVERTERS.get(new QName(uri == null ? "" : uri, name));
	}
}
