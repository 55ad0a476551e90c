/*
 * Tests BPSMgrServiceClientFactory clients and BPSMgrLocalImplMapping. Whether EOS_SERVICEPATH
 * names a UDDI config decides what a client looks like. Without it, getClient("default") is the
 * cached default client with no logic name. With config/uddi, the "remote" entry has the logic
 * name "default". assertAllManagers calls every getter of the interface by reflection and checks
 * both the returned type and that a second call returns the same object. The property is cleared
 * after each test, so every test starts without a config.
 */
package com.peldelia.bps.component.manager.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.peldelia.bps.component.manager.api.impl.BPSMgrLocalImplMapping;
import com.peldelia.bps.component.manager.api.impl.BPSMgrServiceClient;
import com.peldelia.workflow.bizresource.manager.api.IWFBizRuleManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizRuleManager;

class BPSMgrServiceClientFactoryTest {

	@AfterEach
	void clearServicePath() {
		System.clearProperty("EOS_SERVICEPATH");
	}

	/** Every getter gives an implementation of its manager, the same one on the next call. */
	private static void assertAllManagers(IBPSMgrServiceClient client) throws Exception {
		Method[] getters = IBPSMgrServiceClient.class.getMethods();
		// Fifteen is the full count of the interface's public methods, inherited ones included.
		// Each of them must take no arguments for invoke(client) to work.
		assertEquals(15, getters.length);
		for (Method getter : getters) {
			Object manager = getter.invoke(client);
			assertTrue(getter.getReturnType().isInstance(manager), getter.getName());
			assertSame(manager, getter.invoke(client), getter.getName());
		}
	}

	@Test
	void clientWithoutUddiConfigurationIsLocalAndCached() throws Exception {
		// A null name gives no client at all, while getLoginManager works without any client
		// setup.
		assertNull(BPSMgrServiceClientFactory.getClient(null));
		assertNotNull(BPSMgrServiceClientFactory.getLoginManager());
		IBPSMgrServiceClient client = BPSMgrServiceClientFactory.getDefaultClient();
		assertSame(client, BPSMgrServiceClientFactory.getClient("default"));
		// Without a config, the default client's logic name is null.
		assertNull(((BPSMgrServiceClient) client).getLogicName());
		assertAllManagers(client);
	}

	@Test
	void remoteEntryLocatesManagersOnItsServer() throws Exception {
		System.setProperty("EOS_SERVICEPATH", "config/uddi");
		IBPSMgrServiceClient client = BPSMgrServiceClientFactory.getClient("remote");
		assertEquals("default", ((BPSMgrServiceClient) client).getLogicName());
		// The remote client and the local client are separate objects.
		assertNotSame(client, BPSMgrServiceClientFactory.getClient("local"));
		assertAllManagers(client);
		// a local client goes to the server whose logic name is "default" while a config is present
		assertAllManagers(BPSMgrServiceClientFactory.getClient("local"));
	}

	@Test
	void unreachableServerFailsTheLookup(@TempDir Path dir) throws Exception {
		// port='none' is not a number, so this entry's server cannot be reached. getClient still
		// succeeds, and the failure only appears when a manager getter is called.
		Files.writeString(dir.resolve("uddi-config.xml"), "<uddi-config><uddi-address id='far' logic-name='far'"
				+ " host='localhost' port='none' web-context='workflow' local='false'/></uddi-config>");
		System.setProperty("EOS_SERVICEPATH", dir.toString());
		IBPSMgrServiceClient client = BPSMgrServiceClientFactory.getClient("far");
		RuntimeException e = assertThrows(RuntimeException.class, client::getWFBizRuleManager);
		assertEquals(" Lookup BPS service failed ! ", e.getMessage());
		// no entry has the logic name "default" that a client without an entry looks for
		e = assertThrows(RuntimeException.class, BPSMgrServiceClientFactory.getClient("none")::getWFBizRuleManager);
		assertEquals(" Lookup BPS service failed ! ", e.getMessage());
	}

	@Test
	void localMappingGivesNewInstancesOfKnownInterfacesOnly() {
		IWFBizRuleManager first = BPSMgrLocalImplMapping.getMgrAPIImplFromMapping(IWFBizRuleManager.class);
		assertTrue(first instanceof WFBizRuleManager);
		// Each mapping call builds a new instance, unlike the client getters, which return the
		// same object. A class with no mapping gives null rather than an exception.
		assertNotSame(first, BPSMgrLocalImplMapping.getMgrAPIImplFromMapping(IWFBizRuleManager.class));
		assertNull(BPSMgrLocalImplMapping.getMgrAPIImplFromMapping(String.class));
	}
}
