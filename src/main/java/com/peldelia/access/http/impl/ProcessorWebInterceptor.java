/*
 * Wraps each HTTP request in concurrency counting and license checks before passing it to the
 * configured IProcessor. Requests for the over-limit page go straight down the chain. Other
 * requests, except those ending in "/common.remote", are entered into the application's
 * ConcurrencyManager under a per-thread key and exited in the finally block, so the count reflects
 * in-flight requests. It then waits for XSD model loading, rejects an invalid license, and
 * forwards to the over-limit page when the concurrency check fails.
 */
package com.peldelia.access.http.impl;

import com.allavan.access.http.IProcessor;
import com.allavan.access.http.IWebInterceptor;
import com.allavan.access.http.IWebInterceptorChain;
import com.allavan.runtime.core.ApplicationContext;
import com.allavan.runtime.core.TraceLoggerFactory;
import com.allavan.system.logging.Logger;
import com.peldelia.ext.common.l7e.ConcurrencyManager;
import com.peldelia.ext.common.l7e.ImprimaturMgr;
import com.peldelia.ext.data.sdo.startup.XSDModelLoader;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ProcessorWebInterceptor implements IWebInterceptor{
	private static final Logger logger = TraceLoggerFactory.getLogger(ProcessorWebInterceptor.class);
    private IProcessor processor;
    /**
     * Seconds to wait once while XSD models are still loading; 0 means no wait.
     */
    public static int suspend = 0;

	public void doIntercept(HttpServletRequest request,
			HttpServletResponse response, IWebInterceptorChain interceptorChain)
			throws IOException, ServletException {
    	String exceedPrPage = "/common/outofmaxrequest.jsp";		
    	try{
    		if(request.getRequestURI() != null && request.getRequestURI().endsWith(exceedPrPage)){
    			interceptorChain.doIntercept(request, response);
    			return;
    		}
    		//对于请求/common.remote不作并发访问处理
    		else if(!request.getRequestURI().endsWith("/common.remote")){
    			String appName = ApplicationContext.getInstance().getAppName();
        		// The key is Thread.toString plus the thread id; the finally block rebuilds the
        		// identical string for exit, so the two must stay in step.
        		ConcurrencyManager.getInstance(appName).entry(Thread.currentThread().toString() + "_" + Thread.currentThread().getId());
    		}
        
        
        	if( !XSDModelLoader.isLoadFinished()){
        		try {
        		Thread.currentThread();
        			// A single wait, not a loop; with suspend 5 it sleeps 5000 ms. If loading is
        			// still unfinished afterwards, only a warning is logged and the request
        			// proceeds.
        			Thread.sleep(1000l*suspend);
				}
				catch(InterruptedException e) {
					logger.error(e);
				}		       			
        		if(!XSDModelLoader.isLoadFinished()){
        			logger.warn("wait resource load time out!");
        		}
        	}
            final boolean validLicense = ImprimaturMgr.isValid();
			if (!validLicense) {
				logger.error(ImprimaturMgr.getInvalidReason());
				throw new ServletException(ImprimaturMgr.getInvalidReason());
			}
			//取当前应用的并发数
			String appName = ApplicationContext.getInstance().getAppName();
			// Counted after this request's own entry, so the count includes the current request.
			long concurrentCnt = ConcurrencyManager.getInstance(appName).getConcurrencyCount();
			if(!ImprimaturMgr.checkComponent("concurrency","" + concurrentCnt)){
				logger.error("Current request users "+concurrentCnt+" exceeded the " + ImprimaturMgr.getAuthorizedConcurrency() + " limit"+", forward nextViewPath is :"+exceedPrPage);
				// After forwarding, the finally block still runs exit, so a rejected request does
				// not stay counted.
				request.getRequestDispatcher(exceedPrPage).forward(request, response);
				return;
			}
        
        
        	processor.process(request, response);
    	}
    	finally{
    		//对于请求/common.remote不作并发访问处理
    		if((request.getRequestURI() == null || !request.getRequestURI().endsWith(exceedPrPage)) && !request.getRequestURI().endsWith("/common.remote")){
    			String appName = ApplicationContext.getInstance().getAppName();
        		ConcurrencyManager.getInstance(appName).exit(Thread.currentThread().toString() + "_" + Thread.currentThread().getId());
    		}    		
    	}
	}


	/**
	 * 获取 这个属性的值
	 */
	public IProcessor getProcessor() {
		return processor;
	}

	/**
	 * 设置 这个属性的值
	 */
	public void setProcessor(IProcessor processor) {
		this.processor = processor;
	}
}
