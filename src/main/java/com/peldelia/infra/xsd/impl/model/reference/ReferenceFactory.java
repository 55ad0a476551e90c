/*
 * Hands out reference objects kept in each namespace's reference table. Each create method makes
 * sure the namespace has a table, then returns the existing reference for the key or creates and
 * registers a new one; the overloads taking a model also point the reference at it. Two properties
 * typed tns:Address receive the same TypeReference, and the Address complex type later sets its
 * target.
 */
package com.peldelia.infra.xsd.impl.model.reference;

import com.allavan.infra.xsd.model.IProperty;
import com.allavan.infra.xsd.model.IType;
import com.peldelia.infra.xsd.impl.model.AbstractType;
import com.peldelia.infra.xsd.impl.model.NamespacesImpl;
import com.peldelia.infra.xsd.impl.model.extended.IGroup;

/**
 * Gives the one reference of each name in a namespace, creating it on first use, so a
 * definition and the places that name it before it is loaded share one reference.
 */
public class ReferenceFactory {

	private ReferenceFactory() {
	}

	/**
	 * Types are keyed by name alone within a namespace; properties and groups also by the element
	 * flag.
	 */
	public static TypeReference createTypeReference(String uri, String name, NamespacesImpl namespaces) {
		NamespaceReference ns = namespaces.createReferenceIfAbsent(uri);
		TypeReference reference = ns.getType(name);
		if (reference == null) {
			reference = new TypeReference(uri, name, namespaces);
			ns.addType(reference);
		}
		return reference;
	}

	/** The reference of a type just defined, pointed at it. */
	public static TypeReference createTypeReference(IType type, NamespacesImpl namespaces) {
		// The reference must exist before notifyReference, which looks it up by name to set the
		// target.
		TypeReference reference = createTypeReference(type.getURI(), type.getName(), namespaces);
		((AbstractType) type).notifyReference();
		return reference;
	}

	public static PropertyReference createPropertyReference(String uri, String name, boolean isElement,
			NamespacesImpl namespaces) {
		NamespaceReference ns = namespaces.createReferenceIfAbsent(uri);
		PropertyReference reference = ns.getProperty(name, isElement);
		if (reference == null) {
			reference = new PropertyReference(uri, name, isElement, namespaces);
			ns.addProperty(reference);
		}
		return reference;
	}

	/**
	 * Points the shared reference at the given declaration directly, so later use needs no
	 * connect.
	 */
	public static PropertyReference createPropertyReference(IProperty property, NamespacesImpl namespaces) {
		PropertyReference reference = createPropertyReference(property.getURI(), property.getName(),
				property.isElement(), namespaces);
		reference.setTarget(property);
		return reference;
	}

	public static GroupReference createGroupReference(String uri, String name, boolean isElement,
			NamespacesImpl namespaces) {
		NamespaceReference ns = namespaces.createReferenceIfAbsent(uri);
		GroupReference reference = ns.getGroup(name, isElement);
		if (reference == null) {
			reference = new GroupReference(uri, name, isElement, namespaces);
			ns.addGroup(reference);
		}
		return reference;
	}

	/**
	 * Same as for properties: the shared group reference is pointed straight at the given group.
	 */
	public static GroupReference createGroupReference(IGroup group, NamespacesImpl namespaces) {
		GroupReference reference = createGroupReference(group.getURI(), group.getName(), group.isElement(), namespaces);
		reference.setTarget(group);
		return reference;
	}
}
