/*
 * Resolves an endpoint only through the remote path, keyed as default application name + "$" +
 * component, and lets ServiceNotFoundException propagate with no local fallback.
 */
package com.peldelia.access.client.impl;

import com.allavan.access.client.exception.ServiceNotFoundException;
import com.allavan.access.client.mbean.ServiceEndpoint;
import com.peldelia.ext.runtime.resource.RuntimeHelper;

public class UDDIServiceEndpointGetter extends AbstractServiceEndpointGetter
{

    @Override
    public ServiceEndpoint getServiceEndpoint(String componentName,String  type) throws ServiceNotFoundException
    {
        return createRemoteServiceEndpoint(RuntimeHelper.getDefaultAppName() + "$" + componentName,type);
    }

}
