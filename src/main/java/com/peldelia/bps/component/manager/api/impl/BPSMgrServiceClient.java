/*
 * Implements the management client on top of a two-level cache. Each getter passes the configured
 * logic name to getService, which picks an app name, looks the service up once per interface and
 * app name, and reuses it afterwards. The app name "local" yields an in-process implementation
 * from BPSMgrLocalImplMapping; any other name yields a remote proxy located through a
 * ServiceContext created on the first remote lookup. A client built with a UDDI entry takes its
 * host, port, web context and credentials from it; one built without an entry has a null logic
 * name, so getService chooses the app name.
 */
package com.peldelia.bps.component.manager.api.impl;

import com.allavan.access.client.ServiceContext;
import com.allavan.access.client.mbean.ServiceEndpoint;
import com.allavan.workflow.api.impl.UddiAddress;
import com.peldelia.bps.component.manager.api.BPSMgrServiceClientFactory;
import com.peldelia.bps.component.manager.api.IBPSMgrServiceClient;
import com.peldelia.ext.access.client.ServiceEndpointsConfig;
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

import java.net.URL;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

public class BPSMgrServiceClient implements IBPSMgrServiceClient {

    /**
     * Chosen when no logic name is given but a UDDI config file, the EOS_SERVICEPATH property or a
     * non-local entry points at a remote server.
     */
    private static final String DEFAULT_REMOTE_APP_NAME = "default";

    /**
     * The app name that lookup treats as in-process; a configured logic name equal to it also
     * takes that path.
     */
    private static final String DEFAULT_LOCAL_APP_NAME = "local";

    /**
     * Created lazily by the first remote lookup and kept for the client's lifetime; local lookups
     * never use it.
     */
    private ServiceContext context = null;

    /**
     * Maps each interface to a table from app name to service instance, filled on demand by
     * getService.
     */
    private Hashtable<Class, Hashtable<String, Object>> serviceMap =
            new Hashtable<Class, Hashtable<String, Object>>();

    /**
     * Null for a client built for local access; the remote constructor also accepts null, which
     * behaves the same.
     */
    private UddiAddress uddiConfig = null;

    private BPSMgrServiceClient() {
    }

    /**
     * 连接远程服务.
     *
     * @param uddiConfig
     * @param factory
     */
    public BPSMgrServiceClient(UddiAddress uddiConfig,BPSMgrServiceClientFactory factory) {
        // The factory is checked for null but not stored.
        if (factory == null) {
            throw new RuntimeException("Factory Can't be null");
        }
        this.uddiConfig = uddiConfig;
    }

    public BPSMgrServiceClient(BPSMgrServiceClientFactory factory) {
        // 连接本地
        if (factory == null) {
            throw new RuntimeException("Factory Can't be null");
        }
    }

    /**
     * Example: a client without a UDDI entry, with neither EOS_SERVICEPATH set nor uddi-config.xml
     * on the classpath, receives a null logic name, so appName becomes "local"; if either is
     * present, appName becomes "default" and the service is located remotely.
     */
    @SuppressWarnings("unchecked")
    private <T> T getService(Class<T> cls, String appName) {
        Hashtable<String, Object> map = serviceMap
                .get(cls);
        if (map == null) {
            map = new Hashtable<String, Object>();
            serviceMap.put(cls, map);
        }
        // 注意appName有可能为null.
        if (!isNotNull(appName)) {
            // 用户如果没有在spm里指定EOS_SERVICEPATH
            // 同时也没有在META-INF下面提供uddi-config.xml文件
            // 那么连接到本地
            if (!isAppointUDDIConfigFile() && (uddiConfig == null || uddiConfig.isLocal())) {
                appName = DEFAULT_LOCAL_APP_NAME;
            } else {
                appName = DEFAULT_REMOTE_APP_NAME;
            }

        }

        // A found entry is reused, so each interface and app-name pair is looked up once for this
        // client, and later callers share that one instance.
        Object service = map.get(appName);
        if (service == null) {
            service = lookup(cls, appName);
            map.put(appName, service);
        }

        return (T) service;
    }

    /**
     * 判断用户是否通过spm设定了EOS_SERVICEPATH或者在META-INF下面提供uddi-config.xml文件.
     *
     * @return
     */
    private boolean isAppointUDDIConfigFile() {

        // Only the presence of the property matters; an empty value still counts.
        boolean appointPath = System.getProperty("EOS_SERVICEPATH") != null;

        // Resolved through this class's class loader, so only a file at the classpath root is
        // seen.
        URL url = getClass().getClassLoader().getResource("uddi-config.xml");
        boolean defaultPath = url != null;
        return appointPath || defaultPath;
    }

