/*
 * Registry of namespaces by URI, kept in two maps: namespaces that own the real definitions and
 * reference objects through which lookups go. The public getters (getNamespace, getProperty,
 * getType, list) read only the references. load builds or reuses the owning namespace and resolves
 * it after making sure a reference exists for the URI. Deleting a namespace, type or property
 * clears both sides: the reference first, then the owned definition.
 */
package com.peldelia.infra.xsd.impl.model;

import com.allavan.infra.xsd.model.IProperty;
import com.allavan.infra.xsd.model.IType;
import com.peldelia.ext.infra.xsd.NamespacesException;
import com.peldelia.ext.infra.xsd.XSDException;
import com.peldelia.ext.infra.xsd.model.INamespace;
import com.peldelia.ext.infra.xsd.model.INamespaces;
import com.peldelia.ext.infra.xsd.node.Constants;
import com.peldelia.ext.infra.xsd.node.IXSDNode;
import com.peldelia.ext.infra.xsd.node.SchemaNode;
import com.peldelia.infra.xsd.impl.model.extended.IExtendedNamespace;
import com.peldelia.infra.xsd.impl.model.extended.IModel;
import com.peldelia.infra.xsd.impl.model.reference.NamespaceReference;
import com.peldelia.infra.xsd.impl.model.reference.PropertyReference;
import com.peldelia.infra.xsd.impl.model.reference.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * INamespaces 的实现类。
 * 
 */
public class NamespacesImpl implements INamespaces {

	/**
	 * URI == Namespace.
	 */
	private Map<String, NamespaceImpl> namespaceTruthMap = new HashMap<String, NamespaceImpl>();
	
	/**
	 * IProperty和IType的载体。
	 */
	private Map<String, NamespaceReference> namespaceReferenceMap = new HashMap<String, NamespaceReference>();

	public NamespacesImpl() {
		DataTypes.register(this);
	}

