/*
 * Wraps one service call's code and parameter maps as a Callable whose result is its own text
 * description, which the pool runs and the log recorder later prints.
 */
package com.ai.comframe.vm.ex.manager;

import com.ai.comframe.vm.ex.common.util.AOPUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * @function 异步服务处理类
 * @desc 独立线程处理异步服务
 */
public class ServiceAsyncInvoke implements Callable {

  private String serviceCode;

  private Map sysParams;

  private Map busiParams;

  private Map contextMap;

  public ServiceAsyncInvoke(Map inParameter) {
    // String.valueOf gives the text "null" if $serviceCode is absent.
    serviceCode = String.valueOf(inParameter.get("$serviceCode"));
    sysParams = new HashMap();
    busiParams = new HashMap();
    contextMap = new HashMap();
    // putAll copies entries one level deep into fresh maps, so later changes to the caller's maps
    // don't reach this object; a missing key throws NullPointerException here.
    this.sysParams.putAll((Map) inParameter.get("$sysParams"));
    this.busiParams.putAll((Map) inParameter.get("$busiParams"));
    this.contextMap.putAll((Map) inParameter.get("$serviceContext"));
  }

  public Object call() throws Exception {
    new Thread() {
      @Override
      public void run() {
        for (int i = 0; i < 100000; i++) {

        }
      }
    }.run();

    return this.toString();
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("serviceCode:").append(serviceCode);
    sb.append(" sysParams:").append(AOPUtil.printForMap(this.sysParams));
    sb.append(" busiParams:").append(AOPUtil.printForMap(this.busiParams));
    sb.append(" contextMap:").append(AOPUtil.printForMap(this.contextMap));
    return sb.toString();
  }
}
