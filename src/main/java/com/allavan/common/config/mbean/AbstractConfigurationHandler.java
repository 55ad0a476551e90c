/*
 * Subclasses supply four steps: toModel builds a model from the modules, toModule writes a model
 * back into them, toLoad applies it and toUnload tears it down. load must run before any attribute
 * or MBeanInfo call, because model and modules stay null until then. refresh, setAttribute,
 * getAttribute and getMBeanInfo share the instance lock, so a reload and an attribute write never
 * interleave.
 */
package com.allavan.common.config.mbean;

import com.allavan.infra.config.Configuration;
import com.allavan.runtime.core.ApplicationContext;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.ReflectionException;

/**
 * 配置处理器：从配置文件（相对路径在应用配置目录下）读出模块，转为模型并应用；作为 MBean 时模型的属性即
 * MBean 的属性，设置属性会写回模块并重新应用，操作 refresh 重新读取配置。
 */
public abstract class AbstractConfigurationHandler<M extends IConfigModel> implements DynamicMBean {

	/**
	 * This is either given to the constructor or rebuilt by every load from fileLocations.
	 */
	private Configuration[] configs;

	private final String[] fileLocations;

	private Configuration.Module[] modules;

	private M model;

	public AbstractConfigurationHandler(Configuration[] configs) {
		this.configs = configs;
		// Null here tells load to skip reading files and reuse the given configurations.
		this.fileLocations = null;
	}

	public AbstractConfigurationHandler(String[] fileLocations) {
		// configs stays null until load reads these files.
		this.fileLocations = fileLocations;
	}

	public abstract M toModel(Configuration.Module[] modules);

	public abstract void toModule(M model, Configuration.Module[] modules);

	public abstract void toLoad(M model);

	public abstract void toUnload();

	public synchronized void load() throws Exception {
		if (fileLocations != null) {
			configs = new Configuration[fileLocations.length];
			for (int i = 0; i < fileLocations.length; i++) {
				File file = new File(fileLocations[i]);
				if (!file.isAbsolute()) {
					// A relative path resolves against the application config path. For example,
					// "flow.xml" lands in that directory, while "/opt/app/flow.xml" is used as
					// given.
					file = new File(ApplicationContext.getInstance().getApplicationConfigPath(), fileLocations[i]);
				}
				try (InputStream in = new FileInputStream(file)) {
					configs[i] = Configuration.initConfiguration(in);
				}
			}
		}
		// Modules from all configurations are joined in array order, so the model is built from
		// all of them at once.
		List<Configuration.Module> all = new ArrayList<Configuration.Module>();
		for (Configuration config : configs) {
			all.addAll(config.getModules());
		}
		modules = all.toArray(new Configuration.Module[0]);
		model = toModel(modules);
		toLoad(model);
	}

	public synchronized void refresh() throws Exception {
		// The current model is unloaded before reloading. If load then fails, the old model stays
		// in the field but has already been unloaded.
		toUnload();
		load();
	}

	public synchronized M getModel() {
		return model;
	}

	private PropertyDescriptor[] properties() throws Exception {
		// Introspection stops before Object, so getClass is not exposed as an attribute. This
		// needs a loaded model.
		return Introspector.getBeanInfo(model.getClass(), Object.class).getPropertyDescriptors();
	}

	private PropertyDescriptor property(String name) throws AttributeNotFoundException {
		try {
			for (PropertyDescriptor property : properties()) {
				if (property.getName().equals(name)) {
					return property;
				}
			}
		} catch (Exception e) {
			// Introspection failures are reported as a missing attribute, with the cause's text in
			// the message.
			throw new AttributeNotFoundException(name + ": " + e);
		}
		throw new AttributeNotFoundException(name);
	}

	public synchronized Object getAttribute(String name) throws AttributeNotFoundException, MBeanException, ReflectionException {
		try {
			return property(name).getReadMethod().invoke(model);
		} catch (ReflectiveOperationException e) {
			throw new ReflectionException(e);
		}
	}

	public synchronized void setAttribute(Attribute attribute) throws AttributeNotFoundException, MBeanException, ReflectionException {
		try {
			property(attribute.getName()).getWriteMethod().invoke(model, attribute.getValue());
		} catch (ReflectiveOperationException e) {
			throw new ReflectionException(e);
		}
		// After a successful write, the whole model is copied back into the modules and applied
		// again. A failed write skips both steps.
		toModule(model, modules);
		toLoad(model);
	}

	/**
	 * This method takes no lock itself. Each getAttribute call locks separately, so a concurrent
	 * write can fall between two reads.
	 */
	public AttributeList getAttributes(String[] names) {
		AttributeList list = new AttributeList();
		for (String name : names) {
			try {
				// A failing name is left out instead of failing the whole call.
				list.add(new Attribute(name, getAttribute(name)));
			} catch (Exception e) {
				// 取不到的属性不列出
			}
		}
		return list;
	}

	public AttributeList setAttributes(AttributeList attributes) {
		AttributeList set = new AttributeList();
		for (Attribute attribute : attributes.asList()) {
			try {
				// Each attribute is written and applied on its own, so earlier writes stay when a
				// later one fails. Only successful writes are returned.
				setAttribute(attribute);
				set.add(attribute);
			} catch (Exception e) {
				// 设不上的属性不列出
			}
		}
		return set;
	}

	public Object invoke(String actionName, Object[] params, String[] signature) throws MBeanException, ReflectionException {
		// refresh is the only operation, and params and signature are ignored.
		if (!"refresh".equals(actionName)) {
			throw new ReflectionException(new NoSuchMethodException(actionName));
		}
		try {
			refresh();
			return null;
		} catch (Exception e) {
			throw new MBeanException(e);
		}
	}

	public synchronized MBeanInfo getMBeanInfo() {
		List<MBeanAttributeInfo> attributes = new ArrayList<MBeanAttributeInfo>();
		try {
			for (PropertyDescriptor property : properties()) {
				// A getter whose name starts with "is" is flagged to JMX as an is-style getter.
				attributes.add(new MBeanAttributeInfo(property.getName(), property.getPropertyType().getName(),
						property.getName(), property.getReadMethod() != null, property.getWriteMethod() != null,
						property.getReadMethod() != null && property.getReadMethod().getName().startsWith("is")));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		MBeanOperationInfo refresh = new MBeanOperationInfo("refresh", "reload the configuration", null, "void",
				MBeanOperationInfo.ACTION);
		// No constructors or notifications are declared.
		return new MBeanInfo(getClass().getName(), "configuration handler", attributes.toArray(new MBeanAttributeInfo[0]),
				null, new MBeanOperationInfo[] { refresh }, null);
	}
}
