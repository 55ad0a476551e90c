/*
 * Stand-in for the base workflow engine's parameter definition of a task variable: code and type.
 */
package com.ai.comframe.vm.common;

public class ParameterDefine {

	public String code;

	public String dataType;

	public ParameterDefine(String code, String dataType) {
		this.code = code;
		this.dataType = dataType;
	}
}
