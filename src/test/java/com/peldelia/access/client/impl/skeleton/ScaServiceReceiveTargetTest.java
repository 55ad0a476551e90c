/*
 * Drives ScaServiceReceiveTarget.invoke through a MessageContext and reads the outcome from the
 * response's "result" or "exception" entries. The request carries four parameters: the endpoint,
 * the target class, the method name and the arguments. call builds the IServiceCaller form, where
 * the arguments are the operation name followed by that operation's own parameter array. receive
 * fills the four parameters for any form. Each test first deploys a Greeter under GreeterService
 * on ScaHost, so that both the direct path and the ajax path can find it.
 */
package com.peldelia.access.client.impl.skeleton;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.allavan.access.client.IServiceCaller;
import com.allavan.access.client.MessageContext;
import com.allavan.access.client.exception.ServiceNotFoundException;
import com.allavan.access.client.mbean.ServiceEndpoint;
import com.allavan.sca.host.ScaHost;

import java.lang.reflect.InvocationTargetException;

import org.junit.jupiter.api.Test;

class ScaServiceReceiveTargetTest {

	public static class Greeter {
		public String hello(String name) {
			return "hello " + name;
		}

		public String fail() {
			throw new IllegalStateException("no greeting");
		}
	}

	/**
	 * The operation and its parameters travel as a two-element args array, and invoke_method stays
	 * null for this form. When no values are given, varargs passes an empty params array, which is
	 * what fail() needs.
	 */
	private static MessageContext call(String serviceName, String operation, Object... params) throws Throwable {
		return receive(serviceName, IServiceCaller.class, null, new Object[] { operation, params });
	}

	private static MessageContext receive(String serviceName, Class<?> targetClass, String invokeMethod,
			Object[] args) throws Throwable {
		ServiceEndpoint endpoint = new ServiceEndpoint();
		endpoint.setServiceName(serviceName);
		MessageContext context = new MessageContext();
		context.getReq().setParam("serviceEndpoint", endpoint);
		context.getReq().setParam("target_class", targetClass);
		context.getReq().setParam("invoke_method", invokeMethod);
		context.getReq().setParam("args", args);
		new ScaServiceReceiveTarget().invoke(context);
		return context;
	}

	@Test
	void invokesTheNamedServiceAndReturnsItsResultOrError() throws Throwable {
		ScaHost.deploy("GreeterService", new Greeter());
		assertEquals("hello Tom", call("GreeterService", "hello", "Tom").getRes().getResult("result"));
		assertEquals("no greeting",
				((Throwable) call("GreeterService", "fail").getRes().getResult("exception")).getMessage());
		// An unknown service name escapes invoke as ServiceNotFoundException instead of landing in
		// the response. The exception thrown by fail(), by contrast, is stored under "exception".
		assertThrows(ServiceNotFoundException.class, () -> call("NoSuchService", "hello", "Tom"));
	}

	@Test
	void ajaxInvokeCallsTheNamedServiceThroughTheAjaxInvoker() throws Throwable {
		ScaHost.deploy("GreeterService", new Greeter());
		// On the ajax path, the service name, the operation and the parameter array all sit in
		// args, the target class is plain Object, and the method name is __$invoke.
		assertEquals("hello Ann", receive("AjaxService", Object.class, "__$invoke",
				new Object[] { "GreeterService", "hello", new Object[] { "Ann" } }).getRes().getResult("result"));
		// Here the same ServiceNotFoundException arrives as the cause of an
		// InvocationTargetException, so the test checks the cause and not the thrown type.
		InvocationTargetException e = assertThrows(InvocationTargetException.class, () -> receive("AjaxService",
				Object.class, "__$invoke", new Object[] { "NoSuchService", "hello", new Object[] { "Ann" } }));
		assertInstanceOf(ServiceNotFoundException.class, e.getCause());
	}
}
