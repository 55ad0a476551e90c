/*
 * Hands out one management client per client id, building it on the first request and caching it
 * in a static map for later calls. An id whose UDDI entry is missing or local gets an in-process
 * client; any other id gets a remote client bound to that entry. The single private instance of
 * this class is passed to each client it builds.
 */
package com.peldelia.bps.component.manager.api;

import com.allavan.workflow.api.impl.UddiAddress;
import com.allavan.workflow.api.impl.UddiAddressList;
import com.peldelia.bps.component.manager.api.impl.BPSMgrServiceClient;
import com.peldelia.workflow.api.WFServiceException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BPSMgrServiceClientFactory {

    private static Map<String, IBPSMgrServiceClient> _clientCache = new ConcurrentHashMap<String, IBPSMgrServiceClient>();

    private static Object lock = new Object();

    private static BPSLoginManager loginMgr = new BPSLoginManager();

    /**
     * The only instance; the client constructors reject a null factory.
     */
    private static BPSMgrServiceClientFactory factoryInstance = new BPSMgrServiceClientFactory();

    private BPSMgrServiceClientFactory() {
    }

    /**
     * Get BPSLoginManager.
     *
     * @return BPSLoginManager
     */
    public static BPSLoginManager getLoginManager() {
        return loginMgr;
    }

    public static IBPSMgrServiceClient getDefaultClient()
            throws WFServiceException {
        return getClient("default");
    }

    /**
     * Get IBPSMgrServiceClient by appname.
     *
     * @param clientID
     * @return
     * @throws WFServiceException
     */
    public static IBPSMgrServiceClient getClient(String clientID)
            throws WFServiceException {

        // A null id yields null rather than a client or an exception.
        if (clientID == null) {
            return null;
        }

        IBPSMgrServiceClient client = _clientCache
                .get(clientID);
        if (client != null) {
            return client;
        }
        // The second read under the lock stops two threads that both missed the first read from
        // building two clients for one id.
        synchronized (lock) {
            // double-checked locking
            client = _clientCache.get(clientID);
            if (client != null) {
                return client;
            }
            client = locateServiceClient(clientID);
            _clientCache.put(clientID, client);
            return client;
        }
    }

    private static IBPSMgrServiceClient locateServiceClient(String uddiAddressID)
            throws WFServiceException {

        IBPSMgrServiceClient client = null;
        /* 在某些情况下会调用该方法，其中的uddiAddressID是UddiAddressList.
        LOCAL,这时我们返回本地的client。
        */
        UddiAddress address = UddiAddressList.getUddiAddress(uddiAddressID);

        if (address != null && !address.isLocal()) {
            client = new BPSMgrServiceClient(address, factoryInstance);
        } else { // 跟本地服务建立连接
            client = new BPSMgrServiceClient(factoryInstance);
        }
        // The caller stores the same object under the same key again.
        _clientCache.put(uddiAddressID, client);
        return client;
    }

}
