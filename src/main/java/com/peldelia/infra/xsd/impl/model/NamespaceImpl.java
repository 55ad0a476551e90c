/*
 * Holds the definitions that one target namespace actually owns: global elements, attributes,
 * element groups, attribute groups and types, each in a map keyed by local name. resolve walks the
 * schema tree's top-level children and builds a model for each through ModelFactory. It resolves
 * that model and adds it, and every add records the definition and then creates a matching
 * reference in the owning NamespacesImpl. Errors from single definitions are gathered, so one bad
 * definition does not stop the rest. Deletion destroys the models and the related references, and
 * the owning NamespacesImpl pairs this object with a NamespaceReference of the same URI.
 */
package com.peldelia.infra.xsd.impl.model;

import com.allavan.infra.xsd.model.IProperty;
import com.allavan.infra.xsd.model.IType;
import com.peldelia.ext.infra.xsd.DuplicateDefinitionException;
import com.peldelia.ext.infra.xsd.NamespaceException;
import com.peldelia.ext.infra.xsd.XSDException;
import com.peldelia.ext.infra.xsd.node.IXSDNode;
import com.peldelia.ext.infra.xsd.node.SchemaNode;
import com.peldelia.infra.xsd.impl.model.extended.IExtendedNamespace;
import com.peldelia.infra.xsd.impl.model.extended.IGroup;
import com.peldelia.infra.xsd.impl.model.extended.IModel;
import com.peldelia.infra.xsd.impl.model.reference.NamespaceReference;
import com.peldelia.infra.xsd.impl.model.reference.PropertyReference;
import com.peldelia.infra.xsd.impl.model.reference.ReferenceFactory;
import com.peldelia.infra.xsd.impl.model.reference.TypeReference;
import com.peldelia.infra.xsd.impl.node.nodes.AttributeGroupNode;
import com.peldelia.infra.xsd.impl.node.nodes.AttributeNode;
import com.peldelia.infra.xsd.impl.node.nodes.ComplexTypeNode;
import com.peldelia.infra.xsd.impl.node.nodes.ElementNode;
import com.peldelia.infra.xsd.impl.node.nodes.GroupNode;
import com.peldelia.infra.xsd.impl.node.nodes.SimpleTypeNode;

import java.util.HashMap;
import java.util.Map;

/**
 * IExtendedNamespace的实现类。
 * 
 */
public class NamespaceImpl implements IExtendedNamespace {

	/**
	 * 此Namespace真实拥有的global element。
	 */
	private Map<String, IProperty> globalElements = new HashMap<String, IProperty>(); 

	/**
	 * 此Namespace真实拥有的global attribute。
	 */
	private Map<String, IProperty> globalAttrs = new HashMap<String, IProperty>();

	/**
	 * 此Namespace真实拥有的 group。
	 */
	private Map<String, IGroup> globalGroups = new HashMap<String, IGroup>();

	/**
	 * 此Namespace真实拥有的 attributeGroup。
	 */
	private Map<String, IGroup> globalAttrGroups = new HashMap<String, IGroup>();
	
	/**
	 * 此Namespace真实拥有的global type。
	 */
	private Map<String, IType> types = new HashMap<String, IType>();
	
	/**
	 * 此Namespace的URI。
	 */
	private String uri;
	
	/**
	 * AST树根。
	 */
	private SchemaNode node;
	
	/**
	 * 所属的Namespaces。
	 */
	private NamespacesImpl namespaces;
	
	/**
	 * 彻底删除当前Namespace.
	 * 
	 */
	public void deleted() {
		//delete elements
		for(IProperty property: globalElements.values()) {
			((IModel) property).destory();
		}
		
		//delete attributes
		for(IProperty property: globalAttrs.values()) {
			((IModel) property).destory();
		}
		
		//delete groups
		for(IGroup property: globalGroups.values()) {
			((IModel) property).destory();
		}
		
		//delete attributegroups
		for(IGroup property: globalAttrGroups.values()) {
			((IModel) property).destory();
		}

		//delete types
		for(IType type: types.values()) {
			((IModel) type).destory();
		}
		// Clearing happens only after every model has been destroyed, because the loops above
		// iterate these same maps.
		types.clear();
		
		
		globalAttrs.clear();
		globalElements.clear();
		globalGroups.clear();
		globalAttrGroups.clear();
	}

