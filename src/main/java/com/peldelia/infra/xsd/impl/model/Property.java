/*
 * Builds the model of an element or attribute declaration from its node. resolve fills kind,
 * scope, location, name, namespace and type. A declaration with ref instead holds a shared
 * PropertyReference and answers getType through it, so its type comes from the global declaration
 * only when asked.
 */
package com.peldelia.infra.xsd.impl.model;

import javax.xml.namespace.QName;

import com.allavan.infra.xsd.model.IProperty;
import com.allavan.infra.xsd.model.IType;
import com.peldelia.ext.infra.xsd.node.IXSDNode;
import com.peldelia.ext.infra.xsd.node.SchemaNode;
import com.peldelia.infra.xsd.impl.model.reference.ReferenceFactory;
import com.peldelia.infra.xsd.impl.node.AbstractXSDNode;
import com.peldelia.infra.xsd.impl.node.nodes.ComplexTypeNode;
import com.peldelia.infra.xsd.impl.node.nodes.ElementNode;
import com.peldelia.infra.xsd.impl.node.nodes.SimpleTypeNode;

/**
 * An element or attribute declaration: global at the top of a schema, local in a type or group.
 * A ref takes the name, namespace and type of the global declaration it names.
 */
public class Property extends AbstractProperty {

	private AbstractXSDNode node;

	/**
	 * Set only when the node has a ref attribute; it then supplies the type.
	 */
	private IProperty ref;

	public Property(AbstractXSDNode node, NamespacesImpl namespaces) {
		this.node = node;
		this.namespaces = namespaces;
	}

	public IType getType() {
		return ref != null ? ref.getType() : super.getType();
	}

	public void resolve() {
		SchemaNode schema = (SchemaNode) node.getRoot();
		String targetNamespace = schema.getTargetNamespace() == null ? "" : schema.getTargetNamespace();
		setElement(node instanceof ElementNode);
		// Global means declared directly under the schema element.
		setGlobal(node.getParent() instanceof SchemaNode);
		setLocation(schema.getLocation());

		QName refName = node.getQNameAttribute("ref");
		if (refName != null) {
			setName(refName.getLocalPart());
			setURI(refName.getNamespaceURI());
			// A ref is always treated as qualified; name and URI come from the ref, and no type is
			// stored on this model.
			setQualified(true);
			ref = ReferenceFactory.createPropertyReference(refName.getNamespaceURI(), refName.getLocalPart(),
					isElement(), namespaces);
			return;
		}
		setName(node.getName());
		String form = node.getAttribute("form");
		// Globals are always qualified; otherwise form decides, and without form the schema's
		// element or attribute qualification setting does. A local attribute with no form under an
		// unqualified attribute setting gets the URI "", while a local element under a qualified
		// element setting gets the target namespace.
		setQualified(isGlobal() || (form != null ? "qualified".equals(form)
				: isElement() ? schema.isElementQualified() : schema.isAttributeQualified()));
		setURI(isQualified() ? targetNamespace : "");

		QName typeName = node.getQNameAttribute("type");
		if (typeName != null) {
			IType type = DataTypes.getType(typeName);
			setType(type != null ? type : ReferenceFactory.createTypeReference(typeName.getNamespaceURI(),
					typeName.getLocalPart(), namespaces));
			return;
		}
		// Without a type attribute, the first complexType or simpleType child is taken as the
		// anonymous type and resolved at once.
		for (IXSDNode child : node.getChildren()) {
			if (child instanceof ComplexTypeNode || child instanceof SimpleTypeNode) {
				AbstractType type = ModelFactory.createType(child, namespaces);
				type.setAnonymous(true);
				type.resolve();
				setType(type);
				return;
			}
		}
		// No type attribute and no inline type child means anyType.
		setType(DataTypes.getType(DataTypes.ANY_TYPE));
	}
}
