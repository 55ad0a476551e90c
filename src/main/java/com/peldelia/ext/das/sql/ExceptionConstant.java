/*
 * Error codes for named SQL access. DAS_14102000 is the code NamedSqlExceptionHelper gives to
 * every exception it wraps.
 */
package com.peldelia.ext.das.sql;

/**
 * 命名SQL访问的异常码
 */
public class ExceptionConstant {

	/** 默认的命名SQL异常 */
	public static final String DAS_14102000 = "DAS_14102000";

	/** 参数为空 */
	public static final String DAS_14102001 = "DAS_14102001";

	/** 连接已关闭 */
	public static final String DAS_14102002 = "DAS_14102002";

	private ExceptionConstant() {
	}
}
