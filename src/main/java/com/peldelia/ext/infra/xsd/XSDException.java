package com.peldelia.ext.infra.xsd;

import java.util.Arrays;

/**
 * XSD模型的异常: a code that names the fault and the values it is about.
 */
public class XSDException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String code;

	private final Object[] params;

	public XSDException(String code, Object[] params) {
		super(code + (params == null ? "" : " " + Arrays.toString(params)));
		this.code = code;
		this.params = params;
	}

	public String getCode() {
		return code;
	}

	public Object[] getParams() {
		return params;
	}
}
