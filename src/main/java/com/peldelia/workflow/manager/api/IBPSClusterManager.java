/*
 * Interface with no methods; BPSClusterManager implements it.
 */
package com.peldelia.workflow.manager.api;

public interface IBPSClusterManager {
}