	/**
	 * 彻底删除指定名称的“Namespace”。
	 * @param uri
	 */
	public void deleteNamespace(String uri) {
		// The built-in XML Schema namespace can never be deleted.
		if (Constants.XSD_URI.equals(uri)) {
			return;
		}
		
		// The reference is cleared before the owning namespace is removed and deleted.
		NamespaceReference nsReference = namespaceReferenceMap.get(uri);
		if (nsReference != null) {
			nsReference.deleted();
		}
		
		NamespaceImpl namespace = namespaceTruthMap.remove(uri);
		if (namespace != null) {
			namespace.deleted();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public INamespace getNamespace(String uri) {
		// Callers receive the reference object, never the owning NamespaceImpl.
		return (INamespace) getNamespaceReference(uri);
	}

	/**
	 * {@inheritDoc}
	 */
	public IProperty getProperty(String uri, String name, boolean isElement) {
		INamespace ns = getNamespaceReference(uri);
		if (ns == null) {
			return null;
		}
		
		return ns.getProperty(name, isElement);
	}

	/**
	 * {@inheritDoc}
	 */
	public IType getType(String uri, String name) {
		INamespace ns = getNamespaceReference(uri);
		if (ns == null) {
			return null;
		}
		
		return ns.getType(name);
	}

	/**
	 * {@inheritDoc}
	 */
	public INamespace[] list() {
		return namespaceReferenceMap.values().toArray(new INamespace[namespaceReferenceMap.size()]);
	}

	/**
	 * {@inheritDoc}
	 */
	public void addClassTypeMapping(Class clazz, QName typeQName) {
		// Mapping goes to the owning namespace; an unknown URI raises NOT_FOUND_NAMESPACE, and an
		// unknown type name raises NOT_FOUND_TYPE from the namespace.
		IExtendedNamespace namespace = getNamespaceTruth(typeQName.getNamespaceURI());
		if (namespace != null) {
			namespace.addClassTypeMapping(clazz, typeQName.getLocalPart());
		} else {
			throw new XSDException("NOT_FOUND_NAMESPACE", new Object[] {
				typeQName.getNamespaceURI()
			});
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void load(IXSDNode node) {
		// This new instance is used at least to read the node's URI; it is kept only when no
		// namespace is registered for that URI yet.
		NamespaceImpl ns = new NamespaceImpl((SchemaNode) node, this);

		// 创建一个“引用”
		createReferenceIfAbsent(ns.getURI());

		// Loading a second schema with the same target namespace reuses the existing namespace:
		// its node is swapped and its definitions are added to the same maps, so repeated names
		// fail as duplicates.
		NamespaceImpl oldNs = namespaceTruthMap.get(ns.getURI());
		if (oldNs != null) {
			oldNs.setNode((SchemaNode) node);
			oldNs.resolve();
			oldNs.link();
		} else {
			// The namespace is registered before resolve, so it stays registered even if resolve
			// throws.
			namespaceTruthMap.put(ns.getURI(), ns);

			ns.resolve();
			ns.link();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void load(IXSDNode[] nodes) {
		List<Throwable> l = new ArrayList<Throwable>();

		// Every node is loaded even after a failure, and all errors are thrown together in one
		// NamespacesException.
		for(IXSDNode node: nodes) {
			try {
				load(node);
			} catch(Throwable e) {
				l.add(e);
			}
		}

		if (l.size() > 0) {
			NamespacesException e = new NamespacesException();
			for(Throwable t: l) {
				e.addChild(t);
			}

			throw e;
		}
	}

	/**
	 * 如果与指定的uri所对应的Namespace不存在，则创建一个空的Namespace。
	 * @param uri URI
	 * @return 指定uri所对应的Namespace
	 */
	public NamespaceReference createReferenceIfAbsent(String uri) {
		// Calling this again with the same URI returns the same reference, so each URI has at most
		// one reference.
		NamespaceReference ns = getNamespaceReference(uri);
		if (ns != null) {
			return ns;
		}
		
		NamespaceReference reference = new NamespaceReference(uri);
		reference.setNamespaces(this);

		namespaceReferenceMap.put(reference.getURI(), reference);

		return reference;
	}

	/**
	 * 如果与指定的uri所对应的Namespace不存在，则创建一个空的Namespace。
	 * @param uri URI
	 * @return 指定uri所对应的Namespace
	 */
	public NamespaceImpl createTruthIfAbsent(String uri) {
		NamespaceImpl ns = namespaceTruthMap.get(uri);
		if (ns != null) {
			return ns;
		}
		
		// The namespace made here has no schema node and starts with no definitions.
		ns = new NamespaceImpl(uri);
		ns.setNamespaces(this);
		
		namespaceTruthMap.put(uri, ns);
		
		return ns;
	}
	
	/**
	 * 获取指定的URI所对应的Namespace.
	 * @param uri URI
	 * @return Namespace
	 */
	public NamespaceReference getNamespaceReference(String uri) {
		return namespaceReferenceMap.get(uri);
	}
	
	/**
	 * 获取指定的URI所对应的Namespace.
	 * @param uri URI
	 * @return Namespace
	 */
	public IExtendedNamespace getNamespaceTruth(String uri) {
		return (IExtendedNamespace) namespaceTruthMap.get(uri);
	}

	/**
	 * 删除指定的类型。
	 * @param uri URI
	 * @param typeName 类型名称
	 */
	public void deleteType(String uri, String typeName) {

		// Both sides are cleaned: the reference for the name first, then the owned definition.
		NamespaceReference nsReference = namespaceReferenceMap.get(uri);
		if (nsReference != null) {
			TypeReference ref = nsReference.getType(typeName);
			ref.destory();
		}

		NamespaceImpl nsTruth = namespaceTruthMap.get(uri);
		if (nsTruth != null) {
			// The type is fetched before deleteType removes it from the map, so it can still be
			// destroyed afterwards.
			IType type = nsTruth.getType(typeName);
			// 先删除，然后再清理
			nsTruth.deleteType(typeName);

			if (type != null) {
				((IModel) type).destory();
			}
		}
	}

	/**
	 * 删除指定的属性。
	 * @param uri URI
	 * @param propertyName 属性名称
	 * @param isElement 是否元素为true，否则为Attribute
	 */
	public void deleteProperty(String uri, String propertyName, boolean isElement) {
		NamespaceReference nsReference = namespaceReferenceMap.get(uri);
		if (nsReference != null) {
			PropertyReference ref = nsReference.getProperty(propertyName, isElement);
			ref.destory();
		}

		NamespaceImpl nsTruth = namespaceTruthMap.get(uri);
		if (nsTruth != null) {
			// As with types, the property is looked up before removal so it can be destroyed
			// afterwards.
			IProperty p = nsTruth.getProperty(propertyName, isElement);
			// 先删除，然后再清理
			nsTruth.deleteProperty(propertyName, isElement);

			if (p != null) {
				((IModel) p).destory();
			}
		}
	}
}
