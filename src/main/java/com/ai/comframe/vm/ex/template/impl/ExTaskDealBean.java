/*
 * Holds one service target, given by center code, service code and name, plus a return flag and an
 * async flag. It reads these from a dom4j element and writes them back to one. Getters turn a null
 * field into an empty string.
 */
package com.ai.comframe.vm.ex.template.impl;

import com.ai.comframe.vm.common.XmlUtil;
import com.ai.comframe.vm.template.TaskDealBean;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Element;

public class ExTaskDealBean implements TaskDealBean {

	private String centerCode;
	private String serviceCode;
	private String serviceName;
	private boolean haveReturn;
	
	private boolean isAsync;
	
	public String getCenterCode() {
		return centerCode == null ? "" : centerCode;
	}

	public void setCenterCode(String value) {
		this.centerCode = value;
	}

	public String getServiceCode() {
		return serviceCode == null ? "" : serviceCode;
	}

	public void setServiceCode(String value) {
		this.serviceCode = value;
	}

	public String getServiceName() {
		return serviceName == null ? "" : serviceName;
	}

	public void setServiceName(String value) {
		this.serviceName = value;
	}

	public ExTaskDealBean() {
	}

	/**
	 * A null element leaves every field at its default. haveReturn is true for any non-empty
	 * isreturn value, so "false" also gives true.
	 */
	public ExTaskDealBean(Element element) {
		if (element == null) {
			return;
		}

		centerCode = element.elementText("centercode");
		serviceCode = element.elementText("servicecode");
		serviceName = element.elementText("servicename");
		haveReturn = !StringUtils.isEmpty(element.attributeValue("isreturn"));
	}

	/**
	 * Writes the raw fields, so a null code stays null here unlike in the getters; isAsync is not
	 * written.
	 */
	public Element addElement(Element element) {
		element.add(XmlUtil.createElement("centercode", this.centerCode));
		element.add(XmlUtil.createElement("servicecode", this.serviceCode));
		element.add(XmlUtil.createElement("servicename", this.serviceName));
		if (haveReturn) {
			element.addAttribute("isreturn", "true");
		} else {
			element.addAttribute("isreturn", null);
		}
		return element;
	}

	public boolean isAsync() {
		return isAsync;
	}

	public void setAsync(boolean isAsync) {
		this.isAsync = isAsync;
	}
	
	public String formatData() {
		return toString() ;
	}

	public boolean isHaveReturn() {
		return haveReturn;
	}

	public void setHaveReturn(boolean haveReturn) {
		this.haveReturn = haveReturn;
	}

	/**
	 * Appends the raw fields, so unset ones print as "null".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(" 中心:")
			.append(this.centerCode)
			.append(", 服务编码:")
			.append(this.serviceCode)
			.append(", 服务名称:")
			.append(this.serviceName)
			.append(", 是否需要结果:")
			.append(this.haveReturn)
		;
		
		return sb.toString();
	}

}
