/*
 * Builds typed dynamic proxies for MBeans, so callers can use an MBean's attributes and operations
 * through a plain Java interface. The public overloads narrow step by step. A String name is
 * parsed into an ObjectName, and a missing connection is filled in from
 * MBeanServerFactory.getMBeanServer(). Every path ends in the four-argument overload, which hands
 * off to the nested invocation handler. Failures from a malformed name to an unregistered MBean
 * are logged and rethrown as ManagementRuntimeException, which is unchecked, since some overloads
 * throw it without declaring it.
 */
package com.allavan.system.management;

import com.allavan.system.log.LogFactory;
import com.allavan.system.logging.Logger;
import com.peldelia.system.management.impl.MBeanServerInvocationHandlerFromJdk;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.NotificationEmitter;
import javax.management.ObjectName;

public class MBeanServerAccessor {
	/**
	 * One logger is shared by the outer methods and the nested handler, which writes to it before
	 * throwing when an MBean is not registered.
	 */
	private static Logger log = LogFactory.getLogger(MBeanServerAccessor.class);

	/**
	 * Remove the public constructor to prevent instantiate the class
	 * externally
	 */
	private MBeanServerAccessor() {
	}

	/**
	 * Returns a proxy for a resource whose implementation is a MBean
	 * 
	 * @param beanName 
	 *            bean's actual name
	 * @param proxyInterface
	 *            M bean's interface
	 * @return MBean <code>beanName</code> proxy.
	 * @throws ManagementRuntimeException
	 *             If <code>beanName</code> is not represent an ObjectName or the
	 *             <code>beanName</code> is failure to new a proxy instance.
	 */
	public static <E> E newProxyInstance(String beanName, Class<E> proxyInterface)
			throws ManagementRuntimeException {
		ObjectName objectName;
		try {
			// ObjectName.getInstance throws the checked MalformedObjectNameException for text that
			// is not a valid object name, such as one with no domain separator. The catch below
			// converts it, so this method exposes only the runtime exception.
			objectName = ObjectName.getInstance(beanName);
		} catch (MalformedObjectNameException e) {
			log.error("[BeanName={0}] form is wrong!", new Object[] { beanName }, e);
			throw new ManagementRuntimeException("[BeanName={0}] form is wrong!",
					new Object[] { beanName }, e);
		}
		return MBeanServerAccessor.newProxyInstance(objectName, proxyInterface);
	}

	/**
	 * Returns a proxy for a resource whose implementation is a MBean
	 * 
	 * @param objectName 
	 *            bean's actual name
	 * @param proxyInterface
	 *            M bean's interface
	 * @return M bean's proxy,whose interface is proxyInterface, 
	 *         MBean <code>beanName</code> proxy.
	 * @throws ManagementRuntimeException
	 *             The MBean specified is not found or the objectName is failure
	 *             to new a proxy instance.
	 */
	public static <E> E newProxyInstance(ObjectName objectName,
			Class<E> proxyInterface) throws ManagementRuntimeException {
		// No connection is supplied, so the server from MBeanServerFactory.getMBeanServer() is
		// used, looked up again on every call.
		return MBeanServerAccessor.newProxyInstance(
				MBeanServerFactory.getMBeanServer(), objectName, proxyInterface);
	}

	/**
	 * Returns a proxy for a resource whose implementation is a MBean
	 * 
	 * @param mbs
	 *            MBean server
	 * @param beanName 
	 *            bean's actual name
	 * @param proxyInterface
	 *            M bean's interface
	 * @return M bean's proxy,whose interface is proxyInterface, 
	 *         MBean <code>beanName</code> proxy.
	 * @throws ManagementRuntimeException
	 *             If <code>beanName</code> is not represent an ObjectName or the
	 *             <code>beanName</code> is failure to new a proxy instance. or
	 *             The MBean specified is not found
	 */
	public static <E> E newProxyInstance(MBeanServerConnection mbs,
			String beanName, Class<E> proxyInterface) {
		ObjectName objectName;
		try {
			// Same parsing and error conversion as the single-server String overload, but the
			// proxy targets the given connection.
			objectName = ObjectName.getInstance(beanName);
		} catch (MalformedObjectNameException e) {
			log.error("[BeanName={0}] form is wrong!", new Object[] { beanName },e);
			throw new ManagementRuntimeException("[BeanName={0}] form is wrong!",
					new Object[] { beanName }, e);
		}
		return MBeanServerAccessor.newProxyInstance(mbs, objectName,
				proxyInterface);
	}

