/*
 * Base for converters that turn a criteria data object into an IDASCriteria. Each process method
 * reads one list or property of a data object and applies it to the criteria it is given.
 * processRef fills refMap from the _ref list. A where expression that names a ref id with op in
 * calls refObject2Criteria, which subclasses implement, to build its subquery. isSubCriteria
 * decides whether selected fields get aliases and a map result.
 */
package com.peldelia.das.entity.impl.converter;

import com.allavan.das.entity.DASEntityRuntimeException;
import com.allavan.das.entity.IDASCriteria;
import com.allavan.das.entity.IDASSession;
import com.allavan.das.entity.ProjectionHelper;
import com.peldelia.das.entity.impl.DASCriteriaImpl;
import com.peldelia.das.entity.impl.PropertyNameHelper;
import com.peldelia.das.entity.impl.hibernate.impl.CriteriaImpl;
import com.peldelia.ext.das.entity.ExceptionConstant;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.LikeExpression;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;

import commonj.sdo.DataObject;

/**
 * 把查询条件数据对象（META-INF/xsd/criteria.xsd）转换成 IDASCriteria：关联、引用的子查询、
 * 部分加载的字段、条件、锁和排序
 */
public abstract class AbstractCriteriaConverter implements ICriteriaConverter {

	DataObject criteriaDataObject;

	IDASSession session;

	/** _ref 的 _id 到子查询条件数据对象 */
	Map refMap = new HashMap();

	int startNo = 0;

	int length = 0;

	/**
	 * When true, selected fields are projected without aliases and no map transformer is set, as a
	 * subquery needs.
	 */
	boolean isSubCriteria = false;

	IDASCriteria criteria;

	/**
	 * When false, processAssociation adds nothing; it is true unless setAllowAssociation changes
	 * it.
	 */
	private boolean allowAssociation = true;

	public AbstractCriteriaConverter(DataObject criteriaDataObject, IDASSession session) {
		this.criteriaDataObject = criteriaDataObject;
		this.session = session;
	}

	public void setAllowAssociation(boolean allowAssociation) {
		this.allowAssociation = allowAssociation;
	}

	abstract IDASCriteria refObject2Criteria(String refObjectId);

	void processAssociation(IDASCriteria criteria, DataObject dataObject) {
		if (!allowAssociation) {
			return;
		}
		// Each _association entry is cast to a String and added as one association.
		for (Iterator it = dataObject.getList("_association").iterator(); it.hasNext();) {
			criteria.addAssociation((String) it.next());
		}
	}

	void processRef(DataObject dataObject) {
		for (Iterator it = dataObject.getList("_ref").iterator(); it.hasNext();) {
			DataObject ref = (DataObject) it.next();
			// A repeated _id keeps the last ref with that id.
			refMap.put(ref.getString("_id"), ref);
		}
	}

	/**
	 * 根查询的每个字段以其别名（b___c___NAME）返回在 Map 中；子查询只投影字段
	 */
	void processSelect(IDASCriteria criteria, DataObject dataObject) {
		List fields = dataObject.getList("_select");
		// An empty _select leaves the criteria without any projection.
		if (fields.isEmpty()) {
			return;
		}
		ProjectionList projections = ProjectionHelper.projectionList();
		for (Iterator it = fields.iterator(); it.hasNext();) {
			String field = (String) it.next();
			if (isSubCriteria) {
				projections.add(Projections.property(ProjectionHelper.convert(field)));
			} else {
				projections.add(Projections.property(ProjectionHelper.convert(field)),
						PropertyNameHelper.convert2Alias(field));
			}
		}
		criteria.setProjection(projections);
		// The cast expects a DASCriteriaImpl. ALIAS_TO_ENTITY_MAP turns each row into a Map from
		// alias to value.
		if (!isSubCriteria) {
			((DASCriteriaImpl) criteria).c.setResultTransformer(Criteria.ALIAS_TO_ENTITY_MAP);
		}
	}

