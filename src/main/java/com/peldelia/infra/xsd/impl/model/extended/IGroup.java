/*
 * Common view of an element or attribute group, implemented by GroupReference, which forwards
 * location and properties to its target.
 */
package com.peldelia.infra.xsd.impl.model.extended;

import java.util.List;

import com.allavan.infra.xsd.model.IProperty;

/**
 * An element group or attribute group.
 */
public interface IGroup {

	String getName();

	String getURI();

	String getLocation();

	boolean isElement();

	boolean isRef();

	List<IProperty> getProperties();
}
