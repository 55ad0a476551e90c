/*
 * Holds the named definitions of one namespace URI as reference objects, in five maps: global
 * elements, global attributes, element groups, attribute groups and types. The add methods fill
 * these maps, with an element/attribute flag choosing the map, and the get, list and remove
 * methods read or trim them by the same split. getTarget resolves the real namespace through the
 * NamespacesImpl set by setNamespaces, so that setter must run before getTarget. deleted, also
 * reached through destory, unconnects every held reference but leaves the maps filled, and link,
 * resolve, connect and unconnect do nothing here.
 */
package com.peldelia.infra.xsd.impl.model.reference;

import com.allavan.infra.xsd.model.IProperty;
import com.allavan.infra.xsd.model.IType;
import com.peldelia.ext.infra.xsd.DuplicateDefinitionException;
import com.peldelia.ext.infra.xsd.XSDException;
import com.peldelia.ext.infra.xsd.model.INamespace;
import com.peldelia.infra.xsd.impl.model.NamespacesImpl;
import com.peldelia.infra.xsd.impl.model.extended.IExtendedNamespace;
import com.peldelia.infra.xsd.impl.model.extended.IModel;

import java.util.HashMap;
import java.util.Map;

public class NamespaceReference extends AbstractReferenceModel<IExtendedNamespace> implements INamespace, IModel {

	/**
	 * Keyed by local name. The same name may appear both here and in globalAttrs because the two
	 * kinds are kept apart.
	 */
	private Map<String, PropertyReference> globalElements = new HashMap<String, PropertyReference>();

	private Map<String, PropertyReference> globalAttrs = new HashMap<String, PropertyReference>();

	private Map<String, GroupReference> globalGroups = new HashMap<String, GroupReference>();

	private Map<String, GroupReference> globalAttrGroups = new HashMap<String, GroupReference>();

	private Map<String, TypeReference> types = new HashMap<String, TypeReference>();

	/**
	 * Fixed at construction and used as the key when getTarget asks the namespaces registry for
	 * the real namespace.
	 */
	private String uri;

	private NamespacesImpl namespaces;

	public void deleted() {
		for (PropertyReference property : globalElements.values()) {
			property.unconnect();
		}

		for (PropertyReference property : globalAttrs.values()) {
			property.unconnect();
		}

		for (GroupReference group : globalGroups.values()) {
			group.unconnect();
		}

		for (GroupReference group : globalAttrGroups.values()) {
			group.unconnect();
		}

		for (TypeReference type : types.values()) {
			type.unconnect();
		}
	}

	public NamespaceReference(String uri) {
		this.uri = uri;
	}

	/**
	 * @see com.peldelia.ext.infra.xsd.model.INamespace#getURI()
	 */
	public String getURI() {
		return uri;
	}

	public void setNamespaces(NamespacesImpl namespaces) {
		this.namespaces = namespaces;
	}

	/**
	 * @see com.peldelia.infra.xsd.impl.model.extended.IExtendedNamespace#addClassTypeMapping(java.lang.Class, java.lang.String)
	 */
	public void addClassTypeMapping(Class javaClass, String type) {
		// The type must already have been registered through addType under this name, otherwise an
		// XSDException carrying the type name and URI is thrown.
		TypeReference reference = types.get(type);
		if (reference == null) {
			throw new XSDException("NOT_FOUND_TYPE", new Object[]{type, getURI()});
		}
		reference.setMappingJavaClass(javaClass);
	}

	public void addGroup(GroupReference group) {
		GroupReference old = null;
		if (group.isElement()) {
			// put runs before the duplicate check; on a clash the earlier group is put back below.
			old = this.globalGroups.put(group.getName(), group);
		} else {
			old = this.globalAttrGroups.put(group.getName(), group);
		}
		// Adding the very same instance twice is accepted; only a different object under an
		// existing name counts as a duplicate, and the message names the earlier definition's
		// location.
		if (old != null && old != group) {
			if (group.isElement()) {
				this.globalGroups.put(old.getName(), old);
			} else {
				this.globalAttrGroups.put(old.getName(), old);
			}
			throw new DuplicateDefinitionException("DUPLICATE_GROUP", new Object[]{(group.isElement() ? "element" : "attribute"), group.getName(), getURI(), old.getLocation()});
		}
	}

