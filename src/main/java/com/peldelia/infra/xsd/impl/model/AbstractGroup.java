/*
 * Base of element and attribute groups. It holds a name, URI, location, kind flags and a mutable
 * list of member properties.
 */
package com.peldelia.infra.xsd.impl.model;

import java.util.ArrayList;
import java.util.List;

import com.allavan.infra.xsd.model.IProperty;
import com.peldelia.infra.xsd.impl.model.extended.IGroup;
import com.peldelia.infra.xsd.impl.model.extended.IModel;

/**
 * What element groups and attribute groups share.
 */
public abstract class AbstractGroup implements IGroup, IModel {

	protected NamespacesImpl namespaces;

	private String name;
	private String uri;
	private String location;
	private boolean element;
	private boolean ref;
	/**
	 * getProperties returns this list itself, so callers fill the group by adding to it.
	 */
	private List<IProperty> properties = new ArrayList<IProperty>();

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

	public boolean isRef() {
		return ref;
	}

	public void setRef(boolean ref) {
		this.ref = ref;
	}

	public List<IProperty> getProperties() {
		return properties;
	}

	/**
	 * Empty here; subclasses may override link and invalidateCacheResult.
	 */
	public void link() {
	}

	/**
	 * destory empties this same list, so anyone holding the list from getProperties sees it
	 * cleared.
	 */
	public void destory() {
		properties.clear();
	}

	public void invalidateCacheResult() {
	}
}
