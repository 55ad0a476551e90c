/*
 * Implementation of ICommonRemoteService with no body, since the interface declares no methods.
 */
package com.peldelia.workflow.common.rcall.remote;

public class CommonRemoteService implements ICommonRemoteService {
}
