/*
 * Wraps a query Criteria behind IDASCriteria. Most calls forward to the wrapped object and return
 * this, so calls can be chained. addAssociation instead builds a sub-criteria for a joined path
 * and returns it in a fresh wrapper, so conditions added through that wrapper apply to the
 * association rather than the root. Besides the wrapped Criteria, the only state kept here is the
 * distinct flag.
 */
package com.peldelia.das.entity.impl;

import com.allavan.das.entity.IDASCriteria;
import com.allavan.das.entity.ProjectionHelper;
import com.peldelia.das.entity.impl.hibernate.impl.CriteriaImpl;

import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projection;

import java.io.Serializable;

/**
 * Desc: 构造dynamic-hibernate运行所需的Criteria对象
 */
public class DASCriteriaImpl implements IDASCriteria, Serializable {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = -3273828015702720187L;
    /**
     * The wrapped Criteria that every method delegates to; it is public, so callers may also reach
     * it directly.
     */
    public Criteria c;

    /**
     * Leaves c null, so any delegating method would fail with a NullPointerException; only code
     * inside this class can call it.
     */
    private DASCriteriaImpl() {
    }

    /**
     * Wraps an existing Criteria, as addAssociation does with each sub-criteria; isDistinct starts
     * false here whatever the wrapped object holds.
     */
    public DASCriteriaImpl(Criteria ic) {
        c = ic;
    }

    public DASCriteriaImpl(String entityName) {
        c = new CriteriaImpl(entityName, null);
    }

    /**
     * @param entityName
     * @param alias
     */
    public DASCriteriaImpl(String entityName, String alias) {
        c = new CriteriaImpl(entityName, alias, null);
    }

    /**
     * @return {@inheritDoc}
     */
    @Override
    public String getAlias() {
        return c.getAlias();
    }

    /**
     * @param projection
     * @return {@inheritDoc}
     */
    @Override
    public IDASCriteria setProjection(Projection projection) {
        c.setProjection(projection);
        return this;
    }

    /**
     * @param expression
     * @return {@inheritDoc}
     */
    @Override
    public IDASCriteria add(Criterion expression) {
        c.add(expression);
        return this;
    }

    /**
     * @param propertyName
     * @return {@inheritDoc}
     */
    @Override
    public IDASCriteria desc(String propertyName) {
        // The property name passes through ProjectionHelper.convert before the descending order is
        // added, just as asc does for ascending order.
        c.addOrder(Order.desc(ProjectionHelper.convert(propertyName)));
        return this;
    }

    /**
     * @param propertyName
     * @return {@inheritDoc}
     */
    @Override
    public IDASCriteria asc(String propertyName) {
        c.addOrder(Order.asc(ProjectionHelper.convert(propertyName)));
        return this;
    }

    /**
     * @param associationPath
     * @return {@inheritDoc}
     */
    @Override
    public IDASCriteria addAssociation(String associationPath) {
        // default join type 1
        Criteria criteria = c.createCriteria(ProjectionHelper.convert(associationPath),
                ProjectionHelper.convert(associationPath, false), 1);
        // The result wraps the new sub-criteria, not this object; the path goes through
        // ProjectionHelper.convert, and the alias comes from the two-argument convert with false.
        return new DASCriteriaImpl(criteria);
    }

    /**
     * @param associationPath
     * @param joinType
     * @return {@inheritDoc}
     */
    @Override
    public IDASCriteria addAssociation(String associationPath, int joinType) {
        Criteria criteria = c.createCriteria(ProjectionHelper.convert(associationPath),
                ProjectionHelper.convert(associationPath, false), joinType);
        return new DASCriteriaImpl(criteria);
    }

    /**
     * @param associationPath
     * @param alias
     * @return {@inheritDoc}
     */
    @Override
    public IDASCriteria addAssociation(String associationPath, String alias) {
        // Unlike the path-only overloads, the path and alias are passed as given without
        // ProjectionHelper conversion, and the join type is fixed at 1.
        Criteria criteria = c.createCriteria(associationPath, alias, 1);
        return new DASCriteriaImpl(criteria);
    }

    /**
     * @param associationPath
     * @param alias
     * @param joinType
     * @return {@inheritDoc}
     */
    @Override
    public IDASCriteria addAssociation(String associationPath, String alias, int joinType) {
        Criteria criteria = c.createCriteria(associationPath, alias, joinType);
        return new DASCriteriaImpl(criteria);
    }

    /**
     * @param maxResults
     * @return {@inheritDoc}
     */
    @Override
    public IDASCriteria setMaxResults(int maxResults) {
        c.setMaxResults(maxResults);
        return this;
    }

    /**
     * @param firstResult
     * @return {@inheritDoc}
     */
    @Override
    public IDASCriteria setFirstResult(int firstResult) {
        c.setFirstResult(firstResult);
        return this;
    }

    private boolean isDistinct = false;
    
    @Override
    public void setDistinct(boolean isDistinct) {
        // The flag is both stored here and pushed to the wrapped object; the cast throws
        // ClassCastException if c is not a CriteriaImpl.
        this.isDistinct = isDistinct;
        ((CriteriaImpl) c).setDistinct(isDistinct);
    }
    
    @Override
    public boolean isDistinct() {
        // Reports only what setDistinct last stored in this wrapper, not a value read from c.
        return isDistinct;
    }
    
    @Override
    public String getEntityOrClassName() {
        // Only the root CriteriaImpl knows its entity; the cast fails for a sub-criteria, as in setDistinct.
        return ((CriteriaImpl) c).getEntityOrClassName();
    }

    /**
     * @param lockType
     * @return {@inheritDoc}
     */
    @Override
    public IDASCriteria setLockType(String lockType) {
        LockMode mode = LockMode.parse(lockType);
        // When LockMode.parse returns null for the given text, the lock mode already on c is left
        // unchanged and no error is raised.
        if (mode != null) {
            c.setLockMode(mode);
        }
        return this;
    }

}
