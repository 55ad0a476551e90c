/*
 * Builds a criteria that counts rows from an SDO criteria data object. It needs a non-blank entity
 * name, then applies associations, references and where conditions through the base converter, and
 * either marks the query distinct or projects a row count. References are converted by entity
 * converters that share this converter's reference map.
 */
package com.peldelia.das.entity.impl.converter;

import com.allavan.das.entity.DASEntityRuntimeException;
import com.allavan.das.entity.DASManager;
import com.allavan.das.entity.IDASCriteria;
import com.allavan.das.entity.IDASSession;
import com.allavan.das.entity.ProjectionHelper;
import com.peldelia.ext.das.entity.ExceptionConstant;

import commonj.sdo.DataObject;

public class CountCriteriaConverter extends AbstractCriteriaConverter {

	public CountCriteriaConverter(DataObject criteriaDataObject,
			IDASSession session) {
		super(criteriaDataObject, session);
	}

	@Override
	IDASCriteria refObject2Criteria(String refObjectId) {
		DataObject refObject = (DataObject)refMap.get(refObjectId);
		EntityCriteriaConverter converter = new EntityCriteriaConverter(refObject,session);
		converter.setAllowAssociation(false);
		converter.refMap = refMap;
		IDASCriteria criteria = converter.convert();
		return criteria;
	}
	
	
	public IDASCriteria convert() {
		String entityName = criteriaDataObject.getString("_entity");
		if ( entityName == null || "".equals(entityName.trim())  )
			throw new DASEntityRuntimeException(ExceptionConstant.DAS_14101032);		
		this.criteria = DASManager.createCriteria(entityName);
		/* 处理_association字段 */
		processAssociation(this.criteria, criteriaDataObject);
		/* 处理_ref字段 */
		processRef(criteriaDataObject);
		// 是否去重
		String distinctStr = criteriaDataObject.getString("_distinct");
		boolean distinct = false;
		if (distinctStr != null) {
			distinct = Boolean.valueOf(distinctStr);
		}
		/* 去重时只设置distinct，否则投影为行数统计 */
		if (distinct) {
			this.criteria.setDistinct(distinct);
		} else {
			this.criteria.setProjection(ProjectionHelper.projectionList().add(
					ProjectionHelper.rowCount()));
		}
		processWhere(this.criteria, criteriaDataObject);
		return this.criteria;
	}

}