	/**
	 * 为指定的简单Java类型映射到XSD类型。
	 * @param clazz 类
	 * @param typeName 类型名称
	 */
	public void addClassTypeMapping(Class clazz, String typeName) {
		// Only types defined in this namespace can be mapped; an unknown name raises
		// NOT_FOUND_TYPE and nothing is changed.
		IType type = types.get(typeName);
		if (type == null) {
			throw new XSDException("NOT_FOUND_TYPE", new Object[] {
				typeName, this.getURI()
			});
		}
		
		type.setMappingJavaClass(clazz);
	}

	/**
	 * 添加一个属性组。
	 * @param group 属性组
	 */
	public void addGroup(IGroup group) {
		// A group that is a ref to another group is not a definition of its own and is rejected.
		if (group.isRef()) {
			throw new XSDException("GROUP_ISNOT_GLOBAL", new Object[] {
				group.isElement()? "element": "attribute",
				group.getName(), getURI()
			});
		}

		IGroup old = null;
		if (group.isElement()) {
			// Element groups and attribute groups live in separate maps, so an element group and
			// an attribute group may share a name.
			old = globalGroups.put(group.getName(), group);
		} else {
			old = globalAttrGroups.put(group.getName(), group);
		}
		// On a name clash with a different object the previous entry is put back and the first
		// definition stays; adding the same instance again passes this check and only recreates
		// the reference.
		if (old != null && old != group) {
			if (group.isElement()) {
				globalGroups.put(old.getName(), old);
			} else {
				globalAttrGroups.put(old.getName(), old);
			}

			throw new DuplicateDefinitionException("DUPLICATE_GROUP", new Object[] {
				group.isElement()? "element": "attribute",
				group.getName(), getURI(), old.getLocation()
			});
		}
		
		// The reference is created only after the group is stored successfully, so a rejected
		// duplicate gets no new reference.
		ReferenceFactory.createGroupReference(group, namespaces);
	}

	/**
	 * 添加一个属性。
	 * @param property 属性
	 */
	public void addProperty(IProperty property) {
		// Only global elements and attributes belong in the namespace maps; local ones are
		// rejected with PROPERTY_ISNOT_GLOBAL.
		if (! property.isGlobal()) {
			throw new XSDException("PROPERTY_ISNOT_GLOBAL", new Object[] {
				property.isElement()? "element": "attribute",
				property.getName(), getURI()
			});
		}

		IProperty old = null;
		if (property.isElement()) {
			// put returns the entry it replaced, which is how duplicates are detected without a
			// separate lookup.
			old = globalElements.put(property.getName(), property);
		} else {
			old = globalAttrs.put(property.getName(), property);
		}

		// The earlier definition is restored before throwing, and the exception carries its
		// location so both places can be reported.
		if (old != null && old != property) {
			//恢复
			if (property.isElement()) {
				globalElements.put(old.getName(), old);
			} else {
				globalAttrs.put(old.getName(), old);
			}
			throw new DuplicateDefinitionException("DUPLICATE_PROPERTY", new Object[] {
				property.isElement()? "element": "attribute",
				property.getName(), getURI(), old.getLocation()
			});
		}
		ReferenceFactory.createPropertyReference(property, namespaces);
	}

	/**
	 * 添加一个类型。
	 * @param type 类型
	 */
	public void addType(IType type) {
		// Simple and complex types share this one map, so a simpleType and a complexType with the
		// same name count as duplicates.
		IType old = types.put(type.getName(), type);
		if (old != null && old != type) {
			types.put(old.getName(), old);
			throw new DuplicateDefinitionException("DUPLICATE_TYPE", new Object[] {
				type.getName(), getURI(), old.getLocation()
			});
		}
		ReferenceFactory.createTypeReference(type, namespaces);
	}

	/**
	 * 删除指定的属性。
	 * @param propertyName 属性名称
	 * @param isElement 是否为元素
	 */
	public void deleteProperty(String propertyName, boolean isElement) {
		if (isElement) {
			globalElements.remove(propertyName);
		} else {
			globalAttrs.remove(propertyName);
		}
		
		// Removing the definition also destroys the matching reference in the NamespaceReference
		// of the same URI, when one exists.
		NamespaceReference nsRef = namespaces.getNamespaceReference(uri);
		if (nsRef != null) {
			PropertyReference ref = nsRef.getProperty(propertyName, isElement);
			ref.destory();
		}
	}

