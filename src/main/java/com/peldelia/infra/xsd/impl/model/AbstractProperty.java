/*
 * Base of element and attribute declarations. It holds a name, URI, location, kind and scope
 * flags, and the declared type.
 */
package com.peldelia.infra.xsd.impl.model;

import com.allavan.infra.xsd.model.IProperty;
import com.allavan.infra.xsd.model.IType;
import com.peldelia.infra.xsd.impl.model.extended.IModel;

/**
 * What element and attribute declarations share.
 */
public abstract class AbstractProperty implements IProperty, IModel {

	protected NamespacesImpl namespaces;

	private String name;
	private String uri;
	private String location;
	private boolean element;
	/**
	 * global and qualified are plain flags set by whoever builds the declaration; this class
	 * derives nothing from them.
	 */
	private boolean global;
	private boolean qualified;
	private IType type;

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

	public boolean isElement() {
		return element;
	}

	public void setElement(boolean element) {
		this.element = element;
	}

	public boolean isGlobal() {
		return global;
	}

	public void setGlobal(boolean global) {
		this.global = global;
	}

	public boolean isQualified() {
		return qualified;
	}

	public void setQualified(boolean qualified) {
		this.qualified = qualified;
	}

	public IType getType() {
		return type;
	}

	public void setType(IType type) {
		this.type = type;
	}

	/**
	 * Empty here; subclasses may override link and invalidateCacheResult.
	 */
	public void link() {
	}

	/**
	 * destory drops only the type reference, while name, URI and flags stay.
	 */
	public void destory() {
		type = null;
	}

	public void invalidateCacheResult() {
	}
}
