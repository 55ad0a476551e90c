/*
 * Loads a class by name and invokes a method picked by its name and argument count through
 * reflection.
 */
package com.allavan.system.utility;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ClassUtil {

	private ClassUtil() {
	}

	/**
	 * 调用类中参数个数相同的同名方法，非静态方法在新建的实例上调用
	 */
	public static Object invokeMethod(String className, String methodName, Object[] args) throws Exception {
		Class<?> clazz = Class.forName(className);
		int count = args == null ? 0 : args.length;
		for (Method method : clazz.getMethods()) {
			// Only name and parameter count are compared, so among overloads with the same count
			// the first one from getMethods is called, and that order is not fixed. A null args
			// array matches zero parameters.
			if (method.getName().equals(methodName) && method.getParameterCount() == count) {
				// An instance method is called on a new object built with the no-argument
				// constructor for each call.
				Object target = Modifier.isStatic(method.getModifiers()) ? null : clazz.getDeclaredConstructor().newInstance();
				return method.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(className + "." + methodName);
	}
}