	public void addProperty(PropertyReference property) {
		PropertyReference old = null;
		// An element named "item" and an attribute named "item" land in different maps, so they
		// never collide.
		if (property.isElement()) {
			old = this.globalElements.put(property.getName(), property);
		} else {
			old = this.globalAttrs.put(property.getName(), property);
		}
		if (old != null && old != property) {
			if (property.isElement()) {
				this.globalElements.put(old.getName(), old);
			} else {
				this.globalAttrs.put(old.getName(), old);
			}
			throw new DuplicateDefinitionException("DUPLICATE_PROPERTY", new Object[]{(property.isElement() ? "element" : "attribute"), property.getName(), getURI(), old.getLocation()});
		}
	}

	public void addType(TypeReference type) {
		// As with groups and properties, re-adding the identical TypeReference is a no-op
		// replacement, while a distinct one with the same name is put back and throws.
		TypeReference old = this.types.put(type.getName(), type);
		if (old != null && old != type) {
			this.types.put(old.getName(), old);
			throw new DuplicateDefinitionException("DUPLICATE_TYPE", new Object[]{type.getName(), getURI(), old.getLocation()});
		}
	}

	public GroupReference getGroup(String name, boolean isElement) {
		if (isElement) {
			return globalGroups.get(name);
		} else {
			return globalAttrGroups.get(name);
		}
	}

	public PropertyReference getProperty(String name, boolean isElement) {
		if (isElement) {
			return globalElements.get(name);
		} else {
			return globalAttrs.get(name);
		}
	}

	public TypeReference getType(String name) {
		return types.get(name);
	}

	/**
	 * Returns a new array built from the current map values, so callers can't change the registry
	 * through it. The order follows HashMap iteration and is not defined.
	 */
	public IProperty[] listProperties(boolean isElement) {
		if (isElement) {
			return globalElements.values().toArray(new IProperty[globalElements.size()]);
		}

		return globalAttrs.values().toArray(new IProperty[globalAttrs.size()]);
	}

	public IType[] listTypes() {
		return types.values().toArray(new IType[types.size()]);
	}

	/**
	 * @see com.peldelia.infra.xsd.impl.model.reference.AbstractReferenceModel#destory()
	 */
	public void destory() {
		deleted();
	}

	/**
	 * @see com.peldelia.infra.xsd.impl.model.reference.AbstractReferenceModel#getTarget()
	 */
	public IExtendedNamespace getTarget() {
		// Looked up fresh on every call instead of cached, so it reflects whatever namespace the
		// registry holds for this URI at that moment.
		return namespaces.getNamespaceTruth(uri);
	}

	/**
	 * @see com.peldelia.infra.xsd.impl.model.reference.AbstractReferenceModel#link()
	 */
	public void link() {

	}

	/**
	 * @see com.peldelia.infra.xsd.impl.model.reference.AbstractReferenceModel#resolve()
	 */
	public void resolve() {

	}

	public void connect() {

	}

	/**
	 * @see com.peldelia.infra.xsd.impl.model.reference.AbstractReferenceModel#unconnect()
	 */
	public void unconnect() {

	}

	/**
	 * @see com.peldelia.infra.xsd.impl.model.reference.AbstractReferenceModel#notFoundTarget()
	 */
	void notFoundTarget() {
	}

	public void removeType(String typeName) {
		// Removing a name that isn't present leaves the map unchanged and raises nothing. The same
		// holds for removeProperty and removeGroup.
		types.remove(typeName);
	}

	public void removeProperty(String propertyName, boolean isElement) {
		if (isElement) {
			globalElements.remove(propertyName);
		} else {
			globalAttrs.remove(propertyName);
		}	
	}
	
	public void removeGroup(String groupName, boolean isElement) {
		if (isElement) {
			globalGroups.remove(groupName);
		} else {
			globalAttrGroups.remove(groupName);
		}
		
	}
}
