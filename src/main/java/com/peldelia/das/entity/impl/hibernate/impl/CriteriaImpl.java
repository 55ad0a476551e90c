/*
 * Makes a distinct request on Hibernate's criteria actually deduplicate. If a projection is set,
 * it is wrapped in a distinct projection; if not, the results are reduced to distinct root
 * entities.
 */
package com.peldelia.das.entity.impl.hibernate.impl;

import org.hibernate.engine.SessionImplementor;
import org.hibernate.criterion.Projections;
import org.hibernate.transform.ResultTransformer;

/**
 * Hibernate 的 CriteriaImpl 加上去重：有投影时对投影去重，否则对根实体去重
 */
public class CriteriaImpl extends org.hibernate.impl.CriteriaImpl {

	private static final long serialVersionUID = 1L;

	public CriteriaImpl(String entityOrClassName, SessionImplementor session) {
		super(entityOrClassName, session);
	}

	public CriteriaImpl(String entityOrClassName, String alias, SessionImplementor session) {
		super(entityOrClassName, alias, session);
	}

	public void setDistinct(boolean distinct) {
		// Passing false leaves the criteria as it is and undoes nothing applied earlier.
		if (!distinct) {
			return;
		}
		if (getProjection() != null) {
			// Hibernate's setProjection resets the result transformer to its projection
			// transformer, so the current transformer is saved first and put back afterwards.
			ResultTransformer transformer = getResultTransformer();
			setProjection(Projections.distinct(getProjection()));
			setResultTransformer(transformer);
		} else {
			setResultTransformer(DISTINCT_ROOT_ENTITY);
		}
	}
}
