/*
 * Executes a service call described by request parameters in a MessageContext and stores the
 * outcome on the context as an InvokeResponse. Targets of IServiceInvoker or IServiceCaller are
 * dispatched by operation name through ScaServiceProvider, and any exception goes into the
 * response under "exception". Other targets either go to the class named by
 * AJAX_SERVICE_INVOKE_CLASS when invoke_method is "__$invoke", or are fetched as a typed service
 * and called by reflection.
 */
package com.peldelia.access.client.impl.skeleton;

import com.allavan.access.client.IServiceCaller;
import com.allavan.access.client.InvokeResponse;
import com.allavan.access.client.MessageContext;
import com.allavan.access.client.mbean.ServiceEndpoint;
import com.allavan.runtime.core.TraceLoggerFactory;
import com.allavan.sca.host.IServiceInvoker;
import com.allavan.system.logging.Logger;
import com.allavan.system.utility.ClassUtil;

import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;

public class ScaServiceReceiveTarget implements IReceiveTarget
{
    
    private final static Logger logger = TraceLoggerFactory.getLogger(ScaServiceReceiveTarget.class);
    
    public static final String AJAX_SERVICE_INVOKE_CLASS = "com.peldelia.sca.http.service.processor.AjaxServiceInvoker";
    
    public void invoke(MessageContext msgContext) throws Throwable
    {
        ServiceEndpoint endpoint = (ServiceEndpoint) msgContext.getReq().getParam("serviceEndpoint");
        String serviceName = endpoint.getServiceName();
        if(logger.isDebugEnabled()){
            logger.debug("the sca service is " + serviceName);
        }
        Class targetClazz = (Class) msgContext.getReq().getParam("target_class");
        Object[] args = (Object[])msgContext.getReq().getParam("args");
        InvokeResponse response = new InvokeResponse();
        // Comparing names also matches when the same interface is loaded by different class
        // loaders.
        if (targetClazz.getName().equals(IServiceInvoker.class.getName()) || targetClazz.getName().equals(IServiceCaller.class.getName()))
        {
            // For generic dispatch, args must hold the operation name at index 0 and an Object[]
            // of parameters at index 1.
            String operationName = (String)args[0];
            if(logger.isDebugEnabled()){
                logger.debug("the sca service operation is " + operationName);
            }
            Object[] params =  (Object[])args[1];
            if(logger.isDebugEnabled()){
                logger.debug("the sca service operation input params is " + params.toString());
            }
            IServiceInvoker service = ScaServiceProvider.INSTANCE.getScaService(serviceName);
            
            try
            {
                response.addResult("result", service.invoke(operationName, params));
            }
            catch (Throwable e)
            {
                // A dynamic proxy wraps an undeclared checked exception this way, so unwrapping
                // stores the real cause in the response.
                if (e instanceof UndeclaredThrowableException)
                {
                    response.addResult("exception", ((UndeclaredThrowableException)e).getUndeclaredThrowable());
                }
                else
                {
                    response.addResult("exception", e);
                }
            }
        }
        else
        {
            String invokeMethod = (String) msgContext.getReq().getParam("invoke_method");
            if("__$invoke".equals(invokeMethod)){
                // Here the whole args array goes to the static "__$invoke" entry point, not to a
                // resolved service.
                response.addResult("result", ClassUtil.invokeMethod(AJAX_SERVICE_INVOKE_CLASS, "__$invoke", args));
            }else{
                Object target = ScaServiceProvider.INSTANCE.getService(targetClazz, serviceName);
                if(logger.isDebugEnabled()){
                    logger.debug("the sca service operation is " + (String)msgContext.getReq().getParam("invoke_method"));
                    logger.debug("the sca service operation input params is " + args.toString());
                }
                // getMethod finds only public methods whose parameter types exactly match
                // "parameter_type". Reflection or invocation errors in this branch are not caught,
                // so they leave invoke and setRes is never reached.
                Method method = target.getClass().getMethod((String)msgContext.getReq().getParam("invoke_method"), (Class[])msgContext.getReq().getParam("parameter_type"));
                response.addResult("result", method.invoke(target, args));                
            }
        }
        msgContext.setRes(response);     
    }

}
