/*
 * Node of a complexType element that keeps name, abstract, mixed, block, final and id in typed
 * fields instead of the inherited attribute maps, and dispatches to its own visit overload.
 */
package com.peldelia.infra.xsd.impl.node.nodes;

import com.peldelia.ext.infra.xsd.node.Constants;
import com.peldelia.infra.xsd.impl.model.AbstractVisitor;
import com.peldelia.infra.xsd.impl.node.AbstractXSDNode;

public class ComplexTypeNode extends AbstractXSDNode {

	private boolean isAbstract;
	private Constants.Block block;
	private Constants.Final finalValue;
	private String id;
	private boolean mixed;
	private String name;

	public boolean isAbstract() {
		return isAbstract;
	}

	public void setAbstract(boolean isAbstract) {
		this.isAbstract = isAbstract;
	}

	public Constants.Block getBlock() {
		return block;
	}

	public void setBlock(Constants.Block block) {
		this.block = block;
	}

	public Constants.Final getFinal() {
		return finalValue;
	}

	public void setFinal(Constants.Final finalValue) {
		this.finalValue = finalValue;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isMixed() {
		return mixed;
	}

	public void setMixed(boolean mixed) {
		this.mixed = mixed;
	}

	/**
	 * Overrides the inherited lookup: the name comes from this field, not from the name attribute,
	 * so it stays null unless setName is called.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void accept(AbstractVisitor visitor) {
		visitor.visit(this);
	}
}