	void processWhere(IDASCriteria criteria, DataObject dataObject) {
		for (Iterator it = dataObject.getList("_where").iterator(); it.hasNext();) {
			// Each where entry becomes one criterion, added in list order.
			criteria.add(toCriterion((DataObject) it.next()));
		}
	}

	void processLock(IDASCriteria criteria, DataObject dataObject) {
		String lock = dataObject.getString("_lock");
		// Without _lock the criteria keeps its current lock type.
		if (lock != null) {
			criteria.setLockType(lock);
		}
	}

	void processOrder(IDASCriteria criteria, DataObject dataObject) {
		for (Iterator it = dataObject.getList("_orderby").iterator(); it.hasNext();) {
			DataObject order = (DataObject) it.next();
			// Any other _sort, including null, sorts ascending, because equalsIgnoreCase is false
			// for null.
			if ("desc".equalsIgnoreCase(order.getString("_sort"))) {
				criteria.desc(order.getString("_property"));
			} else {
				criteria.asc(order.getString("_property"));
			}
		}
	}

	private Criterion toCriterion(DataObject expr) {
		// The property name goes through the same ProjectionHelper.convert as the selected fields.
		String property = ProjectionHelper.convert(expr.getString("_property"));
		String op = expr.getString("_op");
		String refId = expr.getString("_ref");
		// Only op in with a ref becomes a subquery. A ref with any other op is passed over, and
		// the _value list is used instead.
		if (refId != null && "in".equals(op)) {
			// The casts expect refObject2Criteria to return a DASCriteriaImpl whose criteria is a
			// CriteriaImpl.
			CriteriaImpl sub = (CriteriaImpl) ((DASCriteriaImpl) refObject2Criteria(refId)).c;
			// The anonymous subclass reaches DetachedCriteria's protected constructor and wraps
			// the same CriteriaImpl as both the implementation and the criteria.
			return Subqueries.propertyIn(property, new DetachedCriteria(sub, sub) {
				private static final long serialVersionUID = 1L;
			});
		}
		// Single-value operators read only the first element, and an empty list then throws
		// IndexOutOfBoundsException.
		List values = expr.getList("_value");
		if ("=".equals(op)) {
			return Restrictions.eq(property, values.get(0));
		} else if ("<>".equals(op)) {
			return Restrictions.ne(property, values.get(0));
		} else if (">".equals(op)) {
			return Restrictions.gt(property, values.get(0));
		} else if (">=".equals(op)) {
			return Restrictions.ge(property, values.get(0));
		} else if ("<".equals(op)) {
			return Restrictions.lt(property, values.get(0));
		} else if ("<=".equals(op)) {
			return Restrictions.le(property, values.get(0));
		} else if ("like".equals(op)) {
			// 匹配包含该值的字符串，值中的 ~ % _ 按原字符匹配
			String pattern = "%" + DatabaseSpecialCharacter.convertEscapeChracter(String.valueOf(values.get(0))) + "%";
			// The anonymous subclass reaches LikeExpression's protected constructor. The first
			// character of ESCAPE_CHRACTER becomes the LIKE escape, and false keeps the match
			// case-sensitive.
			return new LikeExpression(property, pattern, DatabaseSpecialCharacter.ESCAPE_CHRACTER.charAt(0), false) {
				private static final long serialVersionUID = 1L;
			};
		} else if ("in".equals(op)) {
			// Without a ref, in passes the whole _value list.
			return Restrictions.in(property, values);
		} else if ("between".equals(op)) {
			// between takes the first two values as its bounds, and any further values are
			// ignored.
			return Restrictions.between(property, values.get(0), values.get(1));
		} else if ("null".equals(op)) {
			// null and notnull ignore the _value list.
			return Restrictions.isNull(property);
		} else if ("notnull".equals(op)) {
			return Restrictions.isNotNull(property);
		}
		// Any other operator string, or a null _op, ends in DASEntityRuntimeException with code
		// DAS_14101008.
		throw new DASEntityRuntimeException(ExceptionConstant.DAS_14101008, "unknown operator " + op);
	}
}
