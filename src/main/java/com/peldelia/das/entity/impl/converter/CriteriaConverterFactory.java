/*
 * Creates the two criteria converters from a criteria data object and session, one for entity
 * queries and one for row counts; the private constructor blocks instantiation.
 */
package com.peldelia.das.entity.impl.converter;

import com.allavan.das.entity.IDASSession;

import commonj.sdo.DataObject;

public class CriteriaConverterFactory {
	private CriteriaConverterFactory() {
		
	}
	
	public static  ICriteriaConverter createEntityCriteriaConverter(DataObject criteriaDataObject, IDASSession session){
		return new EntityCriteriaConverter(criteriaDataObject, session);
	}

	public static  ICriteriaConverter createCountCriteriaConverter(DataObject criteriaDataObject, IDASSession session){
		return new CountCriteriaConverter(criteriaDataObject,session);
	}
}
