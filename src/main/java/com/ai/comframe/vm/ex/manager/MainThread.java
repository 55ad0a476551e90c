/*
 * Builds one input map with the four keys ServiceAsyncInvoke reads and submits two invocations
 * built from it to the shared manager.
 */
package com.ai.comframe.vm.ex.manager;

import java.util.HashMap;
import java.util.Map;

public class MainThread {
  public void process() {
    ServiceAsyncInvokeManager manager = ServiceAsyncInvokeManager
        .createManager();

    Map inParameter = new HashMap();
    inParameter.put("$serviceCode", "aaaaa");
    Map sysParams = new HashMap();
    sysParams.put("sys", 1);
    Map busiParams = new HashMap();
    busiParams.put("bus", 2);
    Map workflowContext = new HashMap();

    inParameter.put("$sysParams", sysParams);
    inParameter.put("$busiParams", busiParams);
    inParameter.put("$serviceContext", workflowContext);

    // Reusing inParameter works because each invocation copies the three inner maps into its own
    // HashMaps.
    manager.submit(new ServiceAsyncInvoke(inParameter));
    manager.submit(new ServiceAsyncInvoke(inParameter));
  }
}
