package com.peldelia.ext.infra.xsd;

import java.util.ArrayList;
import java.util.List;

/**
 * The failures of the definitions of one schema, gathered while it is resolved.
 */
public class NamespaceException extends XSDException {

	private static final long serialVersionUID = 1L;

	private final List<Throwable> children = new ArrayList<Throwable>();

	public NamespaceException(String location, String uri) {
		super("NAMESPACE_ERROR", new Object[] { location, uri });
	}

	public void addChild(Throwable child) {
		children.add(child);
	}

	public Throwable[] getChildren() {
		return children.toArray(new Throwable[children.size()]);
	}
}
