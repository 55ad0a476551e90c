/*
 * Criteria contract built on Hibernate criterion types. Every method that sets something returns
 * the criteria, so calls can be chained, except setDistinct, which returns nothing.
 */
package com.allavan.das.entity;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Projection;

/**
 * 实体查询条件：条件、投影、排序、关联、分页、去重和锁
 */
public interface IDASCriteria {

	String getAlias();

	IDASCriteria setProjection(Projection projection);

	IDASCriteria add(Criterion expression);

	IDASCriteria desc(String propertyName);

	IDASCriteria asc(String propertyName);

	/**
	 * These overloads add an association path, with an optional alias and an optional int join
	 * type.
	 */
	IDASCriteria addAssociation(String associationPath);

	IDASCriteria addAssociation(String associationPath, int joinType);

	IDASCriteria addAssociation(String associationPath, String alias);

	IDASCriteria addAssociation(String associationPath, String alias, int joinType);

	IDASCriteria setMaxResults(int maxResults);

	IDASCriteria setFirstResult(int firstResult);

	void setDistinct(boolean isDistinct);

	boolean isDistinct();

	String getEntityOrClassName();

	IDASCriteria setLockType(String lockType);
}