	/**
	 * 删除指定的类型。
	 * @param typeName 类型名称
	 */
	public void deleteType(String typeName) {
		types.remove(typeName);
		
		// As with properties, the type's reference is destroyed along with the map entry.
		NamespaceReference nsRef = namespaces.getNamespaceReference(uri);
		if (nsRef != null) {
			TypeReference ref = nsRef.getType(typeName);
			ref.destory();
		}
	}

	/**
	 * 获取指定名称的属性组。
	 * @param name 属性组名称
	 * @param isElement 是否元素为true，否则为attribute
	 * @return 属性组IModel
	 */
	public IGroup getGroup(String name, boolean isElement) {
		// Returns null when no group of that kind has the name.
		if (isElement) {
			return globalGroups.get(name);
		}
		return globalAttrGroups.get(name);
	}

	/**
	 * 获取指定名称的属性。
	 * @param name 属性名称
	 * @param isElement 是否元素为true，否则为attribute
	 * @return 属性IProperty
	 */
	public IProperty getProperty(String name, boolean isElement) {
		if (isElement) {
			return globalElements.get(name);
		}
		return globalAttrs.get(name);
	}

	/**
	 * 获取指定名称的类型。
	 * @param name 类型名称
	 * @return 类型IType
	 */
	public IType getType(String name) {
		return types.get(name);
	}

	/**
	 * 获取此Namespace的URI。
	 * @return URI
	 */
	public String getURI() {
		return uri;
	}

	/**
	 * 设置此Namespace的URI。
	 * @param uri URI
	 */
	public void setURI(String uri) {
		this.uri = uri;
	}

	/**
	 * 以列表形式返回当前Namespace所含有的属性。
	 * @param isElement 是否元素为true，否则为attribute
	 * @return 属性列表IProperty[]
	 */
	public IProperty[] listProperties(boolean isElement) {
		// Returns a snapshot array in HashMap order, which is unspecified; later changes to the
		// map do not affect it.
		if (isElement) {
			return globalElements.values().toArray(new IProperty[globalElements.size()]);
		}
		return globalAttrs.values().toArray(new IProperty[globalAttrs.size()]);
	}

	/**
	 * 以列表形式返回当前Namespace所含有的类型。
	 * @return 类型列表IType[]
	 */
	public IType[] listTypes() {
		// Holds every global type of the namespace, simple and complex alike, in unspecified
		// order.
		return types.values().toArray(new IType[types.size()]);
	}

	/**
	 * 构造方法。
	 * @param node 根节点
	 * @param namespaces 所属的Namespaces
	 */
	public NamespaceImpl(SchemaNode node, NamespacesImpl namespaces) {
		this.node = node;
		this.namespaces = namespaces;

		// A schema without a targetNamespace is stored under the empty-string URI, so lookups for
		// no-namespace definitions must use that key.
		this.setURI(node.getTargetNamespace() == null? "" : node.getTargetNamespace());
	}

	/**
	 * 受保护的构造方法。
	 * @param uri
	 */
	protected NamespaceImpl(String uri) {
		// This constructor sets no schema node; resolve reads the node, so setNode must be called
		// before resolving an instance made this way.
		this.setURI(uri);
	}

	/**
	 * 设置此Namespace所属的Namespaces。
	 * @param namespaces Namespaces
	 */
	protected void setNamespaces(NamespacesImpl namespaces) {
		this.namespaces = namespaces;
	}

	/**
	 * 设置此Namespace对应的语法树。
	 * @param node 根节点
	 */
	public void setNode(SchemaNode node) {
		this.node = node;
	}

