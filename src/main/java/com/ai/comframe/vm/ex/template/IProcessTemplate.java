/*
 * Declares four generators of Java invocation source, one for each mix of MQ or normal transport
 * and async or sync call. Each fills placeholders from the given map and returns code text.
 */
package com.ai.comframe.vm.ex.template;

import com.ai.comframe.vm.ex.common.exception.ComframeException;

import java.util.Map;

public interface IProcessTemplate {
	
	public String mqAsync(Map<String,String> parameterNameMap) throws ComframeException;

	public String mqSync(Map<String,String> parameterNameMap) throws ComframeException;

	public String normalAsync(Map<String,String> parameterNameMap) throws ComframeException;

	public String normalSync(Map<String,String> parameterNameMap) throws ComframeException;

}
