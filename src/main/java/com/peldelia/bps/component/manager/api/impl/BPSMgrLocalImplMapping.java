/*
 * Creates in-process manager implementations for the workflow management interfaces. A static
 * table built once at class load pairs each interface with its concrete class. The factory method
 * looks up the requested interface and instantiates the paired class reflectively.
 * BPSMgrServiceClient uses it for the "local" app name and caches what it gets, since each call
 * here yields a fresh instance.
 */
package com.peldelia.bps.component.manager.api.impl;

import com.peldelia.workflow.api.WFRuntimeException;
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
import com.peldelia.workflow.bizresource.manager.impl.WFBizCalendarManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizCalepartiManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizCatalog4PermManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizCatalogManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizCommResourceManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizHumantaskManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizOperationManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizProcessManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizRuleManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizUnitDeployManager;
import com.peldelia.workflow.bizresource.manager.impl.WFBizVarManager;
import com.peldelia.workflow.common.rcall.remote.CommonRemoteService;
import com.peldelia.workflow.common.rcall.remote.ICommonRemoteService;
import com.peldelia.workflow.manager.api.IBPSClusterManager;
import com.peldelia.workflow.manager.api.IBPSProductInfoManager;
import com.peldelia.workflow.manager.api.IBPSWSManager;
import com.peldelia.workflow.manager.api.impl.BPSClusterManager;
import com.peldelia.workflow.manager.api.impl.BPSProductInfoManagerImpl;
import com.peldelia.workflow.manager.api.impl.BPSWSManager;

import java.util.HashMap;

/**
 * 维护本地调用时接口到实现的映射管理器的类.
 *
 */
public class BPSMgrLocalImplMapping {

    /**
     * Filled only by the static block below and only read afterwards; class initialization makes
     * those writes visible to every thread that uses the class.
     */
    private static HashMap<Class, Class> mgrImplMap = new HashMap<Class, Class>();

    static {
        // An interface missing here gets null from the factory method, and each implementation
        // needs an accessible no-argument constructor for Class.newInstance.
        mgrImplMap.put(IWFBizCatalogManager.class, WFBizCatalogManager.class);
        mgrImplMap.put(IWFBizCatalog4PermManager.class, WFBizCatalog4PermManager.class);
        mgrImplMap.put(IBPSWSManager.class, BPSWSManager.class);
        mgrImplMap.put(IWFBizOperationManager.class,
                WFBizOperationManager.class);
        mgrImplMap.put(IWFBizProcessManager.class, WFBizProcessManager.class);
        mgrImplMap.put(IWFBizCalendarManager.class, WFBizCalendarManager.class);
        mgrImplMap
                .put(IWFBizHumantaskManager.class, WFBizHumantaskManager.class);
        mgrImplMap.put(IWFBizRuleManager.class, WFBizRuleManager.class);
        mgrImplMap.put(IWFBizVarManager.class, WFBizVarManager.class);
        mgrImplMap.put(IBPSClusterManager.class, BPSClusterManager.class);
        mgrImplMap.put(IWFBizUnitDeployManager.class,
                WFBizUnitDeployManager.class);
        mgrImplMap
                .put(IWFBizCalepartiManager.class, WFBizCalepartiManager.class);
        mgrImplMap.put(IWFBizCommResourceManager.class,
                WFBizCommResourceManager.class);
        mgrImplMap.put(IBPSProductInfoManager.class, BPSProductInfoManagerImpl.class);
        mgrImplMap.put(ICommonRemoteService.class, CommonRemoteService.class);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getMgrAPIImplFromMapping(Class<T> cls) {
        // Example: IWFBizRuleManager.class finds WFBizRuleManager.class and yields a new
        // WFBizRuleManager; String.class finds nothing, and the method returns null without error.
        Class clazz = mgrImplMap.get(cls);
        T newInstance = null;
        try {
            if (clazz != null) {
                // Creates a new object on every call; nothing is cached here.
                newInstance = (T) clazz.newInstance();
            }

        } catch (Exception e) {
            // Reflection failures and any exception thrown by the implementation's constructor,
            // checked or not, are rethrown unchecked as WFRuntimeException.
            throw new WFRuntimeException(e);
        }

        return newInstance;
    }

}
