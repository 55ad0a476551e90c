/*
 * Resolves the common remote-call service either in-process or through a UDDI-configured remote
 * endpoint. The server id lives in a static field, so constructing an instance with an id changes
 * it for every instance; without one the id falls back to "default". The public lookup picks the
 * path from the UDDI entry for that id and builds and stores a ServiceContext for a remote server.
 * The private lookup then reads that context back by the same id and locates the service under a
 * name made from the logic name and the fixed service path.
 */
package com.peldelia.bps.caller;

import com.allavan.access.client.ServiceContext;
import com.allavan.workflow.api.impl.BPSLocalImplMapping;
import com.allavan.workflow.api.impl.UddiAddress;
import com.allavan.workflow.api.impl.UddiAddressList;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.common.rcall.client.ICommonRemoteServiceLookup;
import com.peldelia.workflow.common.rcall.remote.ICommonRemoteService;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class CommonRemoteServiceLookup implements ICommonRemoteServiceLookup {

    /**
     * UDDI entries by server id, stored by lookup beside the context it builds for a remote server;
     * the logic name is read from it.
     */
    private static Map<String, UddiAddress> uddiAddressMap = new ConcurrentHashMap<String, UddiAddress>();

    /**
     * Service contexts keyed by server id and shared by all instances; the private lookup reads
     * its entry, so the public lookup must store it first.
     */
    private static Map<String, ServiceContext> contextMap = new ConcurrentHashMap<String, ServiceContext>();

    private static final String COMMOM_SVC_PATH = "com.peldelia.bps.component.manager.CommonRcallComponent/CommonRcallService";

    private static String id = "";

    public CommonRemoteServiceLookup(String id) {
        setServerID(id);
    }

    public CommonRemoteServiceLookup() {
    }

    private void setServerID(String parm) {
        id = parm;
    }

    public ICommonRemoteService lookup() {
        String serverID = getServerID();
        UddiAddress uddiConfig = UddiAddressList.getUddiAddress(serverID);

        // Only a blank id such as "  " reaches this, since getServerID turns null and "" into
        // "default".
        if (!isNotNull(serverID)) {
            throw new WFRuntimeException("cann't get serverID");
        }
        if (uddiConfig != null && !uddiConfig.isLocal()) {
            UddiAddress address = uddiAddressMap.get(serverID);
            if (uddiAddressMap.get(serverID) == null) {
                contextMap.put(serverID, initServiceContext(uddiConfig));
                uddiAddressMap.put(serverID, address = uddiConfig);
            }
            return lookup(ICommonRemoteService.class, getLogicName(address));
        } else {
            return BPSLocalImplMapping.getAPIImplFromMapping(ICommonRemoteService.class);
        }
    }

    static boolean defaultServerNoticed = false;

    private String getServerID() {
        if (!"".equals(id) && id != null) {
            return id;
        }
        // The fallback notice prints once per JVM; later fallbacks stay silent.
        if (!defaultServerNoticed) {
            System.out.println("server is null! value is :default");
            defaultServerNoticed = true;
        }
        return "default";
    }

    private String getLogicName(UddiAddress address) {
        return address == null ? "default" : address.getLogicName();
    }

    @SuppressWarnings({ "unused", "unchecked" })
    private <T> T lookup(Class<T> cls, String logicName) {
        T service = null;
        String serviceName = "";
        try {
            // With logic name "default" this gives
            // "default$com.peldelia.bps.component.manager.CommonRcallComponent/CommonRcallService".
            serviceName = logicName
                    + "$"
                    + COMMOM_SVC_PATH;
            Properties channelEnv = new Properties();
            channelEnv.setProperty("needLicenseManaged", "true");
            // Needs the context stored by the public lookup for this server id; the null-service
            // exception below is caught by the same catch and becomes the cause of the outer one.
            service = (T) contextMap.get(getServerID()).locateService(
                    cls, serviceName, channelEnv);
            if (service == null) {
                throw new RuntimeException(
                        " Lookup BPS service failed , service is null : " + cls.getName() + " [" + serviceName + "]");
            }
        } catch (Throwable e) {
            throw new RuntimeException(
                    " Lookup BPS service failed ! " , e
            );
        }
        return service;
    }

    private ServiceContext initServiceContext(UddiAddress uddiConfig) {
        if (uddiConfig != null) {
            Properties user = new Properties();
            // Missing credentials become empty strings, since Properties.setProperty rejects null
            // values.
            String uddiUserID = uddiConfig.getUddiUserID() == null ? "" : uddiConfig
                    .getUddiUserID();
            String uddiPassword = uddiConfig.getUddiPassword() == null ? "" : uddiConfig
                    .getUddiPassword();

            user.setProperty("java.naming.security.principal", uddiUserID);
            user
                    .setProperty("java.naming.security.credentials",
                            uddiPassword);

            return new ServiceContext(uddiConfig.getUddiHost(), uddiConfig
                    .getUddiPort(), uddiConfig.getUddiWebContext(), user);

        }
        // Reached only for a null config, which the public lookup never passes.
        return new ServiceContext();
    }

    /**
     * 判断字符串是否不为空,且长度不等于0.
     *
     * @param s
     * @return
     */
    private static boolean isNotNull(String s) {
        return (s != null) && (s.trim().length() != 0);
    }
}
