/*
 * Stands for a type by namespace and name. Name and URI answer from fields, while every other call
 * forwards to the target found through getTarget. getTarget looks the type up in the namespace's
 * definitions on first use and throws NOT_FOUND_TYPE if there is none; built-in types are found
 * the same way, since DataTypes.register adds them to the XSD namespace.
 */
package com.peldelia.infra.xsd.impl.model.reference;

import java.util.List;

import com.allavan.infra.xsd.model.IProperty;
import com.allavan.infra.xsd.model.IType;
import com.peldelia.ext.infra.xsd.XSDException;
import com.peldelia.infra.xsd.impl.model.NamespacesImpl;
import com.peldelia.infra.xsd.impl.model.extended.IExtendedNamespace;

/**
 * A type by namespace and name.
 */
public class TypeReference extends AbstractReferenceModel<IType> implements IType {

	private final String uri;
	private final String name;
	private final NamespacesImpl namespaces;

	public TypeReference(String uri, String name, NamespacesImpl namespaces) {
		this.uri = uri;
		this.name = name;
		this.namespaces = namespaces;
	}

	/**
	 * A missing namespace or type leaves the target null for getTarget to report.
	 */
	public void connect() {
		IExtendedNamespace namespace = namespaces.getNamespaceTruth(uri);
		if (namespace != null) {
			setTarget(namespace.getType(name));
		}
	}

	void notFoundTarget() {
		throw new XSDException("NOT_FOUND_TYPE", new Object[] { name, uri });
	}

	public String getName() {
		return name;
	}

	public String getURI() {
		return uri;
	}

	public String getLocation() {
		return getTarget().getLocation();
	}

	public boolean isSimpleType() {
		return getTarget().isSimpleType();
	}

	public boolean isComplexType() {
		return getTarget().isComplexType();
	}

	public boolean isList() {
		return getTarget().isList();
	}

	public IType getBaseType() {
		return getTarget().getBaseType();
	}

	public IType getItemType() {
		return getTarget().getItemType();
	}

	public List<IProperty> getProperties() {
		return getTarget().getProperties();
	}

	/**
	 * Writes through to the target type, so the mapping changes on the shared definition, not on
	 * this reference.
	 */
	public void setMappingJavaClass(Class javaClass) {
		getTarget().setMappingJavaClass(javaClass);
	}

	public Class getMappingJavaClass() {
		return getTarget().getMappingJavaClass();
	}
}