	/**
	 * 解析AST树。
	 */
	public void resolve() {
		// A single exception collects the failures of every child and is thrown only at the end.
		final NamespaceException namespaceException = new NamespaceException(node.getLocation(), this.getURI());
		// NamespacesImpl.load creates the reference before calling resolve, so for loaded schemas
		// this lookup finds one.
		final NamespaceReference nsReference = namespaces.getNamespaceReference(uri);
		
		// A schema with no top-level children adds nothing and reports no error.
		if (! node.hasChildren()) {
			return;
		}

		AbstractVisitor visitor = new AbstractVisitor() {
			private void appendException(Throwable e) {
				namespaceException.addChild(e);
			}

			public void visit(AttributeNode attributeNode) {
				try {
					// Each branch follows the same order: create the model, resolve it, and only
					// then add it, so a definition that fails to resolve is never stored.
					AbstractProperty property = ModelFactory.createProperty(attributeNode, NamespaceImpl.this.namespaces);
					property.resolve();
					NamespaceImpl.this.addProperty(property);
				} catch(Throwable e) {
					// When a definition is unsupported, its placeholder in the namespace reference
					// is removed so lookups by that name do not reach an unusable entry.
					if (e instanceof XSDException && "UNSUPPORTED_DEFINITION".equals(((XSDException) e).getCode())) {
						nsReference.removeProperty(attributeNode.getName(), false);
					}

					// All failures, duplicates included, are recorded and the walk goes on with
					// the next child.
					appendException(e);
				}
			}
			
			public void visit(AttributeGroupNode attributeGroupNode) {
				try {
					AbstractGroup group = ModelFactory.createGroup(attributeGroupNode, NamespaceImpl.this.namespaces);
					group.resolve();
					NamespaceImpl.this.addGroup(group);
				} catch(Throwable e) {
					if (e instanceof XSDException && "UNSUPPORTED_DEFINITION".equals(((XSDException) e).getCode())) {
						// The false argument selects the attribute-group side of the reference.
						nsReference.removeGroup(attributeGroupNode.getName(), false);
					}

					appendException(e);
				}
			}
			
			public void visit(ComplexTypeNode complexTypeNode) {
				try {
					AbstractType type = ModelFactory.createType(complexTypeNode, NamespaceImpl.this.namespaces);
					type.resolve();
					NamespaceImpl.this.addType(type);
				} catch (Throwable e) {
					if (e instanceof XSDException && "UNSUPPORTED_DEFINITION".equals(((XSDException) e).getCode())) {
						// Complex and simple types both remove their placeholder through
						// removeType, matching the single shared types map.
						nsReference.removeType(complexTypeNode.getName());
					}

					appendException(e);
				}
			}

			public void visit(ElementNode elementNode) {
				try {
					AbstractProperty property = ModelFactory.createProperty(elementNode, NamespaceImpl.this.namespaces);
					property.resolve();
					NamespaceImpl.this.addProperty(property);
				} catch (Throwable e) {
					if (e instanceof XSDException && "UNSUPPORTED_DEFINITION".equals(((XSDException) e).getCode())) {
						// The true argument selects the element side, mirroring the attribute case
						// above.
						nsReference.removeProperty(elementNode.getName(), true);
					}

					appendException(e);
				}
			}

			public void visit(GroupNode groupNode) {
				try {
					AbstractGroup group = ModelFactory.createGroup(groupNode, NamespaceImpl.this.namespaces);
					group.resolve();
					NamespaceImpl.this.addGroup(group);
				} catch (Throwable e) {
					if (e instanceof XSDException && "UNSUPPORTED_DEFINITION".equals(((XSDException) e).getCode())) {
						// Element groups use true here, unlike the attribute-group branch.
						nsReference.removeGroup(groupNode.getName(), true);
					}

					appendException(e);
				}

			}

			public void visit(SimpleTypeNode simpleTypeNode) {
				try {
					AbstractType type = ModelFactory.createType(simpleTypeNode, NamespaceImpl.this.namespaces);
					type.resolve();
					NamespaceImpl.this.addType(type);
				} catch (Throwable e) {
					if (e instanceof XSDException && "UNSUPPORTED_DEFINITION".equals(((XSDException) e).getCode())) {
						nsReference.removeType(simpleTypeNode.getName());
					}

					appendException(e);
				}
			}
		};

		// Children are handled in document order, so with duplicate names the first one wins and
		// the later one is reported.
		for(IXSDNode child: node.getChildren()) {
			child.accept(visitor);
		}

		// Definitions that succeeded stay added even when the exception is thrown.
		if (namespaceException.getChildren().length > 0) {
			throw namespaceException;
		}
	}

	/**
	 * 链接。
	 */
	public void link() {
		
	}

	/**
	 * 使当前对象无效。
	 */
	public void destory() {
		// Destroying the namespace is the same as deleting all of its definitions.
		deleted();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void invalidateCacheResult() {
		
	}
}