    @SuppressWarnings("unchecked")
    private <T> T lookup(Class<T> cls, String appName) {
        T service;
        String serviceName = "";
        if (DEFAULT_LOCAL_APP_NAME.equals(appName)) {
            // May be null when the interface has no entry in the local table.
            service = BPSMgrLocalImplMapping.getMgrAPIImplFromMapping(cls);
        } else {
            // Example: app name "default" gives "default$" followed by the name BPSServiceMapping
            // holds for the interface.
            serviceName = appName + "$"
                    + BPSServiceMapping.getServiceNameFromMapping(cls);
            try {

                // The first remote lookup builds the shared context; later ones reuse it.
                if (context == null) {
                    initServiceContext();
                }

                Properties channelEnv = new Properties();
                channelEnv.setProperty("needLicenseManaged", "true");
                // Credentials go both into the context's user properties and into each call's
                // channel settings; nulls become empty strings because Properties rejects null
                // values.
                if (uddiConfig != null) {

                    String uddiUserID = uddiConfig.getUddiUserID() == null ? "" : uddiConfig.getUddiUserID();
                    String uddiPassword = uddiConfig.getUddiPassword() == null ? "" : uddiConfig.getUddiPassword();

                    channelEnv.setProperty("java.naming.security.principal", uddiUserID);
                    channelEnv.setProperty("java.naming.security.credentials", uddiPassword);

                }
                service = (T) context.locateService(cls, serviceName, channelEnv);
            } catch (Throwable e) {
                // Any failure, including one from building the context, is rethrown as a
                // RuntimeException carrying the cause.
                throw new RuntimeException(
                        " Lookup BPS service failed ! ", e);
            }
        }
        return service;
    }

    @SuppressWarnings("unchecked")
    private void initServiceContext() {
        if (uddiConfig != null) {
            Properties user = new Properties();

            String uddiUserID = uddiConfig.getUddiUserID() == null ? "" : uddiConfig.getUddiUserID();
            String uddiPassword = uddiConfig.getUddiPassword() == null ? "" : uddiConfig.getUddiPassword();

            user.setProperty("java.naming.security.principal", uddiUserID);
            user
                    .setProperty("java.naming.security.credentials", uddiPassword);

            // Host, port and web context are left null here; the endpoints below supply them.
            context = new ServiceContext(null, null, null, user);

            ServiceEndpointsConfig config = new ServiceEndpointsConfig();
            List<ServiceEndpoint> servicepoints = config.getServicepoints();

            // Two endpoints, one per service-name pattern, both point at the configured host, port
            // and web context over http, with the logic name as app name and the credentials in
            // extensions 3 and 4.
            String[] serviceGroup = new String[] { "com.allavan.workflow.*", "com.peldelia.bps.*" };
            for (String service : serviceGroup) {
                ServiceEndpoint endpoint = new ServiceEndpoint();
                endpoint.setAppName(uddiConfig.getLogicName());
                endpoint.setHost(uddiConfig.getUddiHost());
                endpoint.setPort(uddiConfig.getUddiPort());
                endpoint.setProtrol("http");
                endpoint.setServiceName(service);
                endpoint.setContext(uddiConfig.getUddiWebContext());
                endpoint.setExtension3(uddiUserID);
                endpoint.setExtension4(uddiPassword);

                servicepoints.add(endpoint);
            }

            context.setSpecServicesConfig(config);
        } else {
            // Reached when lookup goes remote on a client without a UDDI entry, which happens when
            // appName defaulted to "default" because a config file or EOS_SERVICEPATH is present.
            context = new ServiceContext();
        }

    }

    /**
     * 判断字符串是否不为空,且长度不等于0.
     *
     * @param s
     * @return
     */
    private static boolean isNotNull(String s) {
        // True only for text with a non-whitespace character: null, "" and "  " all give false.
        return (s != null) && (s.trim().length() != 0);
    }

    public IWFBizCatalogManager getWFBizCatalogManager() {
        return getService(IWFBizCatalogManager.class, getLogicName());
    }

    public IWFBizCatalog4PermManager getWFBizCatalog4PermManager() {
        return getService(IWFBizCatalog4PermManager.class, getLogicName());
    }

    public IWFBizOperationManager getWFBizOperationManager() {
        return getService(IWFBizOperationManager.class, getLogicName());
    }

    public IWFBizProcessManager getWFBizProcessManager() {
        return getService(IWFBizProcessManager.class, getLogicName());
    }

    public IBPSWSManager getBPSWSManager() {
        return getService(IBPSWSManager.class, getLogicName());
    }

    /**
     * 获取UDDI配置的逻辑名,未配置时返回null.
     *
     * @return
     */
    public String getLogicName() {
        // Every getter passes this as the app name, so a null here leaves the choice to
        // getService.
        return uddiConfig == null ? null : uddiConfig.getLogicName();
    }

    public IWFBizCalendarManager getWFBizCalendarManager() {
        return getService(IWFBizCalendarManager.class, getLogicName());
    }

    public IWFBizHumantaskManager getWFBizHumantaskManager() {
        return getService(IWFBizHumantaskManager.class, getLogicName());
    }

    public IWFBizRuleManager getWFBizRuleManager() {
        return getService(IWFBizRuleManager.class, getLogicName());
    }

    public IWFBizVarManager getWFBizVarManager() {
        return getService(IWFBizVarManager.class, getLogicName());
    }

    public IBPSClusterManager getBPSClusterManager() {
        return getService(IBPSClusterManager.class, getLogicName());
    }

    public IWFBizUnitDeployManager getWFBizUnitDeployManager() {
        return getService(IWFBizUnitDeployManager.class, getLogicName());
    }

    public IWFBizCalepartiManager getWFBizCalepartiManager() {
        return getService(IWFBizCalepartiManager.class, getLogicName());
    }

    public IWFBizCommResourceManager getWFBizCommResourceManager() {
        return getService(IWFBizCommResourceManager.class, getLogicName());
    }

    public IBPSProductInfoManager getProductInfoManager() {
        return getService(IBPSProductInfoManager.class, getLogicName());
    }

    public ICommonRemoteService getCommonRemoteService() {
        return getService(ICommonRemoteService.class, getLogicName());
    }

}
