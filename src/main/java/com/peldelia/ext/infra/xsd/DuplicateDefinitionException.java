package com.peldelia.ext.infra.xsd;

/**
 * 重复定义: a name defined twice in one namespace.
 */
public class DuplicateDefinitionException extends XSDException {

	private static final long serialVersionUID = 1L;

	public DuplicateDefinitionException(String code, Object[] params) {
		super(code, params);
	}
}
