/*
 * Collects the error codes for entity data access as public string constants. Each constant's
 * value is the same text as its field name, so a code seen in a message matches its constant by
 * plain string comparison. A class with the same simple name in the sql package holds the
 * named-SQL codes, so an import must pick the intended package.
 */
package com.peldelia.ext.das.entity;

/**
 * 数据实体访问的异常码
 */
public class ExceptionConstant {

	/** 默认的数据访问异常 */
	public static final String DAS_14101000 = "DAS_14101000";

	/** 缓存异常 */
	public static final String DAS_14101001 = "DAS_14101001";

	/** 主键生成异常 */
	public static final String DAS_14101002 = "DAS_14101002";

	/** 实例化异常 */
	public static final String DAS_14101003 = "DAS_14101003";

	/** 延迟加载异常 */
	public static final String DAS_14101004 = "DAS_14101004";

	/** 映射配置异常 */
	public static final String DAS_14101005 = "DAS_14101005";

	/** 结果不唯一 */
	public static final String DAS_14101006 = "DAS_14101006";

	/** 属性值异常 */
	public static final String DAS_14101007 = "DAS_14101007";

	/** 查询异常 */
	public static final String DAS_14101008 = "DAS_14101008";

	/** 序列化异常 */
	public static final String DAS_14101009 = "DAS_14101009";

	/** 会话异常 */
	public static final String DAS_14101010 = "DAS_14101010";

	/** 数据已被修改 */
	public static final String DAS_14101011 = "DAS_14101011";

	/** 类型不匹配 */
	public static final String DAS_14101012 = "DAS_14101012";

	/** 违反约束 */
	public static final String DAS_14101013 = "DAS_14101013";

	/** 数据异常 */
	public static final String DAS_14101014 = "DAS_14101014";

	/** 数据库连接异常 */
	public static final String DAS_14101015 = "DAS_14101015";

	/** 取锁失败 */
	public static final String DAS_14101016 = "DAS_14101016";

	/** SQL语法错误 */
	public static final String DAS_14101017 = "DAS_14101017";

	/** JDBC异常 */
	public static final String DAS_14101018 = "DAS_14101018";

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

	/**
	 * The private constructor keeps this constants-only class from being instantiated.
	 */
	private ExceptionConstant() {
	}
}
