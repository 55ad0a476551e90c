package com.peldelia.workflow.manager.api.impl;

import com.peldelia.workflow.manager.api.IBPSWSManager;

/**
 * Implements IBPSWSManager, which declares no methods, so the class has no body.
 */
public class BPSWSManager implements IBPSWSManager {
}
