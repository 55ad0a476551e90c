/*
 * Stands for a global element or attribute by namespace, name and kind. Name, URI, kind, global
 * and qualified answer without a lookup. Location and type go through getTarget, which connects to
 * the declaration in the namespace's definitions on first use and throws NOT_FOUND_PROPERTY when
 * it is absent.
 */
package com.peldelia.infra.xsd.impl.model.reference;

import com.allavan.infra.xsd.model.IProperty;
import com.allavan.infra.xsd.model.IType;
import com.peldelia.ext.infra.xsd.XSDException;
import com.peldelia.infra.xsd.impl.model.NamespacesImpl;
import com.peldelia.infra.xsd.impl.model.extended.IExtendedNamespace;

/**
 * A global element or attribute by namespace and name.
 */
public class PropertyReference extends AbstractReferenceModel<IProperty> implements IProperty {

	private final String uri;
	private final String name;
	private final boolean element;
	private final NamespacesImpl namespaces;

	public PropertyReference(String uri, String name, boolean element, NamespacesImpl namespaces) {
		this.uri = uri;
		this.name = name;
		this.element = element;
		this.namespaces = namespaces;
	}

	/**
	 * A missing namespace or declaration leaves the target null for getTarget to report.
	 */
	public void connect() {
		IExtendedNamespace namespace = namespaces.getNamespaceTruth(uri);
		if (namespace != null) {
			setTarget(namespace.getProperty(name, element));
		}
	}

	void notFoundTarget() {
		throw new XSDException("NOT_FOUND_PROPERTY", new Object[] { element ? "element" : "attribute", name, uri });
	}

	public String getName() {
		return name;
	}

	public String getURI() {
		return uri;
	}

	public boolean isElement() {
		return element;
	}

	public String getLocation() {
		return getTarget().getLocation();
	}

	/**
	 * Both this and isQualified return fixed true, whatever the declaration says.
	 */
	public boolean isGlobal() {
		return true;
	}

	public boolean isQualified() {
		return true;
	}

	/**
	 * Property.getType for a ref lands here, so a missing declaration surfaces as an exception at
	 * that call rather than during resolve.
	 */
	public IType getType() {
		return getTarget().getType();
	}
}
