/*
 * Maps each management interface class to the name of the service that publishes it for remote
 * calls. The map is filled once in the static initializer and read through
 * getServiceNameFromMapping. Every entry is built by put with the same scheme: the shared package
 * prefix, then a component, a slash and a service, all derived from one short name.
 */
package com.peldelia.bps.component.manager.api.impl;

import java.util.HashMap;

import com.peldelia.workflow.bizresource.manager.api.IWFBizCalendarManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCalepartiManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCatalog4PermManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCatalogManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCommResourceManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizHumantaskManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizOperationManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizProcessManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizRuleManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizUnitDeployManager;
import com.peldelia.workflow.bizresource.manager.api.IWFBizVarManager;
import com.peldelia.workflow.common.rcall.remote.ICommonRemoteService;
import com.peldelia.workflow.manager.api.IBPSClusterManager;
import com.peldelia.workflow.manager.api.IBPSProductInfoManager;
import com.peldelia.workflow.manager.api.IBPSWSManager;

/**
 * 维护远程调用时接口到服务名的映射: component/service under which the server publishes each
 * management interface.
 */
public class BPSServiceMapping {

	private static final String PACKAGE = "com.peldelia.bps.component.manager.";

	private static HashMap<Class, String> serviceNameMap = new HashMap<Class, String>();

	static {
		put(IWFBizCatalogManager.class, "WFBizCatalog");
		put(IWFBizCatalog4PermManager.class, "WFBizCatalog4Perm");
		put(IBPSWSManager.class, "BPSWS");
		put(IWFBizOperationManager.class, "WFBizOperation");
		put(IWFBizProcessManager.class, "WFBizProcess");
		put(IWFBizCalendarManager.class, "WFBizCalendar");
		put(IWFBizHumantaskManager.class, "WFBizHumantask");
		put(IWFBizRuleManager.class, "WFBizRule");
		put(IWFBizVarManager.class, "WFBizVar");
		put(IBPSClusterManager.class, "BPSCluster");
		put(IWFBizUnitDeployManager.class, "WFBizUnitDeploy");
		put(IWFBizCalepartiManager.class, "WFBizCaleparti");
		put(IWFBizCommResourceManager.class, "WFBizCommResource");
		put(IBPSProductInfoManager.class, "BPSProductInfo");
		// ICommonRemoteService does not follow the Manager naming, yet gets the same scheme,
		// giving PACKAGE + CommonRcallComponent/CommonRcallService.
		put(ICommonRemoteService.class, "CommonRcall");
	}

	private static void put(Class cls, String name) {
		// For WFBizRule the stored value is PACKAGE + "WFBizRuleComponent/WFBizRuleService", so
		// the short name appears twice.
		serviceNameMap.put(cls, PACKAGE + name + "Component/" + name + "Service");
	}

	public static String getServiceNameFromMapping(Class cls) {
		// Returns null for a class not put in the map. The lookup uses the exact class, so a
		// subinterface or an implementing class finds nothing.
		return serviceNameMap.get(cls);
	}
}
