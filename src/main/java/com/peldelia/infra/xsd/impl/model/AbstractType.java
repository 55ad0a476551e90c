/*
 * Base of simple and complex types. It holds a name, URI, location, abstract, anonymous and list
 * flags, item and base types, and an optional mapped Java class. Subclasses provide isSimpleType,
 * from which isComplexType follows, and notifyReference.
 */
package com.peldelia.infra.xsd.impl.model;

import java.util.Collections;
import java.util.List;

import com.allavan.infra.xsd.model.IProperty;
import com.allavan.infra.xsd.model.IType;
import com.peldelia.infra.xsd.impl.model.extended.IModel;

/**
 * What simple and complex types share.
 */
public abstract class AbstractType implements IType, IModel {

	protected NamespacesImpl namespaces;

	private String name;
	private String uri;
	private String location;
	private boolean isAbstract;
	private boolean anonymous;
	/**
	 * A list flag only; itemType is set separately and is not checked against it.
	 */
	private boolean list;
	private IType itemType;
	private IType baseType;
	private Class mappingJavaClass;

	/** Points the reference of this type's name at this object. */
	public abstract void notifyReference();

	/**
	 * Complex is defined as not simple, so exactly one of the two is always true.
	 */
	public boolean isComplexType() {
		return !isSimpleType();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getURI() {
		return uri;
	}

	public void setURI(String uri) {
		this.uri = uri;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public boolean isAbstract() {
		return isAbstract;
	}

	public void setAbstract(boolean isAbstract) {
		this.isAbstract = isAbstract;
	}

	public boolean isAnonymous() {
		return anonymous;
	}

	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}

	public boolean isList() {
		return list;
	}

	public void setList(boolean list) {
		this.list = list;
	}

	public IType getItemType() {
		return itemType;
	}

	public void setItemType(IType itemType) {
		this.itemType = itemType;
	}

	public IType getBaseType() {
		return baseType;
	}

	public void setBaseType(IType baseType) {
		this.baseType = baseType;
	}

	/**
	 * Types have no properties by default. The returned list is immutable, so adding to it throws
	 * UnsupportedOperationException unless a subclass overrides this method.
	 */
	public List<IProperty> getProperties() {
		return Collections.emptyList();
	}

	public Class getMappingJavaClass() {
		return mappingJavaClass;
	}

	public void setMappingJavaClass(Class mappingJavaClass) {
		this.mappingJavaClass = mappingJavaClass;
	}

	/**
	 * destory clears the references to the base and item types and to the Java class. Name, URI
	 * and flags stay.
	 */
	public void destory() {
		baseType = null;
		itemType = null;
		mappingJavaClass = null;
	}

	public void invalidateCacheResult() {
	}
}
