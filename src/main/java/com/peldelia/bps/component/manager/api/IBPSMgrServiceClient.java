/*
 * Declares one getter per workflow management service (catalogs, calendars, human tasks, rules,
 * variables, operations, process definitions, deployment, web services, cluster, product info and
 * remote calls), so a caller obtains every manager from a single client without knowing whether it
 * runs locally or remotely. BPSMgrServiceClientFactory hands out instances keyed by client id, and
 * BPSMgrServiceClient implements each getter by resolving the interface through its per-app-name
 * cache.
 */
package com.peldelia.bps.component.manager.api;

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

public interface IBPSMgrServiceClient {

    /**
     * 获取目录管理相关服务.
     * @return IWFBizCatalogManager
     */
    public IWFBizCatalogManager getWFBizCatalogManager();

    /**
     * In BPSMgrServiceClient this resolves, like every getter here, through the per-interface,
     * per-app-name cache, and locally maps to WFBizCatalog4PermManager.
     */
    public IWFBizCatalog4PermManager getWFBizCatalog4PermManager();

    /**
     * 获取日历管理相关服务.
     * @return IWFBizCalendarManager
     */
    public IWFBizCalendarManager getWFBizCalendarManager();

    /**
     * 获取人工活动管理相关服务.
     * @return IWFBizHumantaskManager
     */
    public IWFBizHumantaskManager getWFBizHumantaskManager();

    /**
     * 获取规则管理相关服务.
     * @return IWFBizRuleManager
     */
    public IWFBizRuleManager getWFBizRuleManager();

    /**
     * 获取变量管理相关服务.
     * @return IWFBizVarManager
     */
    public IWFBizVarManager getWFBizVarManager();

    /**
     * 获取操作管理相关服务.
     * @return IWFBizOperationManager
     */
    public IWFBizOperationManager getWFBizOperationManager();

    /**
     * 获取外部服务管理相关服务.
     * @return IBPSWSManager
     */
    public IBPSWSManager getBPSWSManager();

    /**
     * 集群信息管理器.
     *
     * @return
     */
    public IBPSClusterManager getBPSClusterManager();

    /**
     * 获取流程定义管理相关服务.
     * @return IWFBizProcessManager
     */
    public IWFBizProcessManager getWFBizProcessManager();

    /**
     * 获取发布管理相关服务.
     *
     * @return IWFBizUnitDeployManager
     */
    public IWFBizUnitDeployManager getWFBizUnitDeployManager();

    /**
     * 获取组织日历管理相关服务.
     * @return IWFBizCalepartiManager
     */
    public IWFBizCalepartiManager getWFBizCalepartiManager();

    /**
     * 获取基础资源管理相关服务.
     * @return IWFBizCommResourceManager
     */
    public IWFBizCommResourceManager getWFBizCommResourceManager();

    /**
     * 获取BPS产品信息管理器
     *
     * @return
     */
    public IBPSProductInfoManager getProductInfoManager();

    /**
     * Locally this resolves to a new CommonRemoteService from BPSMgrLocalImplMapping; remotely it
     * resolves to the service named by the app name, a "$" and the entry BPSServiceMapping holds
     * for this interface.
     */
    public ICommonRemoteService getCommonRemoteService();


}
