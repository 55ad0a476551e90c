/*
 * Implements IWFBizCatalog4PermManager, which declares no methods, so the class has no body.
 */
package com.peldelia.workflow.bizresource.manager.impl;

import com.peldelia.workflow.bizresource.manager.api.IWFBizCatalog4PermManager;

public class WFBizCatalog4PermManager implements IWFBizCatalog4PermManager {
}
