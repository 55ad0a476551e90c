/*
 * Namespace contract that adds registration of types, properties and groups, lookup of a group by
 * name and kind, Java class binding to a type, and teardown.
 */
package com.peldelia.infra.xsd.impl.model.extended;

import com.allavan.infra.xsd.model.IProperty;
import com.allavan.infra.xsd.model.IType;
import com.peldelia.ext.infra.xsd.model.INamespace;

public interface IExtendedNamespace extends INamespace, IModel {

	public void addType(IType type);

	public void addProperty(IProperty property);

	public void addGroup(IGroup group);

	public IGroup getGroup(String name, boolean isElementGroup);

	public void addClassTypeMapping(Class javaClass, String type);

	public void deleted();
}
