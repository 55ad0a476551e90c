/*
 * Serves three hard-coded endpoint lookups in place of a real registry, and its register, update
 * and unregister calls do nothing. Both getServiceContext overloads build the same fresh
 * ServiceEndpoint for a given name, ignoring invoke_type. Any other name returns null rather than
 * throwing.
 */
package com.peldelia.access.client.impl;

import com.allavan.access.client.exception.ServiceNotFoundException;
import com.allavan.access.client.mbean.ServiceEndpoint;
import com.peldelia.ext.access.client.ServiceRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceRegistryMock extends ServiceRegistry
{

    private Map<String, ServiceEndpoint> services = new HashMap<String, ServiceEndpoint>();

    /**
     * No-op, so registering an endpoint has no effect on later lookups.
     */
    @Override
    public void registerService(ServiceEndpoint service) throws Throwable
    {
    }

    @Override
    public void updateService(ServiceEndpoint service) throws Throwable
    {
    }

    /**
     * Matches serviceName with case-sensitive equals, so a null name throws NullPointerException.
     * Each call builds a new object, so callers can change the result without affecting later
     * lookups.
     */
    public ServiceEndpoint getServiceContext(String serviceName) throws ServiceNotFoundException
    {
        // Keys take the form application name, "$", component name, which is the same form the
        // endpoint getters build for the remote lookup.
        if (serviceName.equals("eoc-demo$HelloServiceComponent"))
        {
            ServiceEndpoint sc = new ServiceEndpoint();
            sc.setGlobalId("globalId1");
            sc.setHost("localhost");
            sc.setContext("context");
            sc.setServiceName("HelloServiceComponent");
            return sc;
        }
        else if (serviceName.equals("eoc-demo2$HelloServiceComponent"))
        {
            ServiceEndpoint sc2 = new ServiceEndpoint();
            sc2.setGlobalId("globalId2");
            sc2.setHost("remoteHost");
            sc2.setContext("context");
            sc2.setServiceName("HelloServiceComponent");
            return sc2;
        }
        else if (serviceName.equals("uniqueId3"))
        {
            // Only this entry sets a port and a protocol; the two "$" entries leave them at the
            // ServiceEndpoint defaults.
            ServiceEndpoint sc2 = new ServiceEndpoint();
            sc2.setGlobalId("uniqueId3");
            sc2.setHost("localhost");
            sc2.setPort("8080");
            sc2.setProtrol("http");
            sc2.setContext("eoc-demo");
            sc2.setServiceName("HelloServiceComponent");
            return sc2;
        }
        // An unknown name yields null instead of ServiceNotFoundException, so callers must check
        // for null.
        return null;
    }

    @Override
    public void unRegisterService(String serviceName) throws Throwable
    {
    }

    @Override
    public List<ServiceEndpoint> getAllRegisterService() throws Throwable
    {
        // Returns null, not an empty list.
        return null;
    }

    /**
     * Returns the same table as the one-argument overload; invoke_type never changes the result.
     */
    @Override
    public ServiceEndpoint getServiceContext(String serviceName,String invoke_type) throws ServiceNotFoundException
    {
        if (serviceName.equals("eoc-demo$HelloServiceComponent"))
        {
            ServiceEndpoint sc = new ServiceEndpoint();
            sc.setGlobalId("globalId1");
            sc.setHost("localhost");
            sc.setContext("context");
            sc.setServiceName("HelloServiceComponent");
            return sc;
        }
        else if (serviceName.equals("eoc-demo2$HelloServiceComponent"))
        {
            ServiceEndpoint sc2 = new ServiceEndpoint();
            sc2.setGlobalId("globalId2");
            sc2.setHost("remoteHost");
            sc2.setContext("context");
            sc2.setServiceName("HelloServiceComponent");
            return sc2;
        }
        else if (serviceName.equals("uniqueId3"))
        {
            ServiceEndpoint sc2 = new ServiceEndpoint();
            sc2.setGlobalId("uniqueId3");
            sc2.setHost("localhost");
            sc2.setPort("8080");
            sc2.setProtrol("http");
            sc2.setContext("eoc-demo");
            sc2.setServiceName("HelloServiceComponent");
            return sc2;
        }
        return null;
    }

}
