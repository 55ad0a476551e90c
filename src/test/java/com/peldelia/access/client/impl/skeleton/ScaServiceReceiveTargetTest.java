package com.peldelia.access.client.impl.skeleton;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.allavan.access.client.IServiceCaller;
import com.allavan.access.client.MessageContext;
import com.allavan.access.client.exception.ServiceNotFoundException;
import com.allavan.access.client.mbean.ServiceEndpoint;
import com.allavan.sca.host.ScaHost;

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

	private static MessageContext call(String serviceName, String operation, Object... params) throws Throwable {
		ServiceEndpoint endpoint = new ServiceEndpoint();
		endpoint.setServiceName(serviceName);
		MessageContext context = new MessageContext();
		context.getReq().setParam("serviceEndpoint", endpoint);
		context.getReq().setParam("target_class", IServiceCaller.class);
		context.getReq().setParam("args", new Object[] { operation, params });
		new ScaServiceReceiveTarget().invoke(context);
		return context;
	}

	@Test
	void invokesTheNamedServiceAndReturnsItsResultOrError() throws Throwable {
		ScaHost.deploy("GreeterService", new Greeter());
		assertEquals("hello Tom", call("GreeterService", "hello", "Tom").getRes().getResult("result"));
		assertEquals("no greeting",
				((Throwable) call("GreeterService", "fail").getRes().getResult("exception")).getMessage());
		assertThrows(ServiceNotFoundException.class, () -> call("NoSuchService", "hello", "Tom"));
	}
}
