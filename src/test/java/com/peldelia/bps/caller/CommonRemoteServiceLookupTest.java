/*
 * Checks that CommonRemoteServiceLookup yields a CommonRemoteService for the "local" id. Once
 * EOS_SERVICEPATH points at config/uddi, it does the same for the "remote" id and for the
 * no-argument constructor. A blank id fails with WFRuntimeException.
 */
package com.peldelia.bps.caller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.common.rcall.remote.CommonRemoteService;

class CommonRemoteServiceLookupTest {

	@Test
	void looksUpTheCommonServiceLocallyOrOnTheRemoteServer() {
		assertTrue(new CommonRemoteServiceLookup("local").lookup() instanceof CommonRemoteService);
		// The property is cleared in finally, so the blank-id check and other tests run without a
		// service-path configuration.
		System.setProperty("EOS_SERVICEPATH", "config/uddi");
		try {
			assertTrue(new CommonRemoteServiceLookup("remote").lookup() instanceof CommonRemoteService);
			assertTrue(new CommonRemoteServiceLookup().lookup() instanceof CommonRemoteService);
		} finally {
			System.clearProperty("EOS_SERVICEPATH");
		}
		// A whitespace-only id counts as having no server id.
		WFRuntimeException e = assertThrows(WFRuntimeException.class, () -> new CommonRemoteServiceLookup("  ").lookup());
		assertEquals("cann't get serverID", e.getMessage());
	}
}
