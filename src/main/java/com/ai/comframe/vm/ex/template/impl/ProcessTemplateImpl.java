/*
 * Loads named code templates from a properties resource and fills one in by replacing each
 * placeholder key with its value from the caller's map. The four public methods differ only in the
 * template name they pass to fill.
 */
package com.ai.comframe.vm.ex.template.impl;

import com.ai.comframe.vm.ex.common.exception.ComframeException;
import com.ai.comframe.vm.ex.template.IProcessTemplate;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 服务调用代码模板，取自 process-template.properties，按参数名替换占位符
 */
public class ProcessTemplateImpl implements IProcessTemplate {

	private final Properties templates = new Properties();

	public ProcessTemplateImpl() throws Exception {
		// A name without a leading '/' resolves relative to this class's package.
		try (InputStream in = ProcessTemplateImpl.class.getResourceAsStream("process-template.properties")) {
			templates.load(in);
		}
	}

	public String mqAsync(Map<String, String> parameterNameMap) throws ComframeException {
		return fill("mqAsync", parameterNameMap);
	}

	public String mqSync(Map<String, String> parameterNameMap) throws ComframeException {
		return fill("mqSync", parameterNameMap);
	}

	public String normalAsync(Map<String, String> parameterNameMap) throws ComframeException {
		return fill("normalAsync", parameterNameMap);
	}

	public String normalSync(Map<String, String> parameterNameMap) throws ComframeException {
		return fill("normalSync", parameterNameMap);
	}

	private String fill(String name, Map<String, String> parameterNameMap) throws ComframeException {
		String code = templates.getProperty(name);
		// A missing template fails with ComframeException instead of yielding null.
		if (code == null) {
			throw new ComframeException("No process template " + name);
		}
		// 长的占位符先替换，$serviceCodeValue 不会被当作 $serviceCode
		List<String> names = new ArrayList<String>(parameterNameMap.keySet());
		// For example, with keys "$serviceCode" and "$serviceCodeValue", the 17-character key is
		// replaced before the 12-character one.
		names.sort(Comparator.comparingInt(String::length).reversed());
		for (String placeholder : names) {
			// This replaces every occurrence of the key. Map values must be non-null, because
			// String.replace throws on a null replacement.
			code = code.replace(placeholder, parameterNameMap.get(placeholder));
		}
		return code;
	}
}
