package com.peldelia.workflow.manager.api.impl;

import com.peldelia.workflow.manager.api.IBPSClusterManager;

/**
 * Implements IBPSClusterManager, which declares no methods, so the class has no body.
 */
public class BPSClusterManager implements IBPSClusterManager {
}
