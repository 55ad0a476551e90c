package com.peldelia.infra.xsd.impl.xmlser.datatype;

import com.peldelia.ext.infra.xsd.XSDException;

/**
 * Converts the text of a data type whose Java class has a constructor taking a String
 * (String, Boolean, the numbers, BigDecimal, BigInteger).
 */
public class ValueOfConverter extends AbstractDataTypeConverter {

	private final Class javaClass;

	public ValueOfConverter(Class javaClass) {
		this.javaClass = javaClass;
	}

	public Object _string2Value(String text) {
		try {
			return javaClass.getConstructor(String.class).newInstance(javaClass == String.class ? text : text.trim());
		} catch (Exception e) {
			throw new XSDException("XSD_CONVERT_FAILED", new Object[] { text, javaClass.getName() });
		}
	}
}
