/*
 * Stand-in for the base workflow engine's service deal bean of a task, read from and written to the task's XML.
 */
package com.ai.comframe.vm.template;

import org.dom4j.Element;

public interface TaskDealBean {

	String getServiceCode();

	boolean isHaveReturn();

	boolean isAsync();

	void setAsync(boolean isAsync);

	String formatData();

	Element addElement(Element element);
}
