/*
 * Stand-in for the base workflow engine's settings: the IProcessTemplate named by the system property comframe.processTemplate.
 */
package com.ai.comframe.utils;

import com.ai.comframe.vm.ex.template.IProcessTemplate;

public class PropertiesUtil {

	private PropertiesUtil() {
	}

	public static IProcessTemplate getProcessTemplate() throws Exception {
		String name = System.getProperty("comframe.processTemplate", "com.ai.comframe.vm.ex.template.impl.ProcessTemplateImpl");
		return (IProcessTemplate) Class.forName(name).getDeclaredConstructor().newInstance();
	}
}
