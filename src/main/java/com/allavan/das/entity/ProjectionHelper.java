package com.allavan.das.entity;

import com.peldelia.das.entity.impl.PropertyNameHelper;

import org.hibernate.criterion.Projection;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;

/**
 * 属性路径与查询投影：关联路径 b.c.d 的别名为 b___c___d，其属性 b.c.d.D_ID 写作 b___c___d.D_ID
 */
public class ProjectionHelper {

	private ProjectionHelper() {
	}

	/**
	 * 把属性路径转换成 "关联别名.属性" 的形式
	 */
	public static String convert(String propertyName) {
		return convert(propertyName, true);
	}

	/**
	 * @param cutLast 为 true 时保留最后一段作属性名，为 false 时整个路径转换成别名
	 */
	public static String convert(String propertyName, boolean cutLast) {
		return PropertyNameHelper.convert2Alias(propertyName, cutLast);
	}

	public static ProjectionList projectionList() {
		return Projections.projectionList();
	}

	public static Projection rowCount() {
		return Projections.rowCount();
	}
}
