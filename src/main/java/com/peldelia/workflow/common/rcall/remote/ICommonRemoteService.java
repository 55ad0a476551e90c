/*
 * Interface with no methods; CommonRemoteService implements it and lookup returns it.
 */
package com.peldelia.workflow.common.rcall.remote;

public interface ICommonRemoteService {
}
