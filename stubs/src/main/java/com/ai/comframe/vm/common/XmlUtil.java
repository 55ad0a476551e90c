/*
 * Stand-in for the base workflow engine's XML helper.
 */
package com.ai.comframe.vm.common;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class XmlUtil {

	private XmlUtil() {
	}

	public static Element createElement(String name, String text) {
		Element element = DocumentHelper.createElement(name);
		if (text != null) {
			element.setText(text);
		}
		return element;
	}
}
