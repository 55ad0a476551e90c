/*
 * Stands for a global group by namespace, name and kind until it is needed. Name, URI and kind
 * answer from fields. Location and properties go through getTarget, which calls connect to find
 * the group in the namespace's definitions and throws NOT_FOUND_GROUP if none is found.
 */
package com.peldelia.infra.xsd.impl.model.reference;

import java.util.List;

import com.allavan.infra.xsd.model.IProperty;
import com.peldelia.ext.infra.xsd.XSDException;
import com.peldelia.infra.xsd.impl.model.NamespacesImpl;
import com.peldelia.infra.xsd.impl.model.extended.IExtendedNamespace;
import com.peldelia.infra.xsd.impl.model.extended.IGroup;

/**
 * A global element group or attribute group by namespace and name.
 */
public class GroupReference extends AbstractReferenceModel<IGroup> implements IGroup {

	private final String uri;
	private final String name;
	private final boolean element;
	private final NamespacesImpl namespaces;

	public GroupReference(String uri, String name, boolean element, NamespacesImpl namespaces) {
		this.uri = uri;
		this.name = name;
		this.element = element;
		this.namespaces = namespaces;
	}

	/**
	 * A missing namespace or missing group leaves the target null, and getTarget then throws.
	 */
	public void connect() {
		IExtendedNamespace namespace = namespaces.getNamespaceTruth(uri);
		if (namespace != null) {
			setTarget(namespace.getGroup(name, element));
		}
	}

	void notFoundTarget() {
		throw new XSDException("NOT_FOUND_GROUP", new Object[] { element ? "element" : "attribute", name, uri });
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

	/**
	 * Always true, since this model only stands for a ref.
	 */
	public boolean isRef() {
		return true;
	}

	public String getLocation() {
		return getTarget().getLocation();
	}

	public List<IProperty> getProperties() {
		return getTarget().getProperties();
	}
}
