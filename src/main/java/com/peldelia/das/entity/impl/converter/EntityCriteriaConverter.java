/*
 * Turns an SDO criteria data object into an entity query criteria. It needs a non-blank entity
 * name, then applies associations, references, selected fields, where conditions, locking and
 * distinct through the base converter, followed by ordering and optional paging. References are
 * converted recursively by nested converters that share the reference map.
 */
package com.peldelia.das.entity.impl.converter;

import com.allavan.das.entity.DASEntityRuntimeException;
import com.allavan.das.entity.DASManager;
import com.allavan.das.entity.IDASCriteria;
import com.allavan.das.entity.IDASSession;
import com.peldelia.ext.das.entity.ExceptionConstant;

import commonj.sdo.DataObject;

public class EntityCriteriaConverter extends AbstractCriteriaConverter {

	
	public EntityCriteriaConverter(DataObject criteriaDataObject,
			IDASSession session) {
		super(criteriaDataObject, session);
	}

	/**
	 * Nested converters have associations disabled and are marked as sub-criteria; sharing refMap
	 * lets references inside a reference resolve against the same entries.
	 */
	@Override
	IDASCriteria refObject2Criteria(String refObjectId) {
		DataObject refObject = (DataObject)refMap.get(refObjectId);
		EntityCriteriaConverter converter = new EntityCriteriaConverter(refObject,session);
		converter.setAllowAssociation(false);
		converter.isSubCriteria = true;
		converter.refMap = refMap;
		IDASCriteria criteria = converter.convert();
		return criteria;
	}

	public IDASCriteria convert() {
		String entityName = criteriaDataObject.getString("_entity");
		if ( entityName == null || "".equals(entityName.trim())  )
			throw new DASEntityRuntimeException(ExceptionConstant.DAS_14101032);		
		createRootCriteria(entityName);
		processOrder(this.criteria, criteriaDataObject);
		// Paging needs a non-negative start and a positive length; startNo 20 with length 10 sets
		// first result 20 and at most 10 rows, while length 0 applies no limit.
		if(startNo >= 0 && length > 0){
			this.criteria.setFirstResult(startNo).setMaxResults(length);
		}
		return this.criteria;
	}	
	
	private void createRootCriteria(String entityName) {
		criteria = DASManager.createCriteria(entityName);
		/* 处理_association字段 */
		processAssociation(criteria, criteriaDataObject);
		/* 处理_ref字段 */
		processRef(criteriaDataObject);
		/* 部分加载处理 */
		processSelect(criteria, criteriaDataObject);
		/* 处理_where条件 */
		processWhere(criteria, criteriaDataObject);
		//处理_lock
		processLock(criteria, criteriaDataObject);
		// 是否去重
		String distinctStr = criteriaDataObject.getString("_distinct");
		if (distinctStr != null) {
			boolean distinct = Boolean.valueOf(distinctStr);
			// Only "true", in any case, sets distinct; any other string leaves the criteria's
			// default.
			if (distinct) {
				criteria.setDistinct(distinct);
			}
		}
	}

}
