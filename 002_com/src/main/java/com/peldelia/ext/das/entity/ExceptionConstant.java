package com.peldelia.ext.das.entity;

/**
 * 数据实体访问的异常码
 */
public class ExceptionConstant {

	/** 取不到数据库类型 */
	public static final String DAS_14101024 = "DAS_14101024";

	/** 没有与数据库类型对应的方言 */
	public static final String DAS_14101025 = "DAS_14101025";

	/** 查询实体没有定义 */
	public static final String DAS_14101027 = "DAS_14101027";

	/** 大字段临时目录已是一个文件 */
	public static final String DAS_14101028 = "DAS_14101028";

	/** 查询条件没有实体名 */
	public static final String DAS_14101032 = "DAS_14101032";

	/** 不支持的数据库类型 */
	public static final String DAS_14101058 = "DAS_14101058";

	private ExceptionConstant() {
	}
}
