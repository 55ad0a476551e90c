/*
 * Looks up an endpoint remotely first, under the default application name joined to the component
 * with "$". Only when that lookup throws ServiceNotFoundException does it build a local endpoint
 * from the bare component name.
 */
package com.peldelia.access.client.impl;

import com.allavan.access.client.exception.ServiceNotFoundException;
import com.allavan.access.client.mbean.ServiceEndpoint;
import com.allavan.runtime.core.TraceLoggerFactory;
import com.allavan.system.logging.Logger;
import com.peldelia.ext.runtime.resource.RuntimeHelper;

public class UDDI2LocalServiceEndpointGetter extends AbstractServiceEndpointGetter
{
    
    private static final Logger logger = TraceLoggerFactory.getLogger(UDDI2LocalServiceEndpointGetter.class);

    @Override
    public ServiceEndpoint getServiceEndpoint(String componentName,String type) throws ServiceNotFoundException
    {
        ServiceEndpoint serviceDest = null;
        try
        {
            // Example: with default app "eoc-demo" and component "HelloServiceComponent", the
            // remote key is "eoc-demo$HelloServiceComponent".
            serviceDest = createRemoteServiceEndpoint(RuntimeHelper.getDefaultAppName() + "$" + componentName,type);
        }
        catch (ServiceNotFoundException e)
        {
            logger.info("current application parttern is uddi-->local");
            String comp = "service ";
            // A type of "biz" only changes the log wording to "component"; a null or other type
            // logs "service".
            if(type!=null && ("biz".equals(type))){
            	comp = "component ";            	
            }
            logger.info("can not find the " + comp +"'" + componentName + "' in uddi,so find the " + comp + "in local");
            // This call is outside the try, so a failure here propagates to the caller.
            serviceDest = createLocalServiceEndpoint(componentName,type);
        }

        return serviceDest;
    }
   
}
