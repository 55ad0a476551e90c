/*
 * Parses a configuration XML document into modules, and answers lookups by module, group and key.
 * Each module holds named groups of key/value strings. initConfiguration builds the whole tree in
 * one pass, and later calls only read the maps. getConfigValue hands off to the module's
 * getConfigValue and returns null at the first level that is missing. Insertion-ordered maps keep
 * modules, groups and keys in the order they first appear in the document.
 */
package com.allavan.infra.config;

import java.io.InputStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 配置文件：&lt;configuration&gt;&lt;module name=""&gt;&lt;group name=""&gt;&lt;item key=""&gt;值&lt;/item&gt;
 * 按模块、组、键取值。
 */
public class Configuration {

	private final Map<String, Module> modules = new LinkedHashMap<String, Module>();

	public static Configuration initConfiguration(InputStream stream) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Makes the parser reject any document that contains a DOCTYPE declaration, so such input
		// fails with an exception instead of being parsed.
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Element root = factory.newDocumentBuilder().parse(stream).getDocumentElement();
		Configuration configuration = new Configuration();
		// getElementsByTagName matches descendants at any depth, not only direct children, and the
		// same holds for the group and item lookups below.
		NodeList moduleNodes = root.getElementsByTagName("module");
		for (int i = 0; i < moduleNodes.getLength(); i++) {
			Element moduleElement = (Element) moduleNodes.item(i);
			Module module = new Module(moduleElement.getAttribute("name"));
			NodeList groupNodes = moduleElement.getElementsByTagName("group");
			for (int j = 0; j < groupNodes.getLength(); j++) {
				Element groupElement = (Element) groupNodes.item(j);
				NodeList itemNodes = groupElement.getElementsByTagName("item");
				for (int k = 0; k < itemNodes.getLength(); k++) {
					Element item = (Element) itemNodes.item(k);
					// A missing name or key attribute becomes the empty string as the map key.
					// Item text is trimmed, and a repeated key in the same group keeps the last
					// value.
					module.setValue(groupElement.getAttribute("name"), item.getAttribute("key"), item.getTextContent().trim());
				}
			}
			// A repeated module name replaces the earlier Module, whose groups are then lost,
			// while the map keeps the first position.
			configuration.modules.put(module.getName(), module);
		}
		return configuration;
	}

	public Collection<Module> getModules() {
		return modules.values();
	}

	public String getConfigValue(String moduleName, String groupName, String key) {
		Module module = modules.get(moduleName);
		return module == null ? null : module.getConfigValue(groupName, key);
	}

	public static class Module {

		private final String name;

		private final Map<String, Map<String, String>> groups = new LinkedHashMap<String, Map<String, String>>();

		public Module(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public String getConfigValue(String groupName, String key) {
			Map<String, String> group = groups.get(groupName);
			return group == null ? null : group.get(key);
		}

		/**
		 * The group map is created on first use, so a group exists only once a value has been set
		 * in it.
		 */
		public void setValue(String groupName, String key, String value) {
			Map<String, String> group = groups.get(groupName);
			if (group == null) {
				group = new LinkedHashMap<String, String>();
				groups.put(groupName, group);
			}
			group.put(key, value);
		}
	}
}
