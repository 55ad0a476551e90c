/*
 * Single-method contract that turns a criteria data object into an IDASCriteria.
 */
package com.peldelia.das.entity.impl.converter;

import com.allavan.das.entity.IDASCriteria;

public interface ICriteriaConverter {
	IDASCriteria convert();	
}
