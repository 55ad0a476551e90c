package com.peldelia.workflow.manager.api.impl;

import com.peldelia.workflow.manager.api.IBPSProductInfoManager;

/**
 * Implements IBPSProductInfoManager, which declares no methods, so the class has no body.
 */
public class BPSProductInfoManagerImpl implements IBPSProductInfoManager {
}
