/*
 * Static entry point. Each createCriteria call returns a new criteria object for the given entity
 * name.
 */
package com.allavan.das.entity;

import com.peldelia.das.entity.impl.DASCriteriaImpl;

/**
 * 数据访问入口：按实体名创建查询条件
 */
public class DASManager {

	private DASManager() {
	}

	public static IDASCriteria createCriteria(String entityName) {
		return new DASCriteriaImpl(entityName);
	}
}
