/*
 * Checks the service endpoint getters, with the application name set as a system property before
 * each test and cleared after. The UDDI getter is expected to find HelloServiceComponent and
 * reject other names. The UDDI-to-local getter falls back to a local endpoint built from the
 * application name and the requested service name.
 */
package com.peldelia.access.client.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.allavan.access.client.exception.ServiceNotFoundException;
import com.allavan.access.client.mbean.ServiceEndpoint;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServiceEndpointGetterTest {

	@BeforeEach
	void application() {
		// Set for each test so the local fallback has an application name to use.
		System.setProperty("com.allavan.app.name", "eoc-demo");
	}

	@AfterEach
	void reset() {
		System.clearProperty("com.allavan.app.name");
	}

	@Test
	void uddiFindsTheEndpointOfTheApplicationsComponent() throws Exception {
		assertEquals("globalId1", new UDDIServiceEndpointGetter().getServiceEndpoint("HelloServiceComponent", null).getGlobalId());
		assertThrows(ServiceNotFoundException.class, () -> new UDDIServiceEndpointGetter().getServiceEndpoint("Other", "biz"));
	}

	@Test
	void uddiToLocalFallsBackToALocalEndpoint() throws Exception {
		UDDI2LocalServiceEndpointGetter getter = new UDDI2LocalServiceEndpointGetter();
		assertEquals("globalId1", getter.getServiceEndpoint("HelloServiceComponent", null).getGlobalId());
		// Other is not found through UDDI, so a local endpoint is expected, built from the app
		// name and Other.
		ServiceEndpoint local = getter.getServiceEndpoint("Other", "biz");
		assertEquals("eoc-demo", local.getAppName());
		assertEquals("Other", local.getServiceName());
	}

	@Test
	void generatedIdsDiffer() {
		// Two calls in a row must give different ids.
		assertNotEquals(UUIDGenerator.generate(), UUIDGenerator.generate());
	}
}
