/*
 * Contract for getting an ICommonRemoteService; how lookup finds one is left to implementations.
 */
package com.peldelia.workflow.common.rcall.client;

import com.peldelia.workflow.common.rcall.remote.ICommonRemoteService;

public interface ICommonRemoteServiceLookup {

	ICommonRemoteService lookup();
}