	/**
	 * Returns a proxy for a resource whose implementation is a MBean
	 * 
	 * @param mbs
	 *            MBean server
	 * @param objectName
	 *            bean's actual name
	 * @param proxyInterface
	 *            M bean's interface
	 * @return M bean's proxy,whose interface is proxyInterface, 
	 *         MBean <code>beanName</code> proxy.
	 * @throws ManagementRuntimeException
	 *             The MBean specified is not found or the objectName is failure
	 *             to new a proxy instance.
	 */
	@SuppressWarnings("unchecked")
	public static <E> E newProxyInstance(MBeanServerConnection mbs,
			ObjectName objectName, Class<E> proxyInterface) {
		try {
			// Passing true makes the proxy also implement NotificationEmitter. Catching Exception
			// covers the InstanceNotFoundException raised for an unregistered name and any
			// IOException from the connection's registration check, so each reaches the caller
			// wrapped in ManagementRuntimeException.
			return (E) SubMBeanServerInvocationHandler.createProxyInstance(mbs,
					objectName, proxyInterface, true);
		} catch (Exception e) {
			log.error("[BeanName={0}] new proxy instance error!",
					new Object[] { objectName }, e);
			throw new ManagementRuntimeException(
					"[BeanName={0}] new proxy instance error!",
					new Object[] { objectName }, e);
		}
	}

	/**
	 * Invocation handler bound to one connection and object name. It forwards each proxy call to
	 * the superclass handler and recovers the basic Object methods when that call fails.
	 */
	private static class SubMBeanServerInvocationHandler extends
			MBeanServerInvocationHandlerFromJdk {
		private static final long serialVersionUID = -8209787363622193120L;

		public SubMBeanServerInvocationHandler(MBeanServerConnection connection,
				ObjectName objectName) {
			super(connection, objectName);
		}

		/**
		 * Registration is checked before the proxy is built, so a wrong name fails at creation
		 * rather than on the first method call. The proxy is defined in the interface's own class
		 * loader. With notificationBroadcaster true, listeners can be registered through the same
		 * proxy object.
		 */
		static Object createProxyInstance(MBeanServerConnection connection,
				ObjectName objectName, Class interfaceClass,
				boolean notificationBroadcaster) throws Exception {
			if (!connection.isRegistered(objectName)) {
				log.error("[objectName={0}] is not register!", 
						new Object[] { objectName });
				throw new InstanceNotFoundException("[objectName="
						+ objectName.toString() + "] is not register!");
			}
			InvocationHandler handler = new SubMBeanServerInvocationHandler(
					connection, objectName);
			Class[] interfaces;
			if (notificationBroadcaster) {
				interfaces = new Class[] { interfaceClass,
						NotificationEmitter.class };
			} else {
				interfaces = new Class[] { interfaceClass };
			}

			return Proxy.newProxyInstance(interfaceClass.getClassLoader(),
					interfaces, handler);

		}

		/**
		 * 将Proxy方法错误的异常转换
		 */
		public Object invoke(Object proxy, Method method, Object[] args)
				throws Throwable {
			// When the forwarded call throws, hashCode, equals and toString are answered locally
			// instead of propagating, so the proxy can still be hashed, compared and printed. Any
			// other method rethrows the original throwable unchanged.
			try {
				Object result = super.invoke(proxy, method, args);
				return result;
			} catch (Throwable t) {
				String methodName = method.getName();

				if (methodName.equals("hashCode")
						&& method.getParameterTypes().length == 0) {
					// Falls back to the handler's own hashCode.
					return this.hashCode();
				} else if (methodName.equals("equals")
						&& method.getParameterTypes().length == 1) {
					// Equality falls back to identity: a proxy equals only the very same proxy
					// object.
					return proxy == ((args.length == 0) ? null : args[0]);
				} else if (methodName.equals("toString")
						&& method.getParameterTypes().length == 0) {
					return this.toString();
				}
				throw t;
			}

		}
	}
}
