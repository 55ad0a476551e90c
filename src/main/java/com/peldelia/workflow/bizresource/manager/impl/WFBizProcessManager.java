/*
 * Implements IWFBizProcessManager, which declares no methods, so the class has no body.
 */
package com.peldelia.workflow.bizresource.manager.impl;

import com.peldelia.workflow.bizresource.manager.api.IWFBizProcessManager;

public class WFBizProcessManager implements IWFBizProcessManager {
}
