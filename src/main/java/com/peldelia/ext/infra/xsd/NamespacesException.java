/*
 * Gathers several failures into one unchecked exception.
 */
package com.peldelia.ext.infra.xsd;

import java.util.ArrayList;
import java.util.List;

/**
 * The failures of the schemas loaded together.
 */
public class NamespacesException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final List<Throwable> children = new ArrayList<Throwable>();

	public void addChild(Throwable child) {
		children.add(child);
		// Each child is also added as suppressed, so a printed stack trace of this exception shows
		// the children too.
		addSuppressed(child);
	}

	public Throwable[] getChildren() {
		return children.toArray(new Throwable[children.size()]);
	}
}
