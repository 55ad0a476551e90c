/*
 * Builds the model of one complex type from its schema node. resolve reads the abstract flag,
 * name, target namespace and location, then walks the node with a visitor. Each local element or
 * attribute becomes a resolved Property, and each group or attributeGroup ref becomes a shared
 * GroupReference. Any other node reached with a base attribute sets the base type. The properties
 * and groups lists stay empty until resolve runs, and destory empties them again.
 */
package com.peldelia.infra.xsd.impl.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import com.allavan.infra.xsd.model.IProperty;
import com.allavan.infra.xsd.model.IType;
import com.peldelia.ext.infra.xsd.node.IXSDNode;
import com.peldelia.ext.infra.xsd.node.SchemaNode;
import com.peldelia.infra.xsd.impl.model.extended.IGroup;
import com.peldelia.infra.xsd.impl.model.reference.ReferenceFactory;
import com.peldelia.infra.xsd.impl.node.AbstractXSDNode;
import com.peldelia.infra.xsd.impl.node.nodes.AttributeGroupNode;
import com.peldelia.infra.xsd.impl.node.nodes.AttributeNode;
import com.peldelia.infra.xsd.impl.node.nodes.ComplexTypeNode;
import com.peldelia.infra.xsd.impl.node.nodes.ElementNode;
import com.peldelia.infra.xsd.impl.node.nodes.GroupNode;
import com.peldelia.infra.xsd.impl.node.nodes.RestrictionNode;

/**
 * 复杂类型: its local elements and attributes, the groups it refers to, and the base type of its
 * extension or restriction.
 */
public class ComplexType extends AbstractType {

	private ComplexTypeNode node;

	/**
	 * Filled by addProperty in the order the visitor meets the declarations; each entry is
	 * resolved before it is added.
	 */
	private List<IProperty> properties = new ArrayList<IProperty>();

	/**
	 * Group references in the order met; a group ref and an attributeGroup ref with the same name
	 * give different entries, since the element flag is part of the lookup key.
	 */
	private List<IGroup> groups = new ArrayList<IGroup>();

	public ComplexType(ComplexTypeNode node, NamespacesImpl namespaces) {
		this.node = node;
		this.namespaces = namespaces;
	}

	public boolean isSimpleType() {
		return false;
	}

	public List<IProperty> getProperties() {
		return properties;
	}

	public List<IGroup> getGroups() {
		return groups;
	}

	/**
	 * Points the namespace's shared reference for this type name at this model, so references made
	 * before the type was loaded now reach it. ReferenceFactory.createTypeReference(IType, ...)
	 * creates that reference first and then calls this.
	 */
	public void notifyReference() {
		namespaces.getNamespaceReference(getURI()).getType(getName()).setTarget(this);
	}

	public void resolve() {
		SchemaNode schema = (SchemaNode) node.getRoot();
		setAbstract(node.isAbstract());
		// Anonymous types have no name, so setName is skipped and the name stays as it was.
		if (node.getName() != null) {
			setName(node.getName());
		}
		// A schema without targetNamespace puts its types under the empty string rather than null.
		setURI(schema.getTargetNamespace() == null ? "" : schema.getTargetNamespace());
		setLocation(schema.getLocation());

		AbstractVisitor visitor = new AbstractVisitor() {
			public void visit(ElementNode elementNode) {
				addProperty(ModelFactory.createProperty(elementNode, namespaces));
			}

			public void visit(AttributeNode attributeNode) {
				addProperty(ModelFactory.createProperty(attributeNode, namespaces));
			}

			// group refs are element groups (true) and attributeGroup refs are attribute groups
			// (false); both are looked up later by the ref's namespace and local name.
			public void visit(GroupNode groupNode) {
				addGroup(groupNode.getRef(), true);
			}

			public void visit(AttributeGroupNode attributeGroupNode) {
				addGroup(attributeGroupNode.getRef(), false);
			}

			// A restriction goes through the same base handling as any other node instead of
			// having logic of its own.
			public void visit(RestrictionNode restrictionNode) {
				visitOther(restrictionNode);
			}

			public void visitOther(IXSDNode other) {
				// A built-in name such as xs:string maps to the shared DataTypes instance; any
				// other name maps to the one TypeReference for that namespace and name.
				QName base = ((AbstractXSDNode) other).getQNameAttribute("base");
				if (base != null) {
					IType type = DataTypes.getType(base);
					setBaseType(type != null ? type
							: ReferenceFactory.createTypeReference(base.getNamespaceURI(), base.getLocalPart(), namespaces));
				}
				// Continues the walk into this node, so declarations inside its content are
				// reached too.
				traverse(other);
			}
		};
		visitor.traverse(node);
	}

	/**
	 * Resolving before storing means name, namespace and type are already set when getProperties
	 * hands the property out.
	 */
	private void addProperty(AbstractProperty property) {
		property.resolve();
		properties.add(property);
	}

	private void addGroup(QName ref, boolean isElement) {
		groups.add(ReferenceFactory.createGroupReference(ref.getNamespaceURI(), ref.getLocalPart(), isElement, namespaces));
	}

	public void link() {
	}

	public void destory() {
		super.destory();
		properties.clear();
		groups.clear();
	}
}
