/*
 * Single shared entry point for asynchronous calls: submit hands each ServiceAsyncInvoke to a
 * ten-thread pool and passes the resulting Future to LogRecorder, which logs the outcome.
 */
package com.ai.comframe.vm.ex.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * @function 异步服务管理类
 * @desc 异步服务调用的包装类，提供异步调用的管理
 */
public class ServiceAsyncInvokeManager {

  private static ServiceAsyncInvokeManager instance;

  private static ExecutorService pool = Executors.newFixedThreadPool(10);

  private ServiceAsyncInvokeManager() {

  }

  public static ServiceAsyncInvokeManager createManager() {
    if (instance == null) {
      synchronized (ServiceAsyncInvokeManager.class) {
        if (instance == null) {
          instance = new ServiceAsyncInvokeManager();
        }
      }
    }

    return instance;
  }

  public void submit(ServiceAsyncInvoke task) {
    // Returns immediately; the caller never sees the Future, so results only appear through the
    // log.
    Future submit = pool.submit(task);
    LogRecorder.createLogRecorder().addProcessLog(submit);
  }
}
