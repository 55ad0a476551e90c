/*
 * Model of an XSD simpleType built from its schema node. resolve takes the name, URI and location
 * from the node and its root schema. It then visits the children: a list sets the list flag and
 * item type, a nested simpleType becomes an anonymous base type, and a restriction's base becomes
 * the base type. Built-in types come from DataTypes; other names are stored as TypeReference
 * placeholders so the target need not be loaded yet. notifyReference points the matching reference
 * at this object.
 */
package com.peldelia.infra.xsd.impl.model;

import com.allavan.infra.xsd.model.IType;
import com.peldelia.ext.infra.xsd.node.IXSDNode;
import com.peldelia.ext.infra.xsd.node.SchemaNode;
import com.peldelia.infra.xsd.impl.model.reference.NamespaceReference;
import com.peldelia.infra.xsd.impl.model.reference.ReferenceFactory;
import com.peldelia.infra.xsd.impl.model.reference.TypeReference;
import com.peldelia.infra.xsd.impl.node.nodes.ListNode;
import com.peldelia.infra.xsd.impl.node.nodes.RestrictionNode;
import com.peldelia.infra.xsd.impl.node.nodes.SimpleTypeNode;

import javax.xml.namespace.QName;

/**
 * 简单类型。
 */
public class SimpleType extends AbstractType {
	/**
	 * 是否为简单类型，始终为true。
	 */
	public boolean isSimpleType() {
		// Always true for this class.
		return true;
	}

	/**
	 * AST树根。
	 */
	private SimpleTypeNode node;

	/**
	 * 构造方法。
	 * @param node 根节点
	 * @param namespaces 所属的Namespaces
	 */
	public SimpleType(SimpleTypeNode node, NamespacesImpl namespaces) {
		// The constructor only stores the node; nothing is read until resolve is called.
		this.node = node;
		this.namespaces = namespaces;
	}

	/**
	 * 将当前类型设置为对应TypeReference的目标。
	 */
	public void notifyReference() {
		// Binding happens only when both the namespace reference and a reference for this name
		// exist; otherwise the call does nothing.
		NamespaceReference nsReference = namespaces.getNamespaceReference(getURI());
		if (nsReference != null) {
			TypeReference ref = nsReference.getType(getName());
			if (ref != null) {
				ref.setTarget(this);
			}
		}
	}
	
	/**
	 * 解析AST树。
	 */
	public void resolve() {
		setAbstract(false);
		
		// Anonymous simple types have no name attribute and keep whatever name they already had.
		if(node.getName() != null) {
			setName(node.getName());
		}
		// The URI comes from the root schema, so nested anonymous types share the namespace of the
		// schema they appear in.
		String tns = ((SchemaNode) node.getRoot()).getTargetNamespace();
		setURI(tns == null ? "" : tns);
		setLocation(((SchemaNode) node.getRoot()).getLocation());
		
		if (! node.hasChildren()) {
			return;
		}

		AbstractVisitor visitor = new AbstractVisitor() {
			public void visit(ListNode listNode) {
				SimpleType.this.setList(true);
				
				QName name = listNode.getItemType();
				// A list without an itemType attribute returns with only the list flag set.
				if (name == null) {
					return;
				}
				
				// Built-in types take priority; any other name becomes a TypeReference looked up
				// by namespace and local name.
				IType type = DataTypes.getType(name);
				if (type != null) {
					SimpleType.this.setItemType(type);
				} else {
					TypeReference itemType = ReferenceFactory.createTypeReference(
							name.getNamespaceURI(), name.getLocalPart(), SimpleType.this.namespaces);
					SimpleType.this.setItemType(itemType);
				}
			}

			public void visit(SimpleTypeNode simpleTypeNode) {
				AbstractType type = ModelFactory.createType(simpleTypeNode, SimpleType.this.namespaces);
				// A nested type without a name is marked anonymous before it resolves.
				if (type.getName() == null) {
					//匿名类型
					type.setAnonymous(true);
				}
				type.resolve();
				SimpleType.this.setBaseType(type);
			}

			public void visit(RestrictionNode restrictionNode) {
				// A restriction without a base attribute traverses the restriction node instead.
				if (restrictionNode.getBase() == null) {
					traverse(restrictionNode);
					return;
				}
				
				// The base follows the same rule as list items: a built-in type first, otherwise a
				// reference by QName.
				IType type = DataTypes.getType(restrictionNode.getBase());
				if (type != null) {
					SimpleType.this.setBaseType(type);
				} else {
					QName baseQName = restrictionNode.getBase();
					TypeReference baseType = ReferenceFactory.createTypeReference(
							baseQName.getNamespaceURI(), baseQName.getLocalPart(), SimpleType.this.namespaces);
					SimpleType.this.setBaseType(baseType);
				}
			}
		};

		for(IXSDNode child: node.getChildren()) {
			child.accept(visitor);
		}
	}

	/**
	 * 链接。
	 */
	public void link() {
		
	}
}
